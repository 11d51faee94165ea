/*
 * Builds the time constant field, 20% wide and right-aligned, with right-justified text and the
 * FontManager font. Unlike the other vertical zoom fields, it uses the InputMappingPositiveNumber
 * input mapping.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import net.ZaldeVel.nifty.FontManager;

final class CameraVerticalZoomTimeConstantFieldBuilder extends TextFieldBuilder {

	CameraVerticalZoomTimeConstantFieldBuilder(CameraVerticalZoomTimeConstantRowBuilder parent, String id, String text) {
		super(id, text);
		
		alignRight();
		
		textHAlignRight();
		
		inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
		
		font(FontManager.getInstance().getFontFileName());
		width("20%");
	}
}
