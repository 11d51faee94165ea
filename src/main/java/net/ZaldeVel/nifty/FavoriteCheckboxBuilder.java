package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * checkbox used to indicate if the current selection is a favorite
 */
final class FavoriteCheckboxBuilder extends CheckboxBuilder {
    /**
     * construct a checkbox used to indicate if the current selection is a favorite
     * @param parent parent panel
     * @param id     identifier
     */
    FavoriteCheckboxBuilder(final TypeRowPanelBuilder parent, final String id) {
        super(id);
        alignRight();
        height(20 * Simulator.scale + "px");
        width(20 * Simulator.scale + "px");
        // Margins of 10px on both sides, times Simulator.scale, keep the box clear of the label
        // and the Reload panel.
        marginRight(10 * Simulator.scale + "px");
        marginLeft(10 * Simulator.scale + "px");
    }
}
