package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * helper class for placing spacers
 */
final class TopSpacerPanel extends PanelBuilder
{
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    TopSpacerPanel(BasketPanelBuilder controller)
    {
        // Sizes scale with Simulator.scale, so the six-pixel base grows with it; a factor
        // of 2 gives "12px".
        childLayoutCenter();
        height((6 * Simulator.scale) + "px");
    }
}
