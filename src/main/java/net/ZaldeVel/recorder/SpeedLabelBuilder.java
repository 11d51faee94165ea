/*
 * Defines the left-aligned speed caption, 100 by 20 scaled pixels, with its text taken from the
 * owner's bundle.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SpeedLabelBuilder extends TextBuilder {
	SpeedLabelBuilder(final ControlRowBuilder parent, final String id) {
		super(id);

		textHAlignLeft();
		alignLeft();
		height(20 * Simulator.scale + "px");
		width(100 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		// Goes through row, panel and window, so each of those fields must be set before this
		// builder is created.
		text(parent.panel.window.owner.bundle.getString("recorderSpeed"));
	}
}
