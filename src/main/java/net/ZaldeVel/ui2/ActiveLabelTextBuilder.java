/*
 * Builds the black, left-aligned activation label in the shared font, 22 scaled pixels high.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/** Text element for label of activation row. */
final class ActiveLabelTextBuilder extends TextBuilder {

	ActiveLabelTextBuilder(ActiveLabelPanelBuilder panelBuilder) {
		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);
		// The bundle is reached through label panel, row, settings panel and window builder up to
		// the popup; a missing windActive key makes getString throw.
		this.text(panelBuilder.owner.owner.windBuilder.owner.bundle
				.getString("windActive"));
	}
}
