/*
 * Builds the black, right-aligned lightness readout, full panel width and 22 scaled pixels high.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/** Creates a text element containing the current lightness value. */
final class LightnessValueTextBuilder extends TextBuilder {

	LightnessValueTextBuilder(LightnessValuePanelBuilder panelBuilder,
			final String id) {
		super(id);
		this.height(22 * Simulator.scale + "px");
		this.width("100%");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignRight();
		this.color(Color.BLACK);
		// Placeholder only: applyLightValue rewrites it when the popup opens and on each slider
		// change, so a value of 87 becomes "87%".
		this.text("0%");
	}
}
