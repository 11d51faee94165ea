package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Row of Details
 */
final class RopeObjectRowPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;
    
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    RopeObjectRowPanel(final BasketPanelBuilder controller)
    {
        // The controller must be stored before the children are built, because they read it
        // through rowParent.
        super();
        this.controller = controller;
        childLayoutHorizontal();
        // The row height matches the label and drop-down height of 22 * minFrameRate; a factor of
        // 2 gives "44px".
        height((22 * Simulator.scale) + "px");
        // The label panel comes first in the horizontal layout, so it sits on the left and takes
        // 60%; the drop-down takes the remaining 40%.
        panel(new RopeNumberLabelPanel(this));
        panel(new RopeNumberDropDownPanel(this));
    }
}
