/*
 * Empty 6 px times scale gap between the last settings row and the footer bar.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FooterSpacerPanel extends PanelBuilder {

	FooterSpacerPanel(FailureWindowContent failureWindowContent) {
		super();
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}
