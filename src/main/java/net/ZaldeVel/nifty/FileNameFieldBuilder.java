/*
 * Builds the focusable "#filename" text field, 430 by 22 units, with 10-unit side margins. It sits
 * before the open button and shows its text left-aligned.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import net.ZaldeVel.menu.Simulator;

final class FileNameFieldBuilder extends TextFieldBuilder {

    FileNameFieldBuilder(FileOpenRowBuilder parent, String id) {
        super(id);
        alignLeft();
        textHAlignLeft();
        font(FontManager.getInstance().getFontFileName());
        width(( 430 * Simulator.scale) + "px");
        height(( 22 * Simulator.scale) + "px");
        marginLeft(( 10 * Simulator.scale) + "px");
        marginRight(( 10 * Simulator.scale) + "px");
        focusable(true);
    }
}
