/*
 * Header bar styled "helixbar" holding the title text; it keeps its content panel so the text can
 * reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeaderBarPanel extends PanelBuilder {
	ShadowSettingsContentPanel parent;

	HeaderBarPanel(ShadowSettingsContentPanel shadow_settings_content_panel) {
		parent = shadow_settings_content_panel;
		style("helixbar");
		text(new HeaderTextBuilder(this));
	}
}
