/*
 * Builds the 140-by-22-unit open button at the end of the file-name row. The row supplies its id
 * and label.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class OpenButtonBuilder extends ButtonBuilder {

    OpenButtonBuilder(FileOpenRowBuilder parent, String id, String label) {
        super(id, label);
        width(( 140 * Simulator.scale) + "px");
        height(( 22 * Simulator.scale) + "px");
        focusable(false);
    }
}
