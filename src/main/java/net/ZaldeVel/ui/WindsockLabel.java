/*
 * Black, left-aligned windsock label, 22 pixels times the scale high, with text from the key
 * showWindsock.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class WindsockLabel extends TextBuilder {
		
		WindsockLabel(final WindsockLabelPanel parent) {
			this.height((22 * Simulator.scale) + "px");
			this.font(FontManager.getInstance().getFontFileName());
			this.color(Color.BLACK);
			this.textHAlignLeft();
			// Every ancestor must already hold its parent link when this constructor runs.
			this.text(parent.parent.parent.parent.parent.parent.parent.builder.owner.strings.getString("showWindsock"));
		}
}
