package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Row of Details
 */
final class BasketCountRowPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;
    
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    BasketCountRowPanel(final BasketPanelBuilder controller)
    {
        // The controller is assigned before the children, which reach it via rowParent.
        super();
        this.controller = controller;
        childLayoutHorizontal();
        // The row height matches its children; a factor of 2 gives "44px".
        height((22 * Simulator.scale) + "px");
        // The label goes first, on the left at 60%, and the drop-down second, at 40%.
        panel(new BasketCountLabelPanel(this));
        panel(new BasketCountDropDownPanel(this));
    }
}
