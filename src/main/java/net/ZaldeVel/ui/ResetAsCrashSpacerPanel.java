/*
 * Empty panel, 6 pixels times Simulator.scale high, used as vertical spacing in the right column.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ResetAsCrashSpacerPanel extends PanelBuilder {

	ResetAsCrashSpacerPanel(final RightColumnPanel parent) {
		this.childLayoutCenter();
		this.height((6 * Simulator.scale) +"px");
	}
}
