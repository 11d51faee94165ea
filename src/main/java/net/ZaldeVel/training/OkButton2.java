/*
 * OK button builder, 22 px times scale tall and "*" wide; it is focusable so that FailurePopup can
 * give it the initial focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class OkButton2 extends ButtonBuilder {

	OkButton2(ButtonRowPanel buttonRowPanel, String name, String label) {
		super(name, label);
		width("*");
		height(22*Simulator.scale+"px");
		focusable(true);
	}
}
