package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * helper class for placing spacers
 */
final class BottomSpacerPanel extends PanelBuilder
{
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    BottomSpacerPanel(BasketPanelBuilder controller)
    {
        // Same six-pixel base as the other spacers; a factor of 2 gives "12px". The controller
        // argument is not used.
        childLayoutCenter();
        height((6 * Simulator.scale) + "px");
    }
}
