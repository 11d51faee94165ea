package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Label
 */
final class BasketCountLabelPanel extends PanelBuilder
{
    /** reference to BasketCountRowPanel (also for calling back to
     * BasketPanelBuilder) */
    BasketCountRowPanel rowParent;
    
    /**
     * constructor
     * @param rowParent BasketCountRowPanel instance
     */
    BasketCountLabelPanel(final BasketCountRowPanel rowParent)
    {
        // rowParent is set before the label that dereferences it is built.
        super();
        this.rowParent = rowParent;
        // This 60% plus the drop-down panel's 40% fills the row.
        width("60%");
        childLayoutHorizontal();
        // A factor of 2 gives 20px of padding on each side.
        paddingLeft((10 * Simulator.scale) + "px");
        paddingRight((10 * Simulator.scale) + "px");
        text(new BasketCountLabel(this));
    }
}
