/*
 * Focusable button sized like its two neighbours: 30% of the row width, 22 pixels times scale
 * high, with scaled 5-pixel left and right margins.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgOkButtonBuilder extends ButtonBuilder {
	CgOkButtonBuilder(CgButtonRowBuilder rowBuilder, String id, String text) {
		super(id, text);

		this.width("30%");
		this.height(22 * Simulator.scale + "px");
		this.marginLeft(5 * Simulator.scale + "px");
		this.marginRight(5 * Simulator.scale + "px");
		this.focusable(true);
	}
}
