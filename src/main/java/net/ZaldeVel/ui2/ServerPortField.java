/*
 * Full-width, left-aligned server port text field built under the caller's id, with the
 * FontManager font and the InputMappingPositiveNumber input mapping.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class ServerPortField extends TextFieldBuilder {

	ServerPortField(PortFieldPanel port_field_panel, String id) {
		super(id);
		alignLeft();
		textHAlignLeft();
		inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
		font(FontManager.getInstance().getFontFileName());
		width("100%");
	}
}
