/*
 * Builds the right-aligned X coordinate field, 30% of the row wide beside its label, with black
 * text and the input mapping class named by its string.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

final class XInputField extends TextFieldBuilder {

	XInputField(final XInputRow inputRow, String id) {
		super(id);
		alignRight();
		textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingNumber");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		width("30%");
	}
}
