/*
 * Wraps the file chooser layout in a vertical panel 600 units wide, which serves as the root panel
 * of the control definition.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FileSelectionContentBuilder extends PanelBuilder {
    FileSelectionContentBuilder(FileSelectionControlBuilder parent) {
        childLayoutVertical();
        focusable(false);
        width(( 600 * Simulator.scale) + "px");

        panel(new FileSelectionLayoutBuilder(this));
    }
}
