/*
 * Builds a horizontal row of fixed scaled height holding a button cell followed by the rudder Me
 * and rudder Helix panels, each given this row as its parent.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Class defining button row builder for promenade popup
 *
 */
final class ButtonRowBuilder2 extends PanelBuilder {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	PromenadeColumnBuilder columnBuilder;

	ButtonRowBuilder2(PromenadeColumnBuilder arg0) {
		this.columnBuilder = arg0;

		childLayoutHorizontal();
		// Row height is 22 times Simulator.scale, in line with the scaled paddings of its cells.
		height((22 * Simulator.scale) + "px");

		panel(new ButtonCellBuilder(this));
		panel(new RudderMePanelBuilder(this));
		panel(new RudderHelixPanelBuilder(this));
	}

}
