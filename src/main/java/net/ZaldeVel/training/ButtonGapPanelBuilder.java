/*
 * Empty panel 8 scaled pixels wide that separates the OK and Cancel buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonGapPanelBuilder extends PanelBuilder {

	ButtonGapPanelBuilder(ButtonRowBuilder parent) {
		width(8 * Simulator.scale + "px");
	}
}
