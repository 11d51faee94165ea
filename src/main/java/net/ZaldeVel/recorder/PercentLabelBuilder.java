/*
 * Defines the right-aligned percent readout beside the speed slider, 50 by 20 scaled pixels,
 * starting at 100%; PlayControlScreen rewrites it by id.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PercentLabelBuilder extends TextBuilder {
	PercentLabelBuilder(final ControlRowBuilder parent, final String id) {
		super(id);

		textHAlignRight();
		alignLeft();
		height(20 * Simulator.scale + "px");
		width(50 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		text("100%");
	}
}
