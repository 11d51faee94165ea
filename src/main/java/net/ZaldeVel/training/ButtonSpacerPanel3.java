/*
 * Builds a fixed gap of 8 scaled units between the OK and Cancel buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonSpacerPanel3 extends PanelBuilder
{
	 ButtonSpacerPanel3(ButtonRowPanel2 owner)
	{
		this.width(8 * Simulator.scale + "px");
	}
}
