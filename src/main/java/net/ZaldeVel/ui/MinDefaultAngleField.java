package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

/**
 * The Class MinDefaultAngleField.
 */
final class MinDefaultAngleField extends TextFieldBuilder
{

	/**
	 * Instantiates a new min default angle field.
	 *
	 * @param parent the parent
	 * @param id the id
	 * @param defaultText the default text
	 */
	MinDefaultAngleField(final MinDefaultAnglePanel parent, final String id, final String defaultText) {
		// Integer-only input. Black is set before the font, and the field is right aligned in a
		// 20% width.
		super(id, defaultText);
		alignRight();
		textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		color(Color.BLACK);
		font(FontManager.getInstance().getFontFileName());
		width("20%");
	}
	


	
}
