/*
 * Black, left-aligned sun label, 22 pixels times the scale high, with text from the key showSun.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ShowSunLabel extends TextBuilder {
		
		ShowSunLabel(final ShowSunLabelPanel parent) {
			this.height((22 * Simulator.scale) + "px");
			this.font(FontManager.getInstance().getFontFileName());
			this.color(Color.BLACK);
			this.textHAlignLeft();
			// Every ancestor must already hold its parent link when this runs.
			this.text(parent.parent.parent.parent.parent.parent.parent.builder.owner.strings.getString("showSun"));
		}
}
