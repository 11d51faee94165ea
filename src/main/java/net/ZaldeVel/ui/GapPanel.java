/*
 * Horizontal spacer 10 scaled pixels wide, built with an IdleUp2PitchThrottleRow owner.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class GapPanel extends PanelBuilder {
	GapPanel(final IdleUp2PitchThrottleRow a_owner) {
		super();

		this.width(10 * Simulator.scale + "px");
	}
}
