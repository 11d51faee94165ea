/*
 * Configures a full-width, left-aligned text field that uses the FontManager font and the input
 * mapping class net.ZaldeVel.nifty.InputMappingAll.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import net.ZaldeVel.nifty.FontManager;

final class CommentFieldBuilder extends TextFieldBuilder {
    CommentFieldBuilder(CommentRowBuilder owner, String id) {
        super(id);
        this.alignLeft();
        this.textHAlignLeft();
        this.inputMapping("net.ZaldeVel.nifty.InputMappingAll");
        this.font(FontManager.getInstance().getFontFileName());
        this.width("100%");
    }
}
