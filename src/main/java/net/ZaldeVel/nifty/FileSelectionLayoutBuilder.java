/*
 * Stacks the file chooser rows from top to bottom: directory row, file list, a 6-unit spacer, the
 * file-type row with cancel, and the file-name row with open.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FileSelectionLayoutBuilder extends PanelBuilder {
    FileSelectionLayoutBuilder(FileSelectionContentBuilder parent) {
        childLayoutVertical();
        focusable(false);

        panel(new DirectoryRowBuilder(this));
        panel(new FileListPanelBuilder(this));
        panel(new FileSelectionSpacerBuilder(this));
        panel(new FileTypeRowBuilder(this));
        panel(new FileOpenRowBuilder(this));
    }
}
