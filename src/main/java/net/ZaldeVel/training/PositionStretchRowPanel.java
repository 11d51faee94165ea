package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Row of Details
 */
final class PositionStretchRowPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;

    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    PositionStretchRowPanel(final BasketPanelBuilder controller)
    {
        // The controller is stored before the children, which read it via rowParent.
        super();
        this.controller = controller;
        childLayoutHorizontal();
        // The row height equals the child height; a factor of 2 gives "44px".
        height((22 * Simulator.scale) + "px");
        // The label goes on the left at 60%, and the drop-down on the right at 40%.
        panel(new PositionStretchLabelPanel(this));
        panel(new PositionStretchDropDownPanel(this));
    }
}
