package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Row of Details
 */
final class DetailsRowPanel extends PanelBuilder
{
    /** reference to BasketPanelBuilder */
    BasketPanelBuilder controller;
    
    /**
     * constructor
     * @param controller BasketPanelBuilder instance
     */
    DetailsRowPanel(final BasketPanelBuilder controller)
    {
        // The controller is assigned before the children that read it.
        super();
        this.controller = controller;
        childLayoutHorizontal();
        // The row height matches its children; a factor of 2 gives "44px".
        height((22 * Simulator.scale) + "px");
        // The label goes left at 60%, and the drop-down right at 40%.
        panel(new DetailsLabelPanel(this));
        panel(new DetailsDropDownPanel(this));
    }
}
