/*
 * Empty centered gap, 6 scaled pixels tall, placed between rows of the shadow settings form.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ShadowSpacerPanel extends PanelBuilder {

	ShadowSpacerPanel(ShadowSettingsContentPanel shadow_settings_content_panel) {
		childLayoutCenter();
		height(6*Simulator.scale + "px");
	}
}
