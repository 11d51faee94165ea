/*
 * Full-width, non-focusable title bar in the theme's medium color, indented 10 scaled pixels, that
 * heads FeedForwardPanel with a FeedForwardTitleText caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class FeedForwardTitlePanel extends PanelBuilder {
	FeedForwardTitlePanel(final FeedForwardPanel a_owner) {
		super();

		this.childLayoutVertical();
		this.focusable(false);
		this.backgroundColor(GuiTheme.mediumColorHex);
		this.width("100%");
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new FeedForwardTitleText(this));
	}
}
