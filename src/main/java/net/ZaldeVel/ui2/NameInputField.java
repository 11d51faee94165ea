/*
 * Builds the full-width, left-aligned text field for the name, using the input mapping class named
 * by its string and the shared font.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class NameInputField extends TextFieldBuilder {

	NameInputField(final NameInputRow nameInputRow, String id) {
		super(id);
		alignLeft();
		textHAlignLeft();
		inputMapping("net.ZaldeVel.nifty.InputMappingAll");
		font(FontManager.getInstance().getFontFileName());
		width("100%");
	}
}
