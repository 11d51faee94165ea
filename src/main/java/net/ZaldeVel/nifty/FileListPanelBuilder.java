/*
 * Builds a full-width panel that centers the file list box within the file chooser.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FileListPanelBuilder extends PanelBuilder {
    FileListPanelBuilder(FileSelectionLayoutBuilder parent) {
        width("100%");
        childLayoutCenter();

        control(new FileListBoxBuilder(this, "#listFiles"));
    }
}
