/*
 * Holds the hint font label in the row's left 80%, padded 10 pixels times Simulator.scale each
 * side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HintFontLabelPanelBuilder
extends PanelBuilder
{
	HintFontRowBuilder parent;

	HintFontLabelPanelBuilder(HintFontRowBuilder paramHintFontRowBuilder)
	{
		// Set before the label below, which reads it.
		this.parent = paramHintFontRowBuilder;
		width("80%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new HintFontLabelBuilder(this));
	}
}
