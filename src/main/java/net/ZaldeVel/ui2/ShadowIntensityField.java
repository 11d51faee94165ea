/*
 * Full-width, right-aligned text field for shadow intensity in the shared font; its key input is
 * handled by the input mapping class given by name.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class ShadowIntensityField extends TextFieldBuilder {

    ShadowIntensityField(ShadowIntensityFieldPanel owner, String id, String value) {
        super(id, value);
        alignRight();
        textHAlignRight();
        inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
        font(FontManager.getInstance().getFontFileName());
        width("100%");
    }
}
