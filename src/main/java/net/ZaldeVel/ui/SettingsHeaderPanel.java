/*
 * Builds a helixbar-styled header containing SettingsHeaderText, and keeps the parent
 * SettingsTabList in contentList.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsHeaderPanel extends PanelBuilder {

		
		SettingsTabList contentList;
		
		SettingsHeaderPanel(final SettingsTabList parent) {
			this.contentList = parent;
			this.style("helixbar");
			this.text(new SettingsHeaderText(this));
		}
}
