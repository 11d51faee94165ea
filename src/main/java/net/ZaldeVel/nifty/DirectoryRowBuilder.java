/*
 * Builds the top 30-unit row of the file chooser: the root drop-down "#rootDropBox" followed by
 * the directory field "#directory".
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DirectoryRowBuilder extends PanelBuilder {

    DirectoryRowBuilder(FileSelectionLayoutBuilder parent) {
        height(( 30 * Simulator.scale) + "px");
        childLayoutHorizontal();

        control(new RootDropBoxBuilder(this, "#rootDropBox"));
        control(new DirectoryFieldBuilder(this, "#directory"));
    }
}
