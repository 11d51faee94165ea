/*
 * Empty 6 px times scale vertical gap built for an EmergencyPanelBuilder layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TitleSpacerPanel extends PanelBuilder {

	TitleSpacerPanel(EmergencyPanelBuilder panelBuilder) {
		super();
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}
