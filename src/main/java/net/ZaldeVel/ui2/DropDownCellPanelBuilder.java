/*
 * Right-hand cell, 200 scaled pixels wide, holding the drop-down with id dropDownInternet that
 * HostSessionPopup fills and reads.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class DropDownCellPanelBuilder extends PanelBuilder {
	DropDownCellPanelBuilder(final DropDownRowPanelBuilder owner) {
		this.width(200*Simulator.scale + "px");
		this.childLayoutVertical();
		this.control(new InternetDropDownBuilder(this, "dropDownInternet"));
	}
}
