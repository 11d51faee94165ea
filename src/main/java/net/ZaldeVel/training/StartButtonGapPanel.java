/*
 * Adds an empty panel, 8 times Simulator.scale pixels wide, between the start and close buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartButtonGapPanel extends PanelBuilder {
	
	StartButtonGapPanel(StartButtonsPanel parent) {
		width(8*Simulator.scale+"px");
	}
}
