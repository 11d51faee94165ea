/*
 * Sets up the OK button with the same shape as the cancel button: right-aligned, 180 by 22 scaled
 * pixels, 5-pixel margins each side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder2 extends ButtonBuilder {
	OkButtonBuilder2(final ButtonRowPanelBuilder owner, final String id, final String label) {
		super(id, label);
		this.alignRight();
		this.width(180*Simulator.scale + "px");
		this.height(22*Simulator.scale + "px");
		this.marginLeft(5*Simulator.scale + "px");
		this.marginRight(5*Simulator.scale + "px");
	}
}
