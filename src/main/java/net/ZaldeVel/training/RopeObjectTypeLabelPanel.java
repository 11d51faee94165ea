package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Label
 */
final class RopeObjectTypeLabelPanel extends PanelBuilder
{
    /** reference to RopeObjectTypeRowPanel (also for calling back to
     * BasketPanelBuilder) */
    RopeObjectTypeRowPanel rowParent;
    
    /**
     * constructor
     * @param rowParent RopeObjectTypeRowPanel instance
     */
    RopeObjectTypeLabelPanel(final RopeObjectTypeRowPanel rowParent)
    {
        // rowParent must be set before RopeObjectTypeLabel is built, because that label
        // dereferences it.
        super();
        this.rowParent = rowParent;
        // The width pairs with the drop-down panel's 40% to total 100%.
        width("60%");
        childLayoutHorizontal();
        // A factor of 2 gives 20px of padding on each side.
        paddingLeft((10 * Simulator.scale) + "px");
        paddingRight((10 * Simulator.scale) + "px");
        text(new RopeObjectTypeLabel(this));
    }
}
