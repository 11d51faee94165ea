package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Label
 */
final class PositionStretchLabelPanel extends PanelBuilder
{
    /** reference to PositionStretchRowPanel (also for calling back to
     * BasketPanelBuilder) */
    PositionStretchRowPanel rowParent;
    
    /**
     * constructor
     * @param rowParent PositionStretchRowPanel instance
     */
    PositionStretchLabelPanel(final PositionStretchRowPanel rowParent)
    {
        // rowParent must be assigned before PositionStretchLabel dereferences it.
        super();
        this.rowParent = rowParent;
        // This 60% and the drop-down panel's 40% together fill the row.
        width("60%");
        childLayoutHorizontal();
        // A factor of 2 gives 20px of padding on each side.
        paddingLeft((10 * Simulator.scale) + "px");
        paddingRight((10 * Simulator.scale) + "px");
        text(new PositionStretchLabel(this));
    }
}
