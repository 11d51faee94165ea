/*
 * Builds the focusable continue button; width "*" lets it take the row's free width, and its
 * height is 22 px scaled.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueContinueButton extends ButtonBuilder {

	TorqueContinueButton(TorqueTrainingButtonRow torqueTrainingButtonRow, String string, String string2) {
		super(string, string2);
		width("*");
		height(22 * Simulator.scale + "px");
		focusable(true);
	}
}
