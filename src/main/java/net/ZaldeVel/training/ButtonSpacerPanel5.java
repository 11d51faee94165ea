/*
 * Adds an empty panel, 16 times Simulator.scale pixels tall, between the dropdown row and the
 * button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonSpacerPanel5 extends PanelBuilder {

	ButtonSpacerPanel5(NoPitchContentPanel content) {
		childLayoutCenter();
		
		height(16*Simulator.scale+"px");
	}
}
