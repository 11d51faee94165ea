/*
 * Builds the focusable start button, 22 px high scaled, taking the free width of its row with
 * width "*".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueStartButton extends ButtonBuilder {

	TorqueStartButton(TorqueStartButtonRow torqueStartButtonRow, String string, String string2) {
		super(string, string2);
		width("*");
		height(22 * Simulator.scale + "px");
		focusable(true);
	}
}
