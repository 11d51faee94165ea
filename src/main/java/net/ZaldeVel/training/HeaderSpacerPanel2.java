/*
 * Adds an empty spacer, 6 times Simulator.scale pixels tall, between the header text and the
 * fixed-height row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeaderSpacerPanel2 extends PanelBuilder {

	HeaderSpacerPanel2(NoPitchContentPanel content) {
		childLayoutCenter();
		
		height(6*Simulator.scale+"px");
	}
}
