/*
 * Second title bar, styled helixbar like the server bar, that keeps its owner so its text builder
 * can reach the popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ClientTitleBarPanelBuilder extends PanelBuilder {
	ServerContentPanelBuilder owner;

	ClientTitleBarPanelBuilder(final ServerContentPanelBuilder owner) {
		super();
		this.owner = owner;

		this.style("helixbar");

		this.text(new ClientTitleTextBuilder(this));
	}
}
