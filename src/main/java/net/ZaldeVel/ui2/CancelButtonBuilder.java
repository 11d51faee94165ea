/*
 * Cancel button for the load dialog's button bar: 225 base pixels wide when compact, otherwise
 * 300, times the display scale, e.g. 450px compact at scale 2.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder extends ButtonBuilder {

	CancelButtonBuilder(ButtonBarPanelBuilder parent, String id, String label, boolean compact) {
		
		super(id, label);
		
		alignRight();
		width((compact ? 225 : 300) * Simulator.scale + "px");
		height(22 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		focusable(false);
		
		marginRight(5 * Simulator.scale + "px");
	}

}
