/*
 * Named tab holding the settings content; owner is stored first since descendants read it during
 * construction.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class SettingsTab extends TabBuilder {
		
		SettingsTabGroup owner;
		
		SettingsTab(final SettingsTabGroup owner, final String name) {
			super(name);
			this.owner = owner;
			this.panel(new SettingsTabContent(this));
		}
}
