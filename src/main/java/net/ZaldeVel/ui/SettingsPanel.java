/*
 * Clipped, non-focusable panel on the light theme colour, 400 by 2100 pixels times the scale,
 * laying a spacer beside a text block of the given text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class SettingsPanel extends PanelBuilder {

		SettingsPanel(final AboutPopup parent, final String text) {
			this.childLayoutHorizontal();
			this.width((400 * Simulator.scale) + "px");
			this.height((2100 * Simulator.scale) + "px");
			this.childClip(true);
			this.focusable(false);
			this.backgroundColor(GuiTheme.lightColor);
			this.panel(new SettingsPanelSpacer(this));
			this.text(new TextBlockBuilder(this, text));
		}
}
