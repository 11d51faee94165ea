/*
 * Builds a focusable close button that takes the free width of its row (width "*") and is 22 px
 * high, scaled.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueCloseButton extends ButtonBuilder {

	TorqueCloseButton(TorqueStartButtonRow torqueStartButtonRow, String string, String string2) {
		super(string, string2);
		width("*");
		height(22 * Simulator.scale + "px");
		focusable(true);
	}
}
