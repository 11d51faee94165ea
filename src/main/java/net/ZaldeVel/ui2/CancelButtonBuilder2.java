/*
 * Sets up the cancel button as right-aligned, 180 by 22 scaled pixels, with 5-pixel margins on
 * each side, so at scale 1 it takes 190px of the row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder2 extends ButtonBuilder {
	CancelButtonBuilder2(final ButtonRowPanelBuilder owner, final String id, final String label) {
		super(id, label);
		this.alignRight();
		this.width(180*Simulator.scale + "px");
		this.height(22*Simulator.scale + "px");
		this.marginLeft(5*Simulator.scale + "px");
		this.marginRight(5*Simulator.scale + "px");
	}
}
