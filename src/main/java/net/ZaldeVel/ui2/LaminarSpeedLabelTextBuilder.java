/*
 * Builds the black, left-aligned speed label, 22 scaled pixels high, in the shared font.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/** Text for the laminar wind speed text. */
final class LaminarSpeedLabelTextBuilder extends TextBuilder {

	LaminarSpeedLabelTextBuilder(LaminarSpeedLabelPanelBuilder panelBuilder) {
		this.height(22 * Simulator.scale + "px");
		this.color(Color.BLACK);
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		// Text comes from the speedkmh key; the unit matches the popup's 3.6 factor, so entering
		// 7.2 in the field stores 2 m/s.
		this.text(panelBuilder.owner.owner.windBuilder.owner.bundle
				.getString("speedkmh"));
	}
}
