package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Panel containing a Label
 */
final class DetailsLabelPanel extends PanelBuilder
{
    /** reference to DetailsRowPanel (also for calling back to
     * BasketPanelBuilder) */
    DetailsRowPanel rowParent;
    
    /**
     * constructor
     * @param rowParent DetailsRowPanel instance
     */
    DetailsLabelPanel(final DetailsRowPanel rowParent)
    {
        // rowParent must be set before DetailsText2 reads it.
        super();
        this.rowParent = rowParent;
        // The 60% pairs with the drop-down panel's 40%.
        width("60%");
        childLayoutHorizontal();
        // A factor of 2 gives 20px of padding on each side.
        paddingLeft((10 * Simulator.scale) + "px");
        paddingRight((10 * Simulator.scale) + "px");
        text(new DetailsText2(this));
    }
}
