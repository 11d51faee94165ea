/*
 * Black, left-aligned caption for the published port row, 22 scaled pixels tall; unlike the other
 * captions, its text is a fixed English string and not a bundle lookup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PublishedPortLabel extends TextBuilder {

	PublishedPortLabel(PublishedPortLabelPanel published_port_label_panel) {
		height(22*Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text("Published port (optional)");
	}
}
