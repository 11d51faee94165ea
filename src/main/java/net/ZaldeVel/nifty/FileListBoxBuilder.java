/*
 * Configures the "#listFiles" list box with the nifty-window#content style. It shows twelve
 * entries with a vertical scrollbar only.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.listbox.builder.ListBoxBuilder;
import net.ZaldeVel.menu.Simulator;

final class FileListBoxBuilder extends ListBoxBuilder {

    FileListBoxBuilder(FileListPanelBuilder parent, String id) {
        super(id);
        style("nifty-window#content");
        width(( 580 * Simulator.scale) + "px");
        set("vertical", "on");
        set("horizontal", "off");
        // A width of 580 plus two 10-unit margins gives 600, the width of the file-selection
        // content panel.
        marginLeft(( 10 * Simulator.scale) + "px");
        marginRight(( 10 * Simulator.scale) + "px");
        set("displayItems", "12");

        font(FontManager.getInstance().getFontFileName());
        focusable(false);
    }
}
