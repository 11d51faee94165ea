package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Row of Details
 */
final class BasketSizeRowPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;
    
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    BasketSizeRowPanel(final BasketPanelBuilder controller)
    {
        // The controller is assigned first, because the children read it through rowParent.
        super();
        this.controller = controller;
        childLayoutHorizontal();
        // The row height matches its children; a factor of 2 gives "44px".
        height((22 * Simulator.scale) + "px");
        panel(new BasketSizeLabelPanel(this));
        // The right column holds a basket-type drop-down, though the row is a size row.
        panel(new BasketTypeDropDownPanel(this));
    }
}
