package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * drop down for Type selection
 */
final class TypeDropDownBuilder extends DropDownBuilder {
    /**
     * create a drop down for Type selection
     * @param parent parent panel
     * @param id     identifier
     */
    TypeDropDownBuilder(final TypeRowPanelBuilder parent, final String id) {
        super(id);
        alignLeft();
        width(180 * Simulator.scale + "px");
        set("displayItems", "$numberDisplayItems");
        font(FontManager.getInstance().getFontFileName());
        focusable(false);
        height(22 * Simulator.scale + "px");
        marginRight(10 * Simulator.scale + "px");
    }
}
