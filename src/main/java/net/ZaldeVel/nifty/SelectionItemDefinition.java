/*
 * Defines a control under the given ID, handled by SelectionItemController, whose layout is the
 * selection item panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class SelectionItemDefinition extends ControlDefinitionBuilder
{
	SelectionItemDefinition(ControlManager menu, String ID)
	{
		super(ID);
		this.controller("net.ZaldeVel.nifty.SelectionItemController");
		this.panel(new SelectionItemPanel(this));
	}
}
