/*
 * Left-aligned black caption 20 scaled pixels tall, with 4 more scaled pixels of padding, giving
 * the feed-forward title. It matches FeedForwardHeaderText2 setting for setting.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FeedForwardTitleText extends TextBuilder {
	FeedForwardTitleText(final FeedForwardTitlePanel a_owner) {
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
