package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Panel for the label of the laminar wind speed row. */
final class LaminarSpeedLabelPanelBuilder extends PanelBuilder {

	LaminarSpeedRowBuilder owner;

	LaminarSpeedLabelPanelBuilder(LaminarSpeedRowBuilder owner) {
		super();
		this.owner = owner;
		// Label takes 70%; the speed field takes the other 30%.
		this.width("70%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");

		this.text(new LaminarSpeedLabelTextBuilder(this));
	}
}
