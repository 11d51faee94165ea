package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

/**
 * The Class MaxAngularVelocityField.
 */
final class MaxAngularVelocityField extends TextFieldBuilder
{

	/**
	 * Instantiates a new max angular velocity field.
	 *
	 * @param parent the parent
	 * @param id the id
	 * @param defaultText the default text
	 */
	MaxAngularVelocityField(final MaxAngularVelocityPanel parent, final String id, final String defaultText) {
		// Input goes through the integer mapping, so only whole numbers can be typed. The text is
		// right aligned in a 20% width.
		super(id, defaultText);
		alignRight();
		textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		font(FontManager.getInstance().getFontFileName());
		width("20%");
	}
	


	
}
