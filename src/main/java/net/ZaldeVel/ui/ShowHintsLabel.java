/*
 * Black, left-aligned hints label, 22 pixels times the scale high, with text from the key
 * showHints.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ShowHintsLabel extends TextBuilder {
		
		ShowHintsLabel(final ShowHintsLabelPanel parent) {
			this.height((22 * Simulator.scale) + "px");
			this.color(Color.BLACK);
			this.font(FontManager.getInstance().getFontFileName());
			this.textHAlignLeft();
			this.color(Color.BLACK);
			// Every ancestor must already hold its parent link when this constructor runs.
			this.text(parent.parent.parent.parent.parent.parent.parent.builder.owner.strings.getString("showHints"));
		}
}
