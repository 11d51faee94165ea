/*
 * Drop-down for the network choice: right-aligned, not focusable and 22 scaled pixels tall, with
 * displayItems of 2 to fit the two entries HostSessionPopup adds.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class InternetDropDownBuilder extends DropDownBuilder {
	InternetDropDownBuilder(final DropDownCellPanelBuilder owner, final String id) {
		super(id);

		this.alignRight();
		this.set("displayItems","2");
		this.focusable(false);
		this.height(22*Simulator.scale + "px");
	}
}
