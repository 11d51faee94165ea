/*
 * Black, left-aligned label 22 pixels times the scale high, using the FontManager font and the
 * fixed text Near field rather than a key lookup.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NearFieldLabel extends TextBuilder {
		
		NearFieldLabel(final NearFieldLabelPanel parent) {
			this.height((22 * Simulator.scale) + "px");
			this.font(FontManager.getInstance().getFontFileName());
			this.textHAlignLeft();
			this.color(Color.BLACK);
			this.text("Near field");
		}
}
