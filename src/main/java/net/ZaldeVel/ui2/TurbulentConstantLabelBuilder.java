/*
 * Builds the black, left-aligned time constant label, 22 scaled pixels high, in the shared font.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/** Text for the turbulent constant text. */
final class TurbulentConstantLabelBuilder extends TextBuilder {

	TurbulentConstantLabelBuilder(TurbulentConstantLabelPanelBuilder panelBuilder) {
		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);
		// Walks through label panel, row, settings panel and window builder up to the popup's
		// bundle for the timeConstant key.
		this.text(panelBuilder.owner.owner.windBuilder.owner.bundle
				.getString("timeConstant"));
	}
}
