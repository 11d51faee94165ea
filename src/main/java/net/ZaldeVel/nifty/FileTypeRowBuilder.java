/*
 * Builds the full-width 25-unit row that holds the file-type drop-down and, to its right, the
 * cancel button labelled by the textButtonCancel parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FileTypeRowBuilder extends PanelBuilder {

    FileTypeRowBuilder(FileSelectionLayoutBuilder parent) {
        width("100%");
        height(( 25 * Simulator.scale) + "px");
        childLayoutHorizontal();

        control(new FileTypeDropBoxBuilder(this, "#fileTypeDropBox"));
        control(new CancelButtonBuilder(this, "#buttonCancel", "$textButtonCancel"));
    }
}
