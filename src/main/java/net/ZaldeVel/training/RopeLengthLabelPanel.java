package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Label
 */
final class RopeLengthLabelPanel extends PanelBuilder
{
    /** reference to RopeLengthRowPanel (also for calling back to
     * BasketPanelBuilder) */
    RopeLengthRowPanel rowParent;
    
    /**
     * constructor
     * @param rowParent RopeLengthRowPanel instance
     */
    RopeLengthLabelPanel(final RopeLengthRowPanel rowParent)
    {
        // rowParent must be set before RopeLengthLabel2 dereferences it.
        super();
        this.rowParent = rowParent;
        // This 60% plus the drop-down panel's 40% fills the row.
        width("60%");
        childLayoutHorizontal();
        // A factor of 2 gives 20px of padding on each side.
        paddingLeft((10 * Simulator.scale) + "px");
        paddingRight((10 * Simulator.scale) + "px");
        text(new RopeLengthLabel2(this));
    }
}
