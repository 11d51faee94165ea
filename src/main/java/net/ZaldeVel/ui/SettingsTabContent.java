/*
 * Top-aligned vertical panel wrapping the settings list; tabBuilder is set first because the
 * list's descendants read it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsTabContent extends PanelBuilder {
		
		SettingsTab tabBuilder;
		
		SettingsTabContent(final SettingsTab parent) {
			this.tabBuilder = parent;
			this.childLayoutVertical();
			this.valignTop();
			this.textVAlignTop();
			this.panel(new SettingsTabList(this));
		}
}
