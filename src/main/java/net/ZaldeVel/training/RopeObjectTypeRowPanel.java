package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Row of Details
 */
final class RopeObjectTypeRowPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;
    
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    RopeObjectTypeRowPanel(final BasketPanelBuilder controller)
    {
        // The controller is assigned before the children, which read it through rowParent.
        super();
        this.controller = controller;
        childLayoutHorizontal();
        // The row height equals the label and drop-down height; a factor of 2 gives "44px".
        height((22 * Simulator.scale) + "px");
        // Order sets placement: the label goes left at 60% and the drop-down right at 40%.
        panel(new RopeObjectTypeLabelPanel(this));
        panel(new RopeObjectTypeDropDownPanel(this));
    }
}
