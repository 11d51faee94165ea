/*
 * Builds the right-aligned Y coordinate field, 30% of the row wide beside its label, using the
 * input mapping class named by its string.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class YInputField extends TextFieldBuilder {

	YInputField(final YInputRow inputRow, String id) {
		super(id);
		alignRight();
		textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingNumber");
		font(FontManager.getInstance().getFontFileName());
		width("30%");
	}
}
