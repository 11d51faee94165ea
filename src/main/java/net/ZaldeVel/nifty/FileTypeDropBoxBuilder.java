/*
 * Configures the "#fileTypeDropBox" drop-down, 430 by 22 units with 10-unit side margins. When
 * open it shows two entries, with a vertical scrollbar only.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class FileTypeDropBoxBuilder extends DropDownBuilder {
    FileTypeDropBoxBuilder(FileTypeRowBuilder parent, String id) {
        super(id);
        width(( 430 * Simulator.scale) + "px");
        height(( 22 * Simulator.scale) + "px");
        marginLeft(( 10 * Simulator.scale) + "px");
        marginRight(( 10 * Simulator.scale) + "px");
        set("vertical", "on");
        set("horizontal", "off");
        set("displayItems", "2");
        // Uses the same FontManager font as the other controls, so the chooser's text looks the
        // same throughout.
        font(FontManager.getInstance().getFontFileName());
        focusable(false);
    }
}
