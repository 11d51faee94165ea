/*
 * Title text for the first bar in the shared font and helixtext style, reading sessionDetails from
 * the popup's bundle through bar, content panel, window builder and popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.nifty.FontManager;

final class ServerTitleTextBuilder extends TextBuilder {
	ServerTitleTextBuilder(final ServerTitleBarPanelBuilder owner) {
		this.font(FontManager.getInstance().getFontFileName());
		this.style("helixtext");
		this.font(FontManager.getInstance().getFontFileName());
		this.text(owner.owner.owner.owner.bundle.getString("sessionDetails"));
	}
}
