/*
 * Edit button for the load dialog's button bar, sized like OK and Cancel: 225 or 300 times the
 * display scale wide and 22 tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class EditButtonBuilder extends ButtonBuilder {

	EditButtonBuilder(ButtonBarPanelBuilder parent, String id, String label, boolean compact) {
		
		super(id, label);
		
		alignRight();
		width((compact ? 225 : 300) * Simulator.scale + "px");
		height(22 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
		focusable(false);
	}

}
