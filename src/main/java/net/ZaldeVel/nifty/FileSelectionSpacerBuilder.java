/*
 * Builds an empty gap, 6 units high, between the file list and the file-type row.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FileSelectionSpacerBuilder extends PanelBuilder {

    FileSelectionSpacerBuilder(FileSelectionLayoutBuilder parent) {
        height(( 6 * Simulator.scale) + "px");
    }
}
