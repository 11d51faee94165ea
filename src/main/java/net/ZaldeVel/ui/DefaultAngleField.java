package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

/**
 * The Class DefaultAngleField.
 */
final class DefaultAngleField extends TextFieldBuilder
{

	/**
	 * Instantiates a new default angle field.
	 *
	 * @param parent the parent
	 * @param id the id
	 * @param defaultText the default text
	 */
	DefaultAngleField(final DefaultAnglePanel parent, final String id, final String defaultText) {
		// Integer-only input. The text color is set explicitly to black, which the zoom fields
		// leave unset.
		super(id, defaultText);
		alignRight();
		textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		font(FontManager.getInstance().getFontFileName());
		width("20%");
		color(Color.BLACK);
	}
	


	
}
