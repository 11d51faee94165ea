/*
 * Full-width, left-aligned published port text field built under the caller's id. It uses the
 * FontManager font and the InputMappingPositiveNumber input mapping, the same mapping the server
 * port field uses.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class PublishedPortField extends TextFieldBuilder {

	PublishedPortField(PublishedPortFieldPanel published_port_field_panel, String id) {
		super(id);
		alignLeft();
		textHAlignLeft();
		inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
		font(FontManager.getInstance().getFontFileName());
		width("100%");
	}
}
