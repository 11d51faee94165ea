package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * helper class for placing spacers
 */
final class TallCenterPanel extends PanelBuilder
{
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    TallCenterPanel(BasketPanelBuilder controller)
    {
        // A larger gap than the six-unit spacers; a factor of 2 gives "32px". The controller is
        // unused.
        childLayoutCenter();
        height((16 * Simulator.scale) + "px");
    }
}
