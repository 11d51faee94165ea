/*
 * Builds a right-aligned integer field for a MaxDefaultAnglePanel, 20% wide, with right-justified
 * black text, the InputMappingInteger input mapping and the FontManager font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.nifty.FontManager;

final class IntegerTextFieldBuilder extends TextFieldBuilder {

	IntegerTextFieldBuilder(final MaxDefaultAnglePanel maxDefaultAnglePanel,
			String id, String text) {
		super(id, text);
		alignRight();
		textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		width("20%");
	}

}
