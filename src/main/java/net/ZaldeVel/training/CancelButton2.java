/*
 * Cancel button builder, 22 px times scale tall, with "*" width so it shares the row with OK.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class CancelButton2 extends ButtonBuilder {
	
	CancelButton2(ButtonRowPanel failureButtonRowPanel, String name, String label) {
		super(name, label);
		width("*");
		height(22*Simulator.scale+"px");
	}
}
