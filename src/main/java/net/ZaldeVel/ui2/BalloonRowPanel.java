/*
 * One row 22 scaled pixels tall, laid out left to right: a caption cell at 50% width, then two
 * checkbox cells at 25% each.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BalloonRowPanel extends PanelBuilder {
	ShadowSettingsContentPanel parent;

	BalloonRowPanel(ShadowSettingsContentPanel shadow_settings_content_panel) {
		// Must be set before the children are built, because the caption reads through it during
		// its construction.
		parent = shadow_settings_content_panel;
		childLayoutHorizontal();
		height(22*Simulator.scale + "px");

		panel(new BalloonLabelPanel(this));
		panel(new CastShadowBalloonPanel(this));
		panel(new ReceiveShadowBalloonPanel(this));
	}
}
