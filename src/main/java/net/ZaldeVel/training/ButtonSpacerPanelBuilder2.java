/*
 * Separates the continue and stop buttons with a horizontal gap of 8 units times Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonSpacerPanelBuilder2 extends PanelBuilder {
	ButtonSpacerPanelBuilder2(TrainingButtonsPanelBuilder2 parent) {
		width(8*Simulator.scale+"px");
	}
}
