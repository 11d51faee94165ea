/*
 * Right-hand cell, 200 scaled pixels wide, holding the text field with id password whose trimmed
 * text validateFields stores.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PasswordFieldPanelBuilder extends PanelBuilder {
	PasswordFieldPanelBuilder(final PasswordRowPanelBuilder owner) {
		this.width(200*Simulator.scale + "px");
		this.childLayoutVertical();
		this.control(new PasswordTextFieldBuilder(this, "password"));
	}
}
