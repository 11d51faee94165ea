/*
 * Left-hand cell, 200 scaled pixels wide with 10 pixels of padding on each side, leaving 180px for
 * the label at scale 1; it keeps its owner so the label can reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PasswordLabelPanelBuilder extends PanelBuilder {
	PasswordRowPanelBuilder owner;

	PasswordLabelPanelBuilder(final PasswordRowPanelBuilder owner) {
		super();
		this.owner = owner;

		this.width(200*Simulator.scale + "px");
		this.childLayoutHorizontal();
		this.paddingLeft(10*Simulator.scale + "px");
		this.paddingRight(10*Simulator.scale + "px");
		this.text(new PasswordLabelTextBuilder(this));
	}
}
