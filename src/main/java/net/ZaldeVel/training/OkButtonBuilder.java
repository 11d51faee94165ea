/*
 * Builds the OK button. Width "*" makes it share the row with Cancel, and it is focusable so the
 * popup can focus it on open.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder extends ButtonBuilder
{
	OkButtonBuilder(ButtonRowPanel2 owner, String id, String text)
	{
		super(id, text);
		this.width("*");
		this.height(22 * Simulator.scale + "px");
		this.focusable(true);
	}
}
