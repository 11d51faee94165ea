/*
 * Title bar text in the shared font and helixtext style, whose string is looked up in the popup's
 * bundle through bar, content panel, window builder and popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.nifty.FontManager;

final class ClientTitleTextBuilder extends TextBuilder {
	ClientTitleTextBuilder(final ClientTitleBarPanelBuilder owner) {
		this.font(FontManager.getInstance().getFontFileName());
		this.style("helixtext");
		this.text(owner.owner.owner.owner.bundle.getString("clientYourComputer"));
	}
}
