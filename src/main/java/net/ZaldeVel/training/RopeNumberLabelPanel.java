package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Label
 */
final class RopeNumberLabelPanel extends PanelBuilder
{
    /** reference to RopeObjectRowPanel (also for calling back to
     * BasketPanelBuilder) */
    RopeObjectRowPanel rowParent;
    
    /**
     * constructor
     * @param rowParent RopeObjectRowPanel instance
     */
    RopeNumberLabelPanel(final RopeObjectRowPanel rowParent)
    {
        // rowParent is stored before the label is built, because the label reads
        // parent.rowParent.controller.
        super();
        this.rowParent = rowParent;
        // The 60% width here plus the drop-down panel's 40% fills the row exactly.
        width("60%");
        childLayoutHorizontal();
        // Padding scales too; a factor of 2 gives 20px on each side.
        paddingLeft((10 * Simulator.scale) + "px");
        paddingRight((10 * Simulator.scale) + "px");
        text(new RopeNumberLabel(this));
    }
}
