/*
 * Text field filling its cell in the shared font, whose keystrokes go through the named input
 * mapping; the mapping is given as a fully qualified class name, so moving or renaming that class
 * breaks it.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

final class PortTextFieldBuilder extends TextFieldBuilder {
	PortTextFieldBuilder(final PortFieldPanelBuilder owner, final String id) {
		super(id);
		this.alignLeft();
		this.textHAlignLeft();

		this.inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
		this.font(FontManager.getInstance().getFontFileName());
		this.width("100%");
	}
}
