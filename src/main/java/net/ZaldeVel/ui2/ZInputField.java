/*
 * Builds the right-aligned Z coordinate field, 30% of the row wide beside its label, using the
 * input mapping class named by its string.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class ZInputField extends TextFieldBuilder {

	ZInputField(final ZInputRow inputRow, String id) {
		super(id);
		alignRight();
		textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingNumber");
		font(FontManager.getInstance().getFontFileName());
		width("30%");
	}
}
