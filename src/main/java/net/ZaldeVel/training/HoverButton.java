/*
 * Builds a focusable button that fills the remaining width ("*"), with a scaled height of 22
 * pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverButton extends ButtonBuilder
{
	HoverButton(AutorotationButtonsPanel parent0, String id, String label)
	{
		super(id, label);
		focusable(true);
		width("*");
		height(22 * Simulator.scale + "px");
	}
}
