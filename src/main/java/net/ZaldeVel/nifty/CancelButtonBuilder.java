/*
 * Builds the 140-by-22-unit cancel button of the file-type row. The row passes in its id and a $
 * label parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder extends ButtonBuilder {

    CancelButtonBuilder(FileTypeRowBuilder parent, String id, String label) {
        super(id, label);
        width(( 140 * Simulator.scale) + "px");
        height(( 22 * Simulator.scale) + "px");
        focusable(false);
    }
}
