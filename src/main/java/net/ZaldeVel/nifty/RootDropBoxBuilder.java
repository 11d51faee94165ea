/*
 * Configures the "#rootDropBox" drop-down at the left of the directory row. It is 140 by 22 units
 * with 10-unit margins, and shows three entries with a vertical scrollbar when open.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class RootDropBoxBuilder extends DropDownBuilder {

    RootDropBoxBuilder(DirectoryRowBuilder parent, String id) {
        super(id);
        width(( 140 * Simulator.scale) + "px");
        height(( 22 * Simulator.scale) + "px");
        marginLeft(( 10 * Simulator.scale) + "px");
        marginRight(( 10 * Simulator.scale) + "px");
        set("vertical","on");
        set("displayItems", "3");
        // Unlike the other drop-downs here, this one does not set the horizontal scrollbar, so it
        // keeps the control's default.
        font(FontManager.getInstance().getFontFileName());
        focusable(false);
    }
}
