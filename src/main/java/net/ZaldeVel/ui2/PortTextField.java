/*
 * Full-width, left-aligned text field using the FontManager font, created under the caller's id;
 * unlike the port fields, it sets no input mapping.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class PortTextField extends TextFieldBuilder {

	PortTextField(SessionFieldPanelBuilder session_field_panel_builder, String id) {
		super(id);
		alignLeft();
		textHAlignLeft();
		font(FontManager.getInstance().getFontFileName());
		width("100%");
	}
}
