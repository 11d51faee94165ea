/*
 * Builds the bottom 25-unit row of the file chooser. It places the file-name field and then the
 * open button side by side, with the button labelled by the textButtonOpen parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FileOpenRowBuilder extends PanelBuilder {

    FileOpenRowBuilder(FileSelectionLayoutBuilder parent) {
        width("100%");
        height(( 25 * Simulator.scale) + "px");
        childLayoutHorizontal();

        control(new FileNameFieldBuilder(this, "#filename"));
        control(new OpenButtonBuilder(this, "#buttonOpen", "$textButtonOpen"));
    }
}
