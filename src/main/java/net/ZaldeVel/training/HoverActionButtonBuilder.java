/*
 * Creates a button with the given id and label that fills the width of its row and is 22 pixels
 * high, multiplied by the scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverActionButtonBuilder extends ButtonBuilder {

	HoverActionButtonBuilder(final AutorotationButtonsPanel panelContext, final String id, final String text) {
		super(id, text);
		this.width("*");
		this.height(22 * Simulator.scale + "px");
	}
}
