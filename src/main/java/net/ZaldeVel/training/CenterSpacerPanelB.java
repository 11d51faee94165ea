package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * helper class for placing spacers
 */
final class CenterSpacerPanelB extends PanelBuilder
{
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    CenterSpacerPanelB(BasketPanelBuilder controller)
    {
        // A six-pixel base gap; a factor of 2 gives "12px". The controller is unused.
        childLayoutCenter();
        height((6 * Simulator.scale) + "px");
    }
}
