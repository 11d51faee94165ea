/*
 * Adds an empty spacer, 6 times Simulator.scale pixels tall, between the fixed-height row and the
 * dropdown row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FooterSpacerPanel3 extends PanelBuilder {

	FooterSpacerPanel3(NoPitchContentPanel content) {
		childLayoutCenter();
		
		height(6*Simulator.scale+"px");
	}
}
