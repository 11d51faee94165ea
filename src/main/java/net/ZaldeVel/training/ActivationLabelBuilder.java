/*
 * Builds the black, left-aligned activation label in the application font, one row height (22
 * times Simulator.scale) tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ActivationLabelBuilder extends TextBuilder {

	ActivationLabelBuilder(ActivationLabelPanelBuilder parent) {
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Walks label panel, row, content panel and window builder to the popup bundle, so each of
		// those parent fields must already be set.
		text(parent.parent.parent.builder.popup.bundle
				.getString("musicSetActivation"));
	}
}
