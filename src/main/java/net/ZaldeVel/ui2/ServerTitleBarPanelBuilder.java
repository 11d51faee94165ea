/*
 * First title bar, styled helixbar, that keeps its owner so its text builder can reach the popup's
 * bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ServerTitleBarPanelBuilder extends PanelBuilder {
	ServerContentPanelBuilder owner;

	ServerTitleBarPanelBuilder(final ServerContentPanelBuilder owner) {
		super();
		this.owner = owner;

		this.style("helixbar");

		this.text(new ServerTitleTextBuilder(this));
	}
}
