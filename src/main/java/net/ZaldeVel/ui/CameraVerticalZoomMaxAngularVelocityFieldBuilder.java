/*
 * Builds the maximal angular velocity field, 20% of its row wide and right-aligned, with
 * right-justified text, the InputMappingInteger input mapping and the FontManager font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import net.ZaldeVel.nifty.FontManager;

final class CameraVerticalZoomMaxAngularVelocityFieldBuilder extends TextFieldBuilder {

	CameraVerticalZoomMaxAngularVelocityFieldBuilder(CameraVerticalZoomMaxAngularVelocityRowBuilder parent, String id, String text) {
		super(id, text);
		
		alignRight();
		
		textHAlignRight();
		
		inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		
		font(FontManager.getInstance().getFontFileName());
		width("20%");
	}
}
