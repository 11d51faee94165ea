package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Label
 */
final class BasketSizeLabelPanel extends PanelBuilder
{
    /** reference to BasketSizeRowPanel (also for calling back to
     * BasketPanelBuilder) */
    BasketSizeRowPanel rowParent;
    
    /**
     * constructor
     * @param rowParent BasketSizeRowPanel instance
     */
    BasketSizeLabelPanel(final BasketSizeRowPanel rowParent)
    {
        // rowParent must be set before BasketSizeLabel reads it.
        super();
        this.rowParent = rowParent;
        // This 60% plus the drop-down's 40% fills the row.
        width("60%");
        childLayoutHorizontal();
        // A factor of 2 gives 20px of padding on each side.
        paddingLeft((10 * Simulator.scale) + "px");
        paddingRight((10 * Simulator.scale) + "px");
        text(new BasketSizeLabel(this));
    }
}
