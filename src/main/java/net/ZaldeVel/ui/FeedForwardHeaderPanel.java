/*
 * Full-width, non-focusable header bar for the feed-forward section of ControlSettingsPanel. It
 * uses the theme's medium color, is indented 10 scaled pixels and holds a FeedForwardHeaderText2
 * caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class FeedForwardHeaderPanel extends PanelBuilder {
	FeedForwardHeaderPanel(final ControlSettingsPanel a_owner) {
		super();

		this.childLayoutVertical();
		this.focusable(false);
		this.backgroundColor(GuiTheme.mediumColorHex);
		this.width("100%");
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new FeedForwardHeaderText2(this));
	}
}
