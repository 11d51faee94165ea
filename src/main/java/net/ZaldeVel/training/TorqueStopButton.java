/*
 * Builds the focusable stop button, 22 px high scaled, which sits after the gap in the training
 * row with width "*".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueStopButton extends ButtonBuilder {

	TorqueStopButton(TorqueTrainingButtonRow torqueTrainingButtonRow, String string, String string2) {
		super(string, string2);
		width("*");
		height(22 * Simulator.scale + "px");
		focusable(true);
	}
}
