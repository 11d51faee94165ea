/*
 * Builds a half-width column that takes no focus and holds only the settings list; parent is
 * stored first so the list's rows can climb through it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsColumnPanel extends PanelBuilder {
	PromenadeRowBuilder parent;
	
	SettingsColumnPanel(PromenadeRowBuilder row) {
		parent = row;
		focusable(false);
		childLayoutHorizontal();
		width("50%");
		panel(new SettingsListPanel(this));
	}
	
}
