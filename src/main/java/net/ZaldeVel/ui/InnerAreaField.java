package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

/**
 * The Class InnerAreaField.
 */
final class InnerAreaField extends TextFieldBuilder
{

	/**
	 * Instantiates a new inner area field.
	 *
	 * @param parent the parent
	 * @param id the id
	 * @param defaultText the default text
	 */
	InnerAreaField(final InnerAreaPanel parent, final String id, final String defaultText) {
		super(id, defaultText);
		alignRight();
		textHAlignRight();
		// Integer-only input, right aligned, in 20% of the row width.
		inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		font(FontManager.getInstance().getFontFileName());
		width("20%");
	}
	


	
}
