/*
 * Builds the last settings row, 22 pixels times Simulator.scale high, label left and dropdown
 * right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HintFontRowBuilder
extends PanelBuilder
{
	SettingsGroupBuilder parent;

	HintFontRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
	{
		// Assigned first so the label can reach the group.
		this.parent = paramSettingsGroupBuilder;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new HintFontLabelPanelBuilder(this));
		panel(new HintFontControlPanelBuilder(this));
	}
}
