/*
 * Builds the Cancel button. Width "*" makes it share the row's leftover width with the OK button,
 * which also uses "*".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder2 extends ButtonBuilder
{
	CancelButtonBuilder2(ButtonRowPanel2 owner, String id, String text)
	{
		super(id, text);
		this.width("*");
		this.height(22 * Simulator.scale + "px");
	}
}
