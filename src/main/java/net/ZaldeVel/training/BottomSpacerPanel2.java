/*
 * Empty 16 px times scale gap placed between FailureRowPanel and the button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class BottomSpacerPanel2 extends PanelBuilder {

	BottomSpacerPanel2(FailureWindowContent failureWindowContent) {
		super();
		childLayoutCenter();
		height(16*Simulator.scale+"px");
	}
}
