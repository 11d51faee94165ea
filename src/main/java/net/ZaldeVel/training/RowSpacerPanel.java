/*
 * Empty 6 px times scale gap that FailureWindowContent places before every settings row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RowSpacerPanel extends PanelBuilder {

	RowSpacerPanel(FailureWindowContent failureWindowContent) {
		super();
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}
