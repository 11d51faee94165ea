/*
 * Text field stretched to fill its 200-scaled-pixel cell, left-aligned in the shared font;
 * validateFields reads it by the id the cell passes in.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class PasswordTextFieldBuilder extends TextFieldBuilder {
	PasswordTextFieldBuilder(final PasswordFieldPanelBuilder owner, final String id) {
		super(id);
		this.alignLeft();
		this.textHAlignLeft();

		this.font(FontManager.getInstance().getFontFileName());
		this.width("100%");
	}
}
