package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

/**
 * The Class TimeConstantField.
 */
final class TimeConstantField extends TextFieldBuilder
{

	/**
	 * Instantiates a new time constant field.
	 *
	 * @param parent the parent
	 * @param id the id
	 * @param defaultText the default text
	 */
	TimeConstantField(final TimeConstantPanel parent, final String id, final String defaultText) {
		super(id, defaultText);
		alignRight();
		textHAlignRight();
		// Uses the positive-number mapping, unlike the integer mapping on the sibling fields, so
		// the accepted input differs.
		inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
		font(FontManager.getInstance().getFontFileName());
		width("20%");
	}
	

	
}
