package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Build the Favorites {@link de.lessvoid.nifty.controls.CheckBox}
 */
final class FavoritesCheckboxBuilder extends CheckboxBuilder {
    /**
     * create the Favorites {@link de.lessvoid.nifty.controls.CheckBox}
     * @param parent parent panel
     * @param id     identifier
     */
    FavoritesCheckboxBuilder(final TypeRowPanelBuilder parent, final String id) {
        super(id);
        alignLeft();
        // A square 20px box times Simulator.scale with no margin, so its label's left margin
        // supplies the gap.
        height(20 * Simulator.scale + "px");
        width(20 * Simulator.scale + "px");
    }
}
