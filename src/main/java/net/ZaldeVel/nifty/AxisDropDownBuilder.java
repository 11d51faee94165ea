/*
 * Configures the right-aligned drop-down "#dropDownControllerName" in an axis row. It is 130 by 22
 * scaled units, with 10-unit margins on each side.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class AxisDropDownBuilder extends DropDownBuilder {

    AxisDropDownBuilder(AxisRowBuilder parent, String id) {
        super(id);
        alignRight();
        // The settings that follow show four entries when the list is open, with a vertical
        // scrollbar and no horizontal one.
        width(( 130 * Simulator.scale) + "px");
        set("vertical", "on");
        set("horizontal", "off");
        set("displayItems", "4");
        // The font comes from the shared FontManager instance, as it does in the other builders
        // here.
        font(FontManager.getInstance().getFontFileName());
        focusable(false);
        height(( 22 * Simulator.scale) + "px");
        marginLeft(( 10 * Simulator.scale) + "px");
        marginRight(( 10 * Simulator.scale) + "px");
    }
}
