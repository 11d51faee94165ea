/*
 * Adds an empty panel, 8 times Simulator.scale pixels wide, between the continue and stop buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonGapPanel4 extends PanelBuilder {
	
	ButtonGapPanel4(ContinueButtonsPanel parent) {
		width(8*Simulator.scale+"px");
	}
}
