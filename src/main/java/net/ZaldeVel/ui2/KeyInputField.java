/*
 * Builds the full-width, left-aligned text field for the key, using the input mapping class named
 * by its string and the shared font.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class KeyInputField extends TextFieldBuilder {

	KeyInputField(final KeyInputRow header, String id) {
		super(id);
		alignLeft();
		textHAlignLeft();
		inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		font(FontManager.getInstance().getFontFileName());
		width("100%");
	}
}
