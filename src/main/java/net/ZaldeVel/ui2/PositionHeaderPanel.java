/*
 * Builds the "helixbar" header bar of the position dialog and keeps the panel, so the header text
 * can reach the popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PositionHeaderPanel extends PanelBuilder {

	PositionHeaderPanel(final PositionPanel dialog) {

		super();

		builder = dialog;

		childLayoutVertical();
		focusable(false);
		style("helixbar");
		width("100%");
		paddingLeft(10 * Simulator.scale + "px");

		text(new PositionHeaderText(this));

	}

	PositionPanel builder;

}
