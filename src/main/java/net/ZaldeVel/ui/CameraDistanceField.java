/*
 * Builds a right-aligned text field in the shared font that takes 20% of its row and uses the
 * input mapping named below.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class CameraDistanceField extends TextFieldBuilder {
	CameraDistanceField(CameraDistanceRowPanel row, String id) {
		super(id);

		this.alignRight();
		this.textHAlignRight();
		// Nifty loads the mapping by this class-name string, so renaming or moving that class
		// breaks the field without any compile error.
		this.inputMapping("net.ZaldeVel.nifty.InputMappingInteger");
		this.font(FontManager.getInstance().getFontFileName());
		this.width("20%");
	}
}
