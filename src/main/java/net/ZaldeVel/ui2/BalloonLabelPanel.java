/*
 * Half-width horizontal cell holding the balloon caption, with 10 scaled pixels of padding on each
 * side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BalloonLabelPanel extends PanelBuilder {
	BalloonRowPanel parent;

	BalloonLabelPanel(BalloonRowPanel balloon_row_panel) {
		// Stored before the label is built, because the label walks up through this field to reach
		// the bundle.
		parent = balloon_row_panel;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale + "px");
		paddingRight(10*Simulator.scale + "px");

		text(new BalloonLabel(this));
	}
}
