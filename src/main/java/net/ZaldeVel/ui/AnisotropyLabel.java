/*
 * Black, left-aligned anisotropy label, 22 pixels times the scale high, whose text comes from the
 * key anisotropyFilter.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class AnisotropyLabel extends TextBuilder {
		
		AnisotropyLabel(final AnisotropyLabelPanel parent) {
			this.height((22 * Simulator.scale) + "px");
			this.font(FontManager.getInstance().getFontFileName());
			this.textHAlignLeft();
			this.color(Color.BLACK);
			// Climbs through tabContent and the tab's owner, so each link must already be set.
			this.text(parent.parent.parent.tabContent.tabBuilder.owner.parent.builder.owner.strings.getString("anisotropyFilter"));
		}
}
