/*
 * Left-aligned black caption 20 scaled pixels tall, with a further 4 scaled pixels of left
 * padding, showing the fixed feed-forward section title in the shared font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FeedForwardHeaderText2 extends TextBuilder {
	FeedForwardHeaderText2(final FeedForwardHeaderPanel a_owner) {
		super();

		this.alignLeft();
		this.textHAlignLeft();
		this.height(20 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.paddingLeft(4 * Simulator.scale + "px");
		this.color(Color.BLACK);
		this.text("Feed Forward Factors");
	}
}
