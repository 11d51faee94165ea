/*
 * Web button for the load dialog, clipped so its label text stays within the button; it is 225 or
 * 300 times the scale wide depending on the small flag.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class WebButtonBuilder extends ButtonBuilder {

	WebButtonBuilder(ButtonBarPanelBuilder parent, String id, String text, boolean small) {
		
		super(id, text);
		
		alignRight();
		childClip(true);
		width((small ? 225 : 300) * Simulator.scale + "px");
		height(22 * Simulator.scale + "px");
		
		focusable(false);
		
		marginLeft(5 * Simulator.scale + "px");
	}

}
