/*
 * Text field stretched to fill its 200-scaled-pixel cell, left-aligned in the shared font; the id
 * passed in by the cell is how the popup finds it.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class NameTextFieldBuilder extends TextFieldBuilder {
	NameTextFieldBuilder(final NameFieldPanelBuilder owner, final String id) {
		super(id);
		this.alignLeft();
		this.textHAlignLeft();

		this.font(FontManager.getInstance().getFontFileName());
		this.width("100%");
	}
}
