/*
 * Builds a button that fills the width left in its horizontal row and is 22 times Simulator.scale
 * pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class CloseButton6 extends ButtonBuilder {

	CloseButton6(StartButtonsPanel parent, String id, String label) {
		super(id, label);
		
		width("*");
		height(22*Simulator.scale+"px");
	}

}
