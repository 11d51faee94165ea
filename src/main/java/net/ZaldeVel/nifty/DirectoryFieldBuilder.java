/*
 * Builds the focusable "#directory" text field, 430 units wide, which sits next to the root
 * drop-down and shows its text right-aligned.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import net.ZaldeVel.menu.Simulator;

final class DirectoryFieldBuilder extends TextFieldBuilder{

    DirectoryFieldBuilder(DirectoryRowBuilder parent, String id) {
        super(id);
        alignLeft();
        textHAlignRight();
        focusable(true);
        font(FontManager.getInstance().getFontFileName());
        width(( 430 * Simulator.scale) + "px");
    }
}
