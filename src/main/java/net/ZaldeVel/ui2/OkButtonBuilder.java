/*
 * OK button for the load dialog's button bar, with the same width and height rules as Cancel but
 * only a right margin of 5 scaled pixels.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder extends ButtonBuilder {

	OkButtonBuilder(ButtonBarPanelBuilder parent, String id, String label, boolean compact) {
		
		super(id, label);
		
		alignRight();
		width((compact ? 225 : 300) * Simulator.scale + "px");
		height(22 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
		focusable(false);
	}

}
