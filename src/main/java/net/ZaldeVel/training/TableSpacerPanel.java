/*
 * Empty 6 px times scale gap between the title bar and the column header row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TableSpacerPanel extends PanelBuilder {

	TableSpacerPanel(FailureWindowContent failureWindowContent) {
		super();
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}
