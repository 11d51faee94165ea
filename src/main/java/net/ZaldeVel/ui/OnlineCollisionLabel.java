/*
 * Black, left-aligned online collision label, 22 pixels times the scale high, with text from the
 * key onlineCollision.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class OnlineCollisionLabel extends TextBuilder {
		
		OnlineCollisionLabel(final OnlineCollisionLabelPanel parent) {
			this.height((22 * Simulator.scale) + "px");
			this.font(FontManager.getInstance().getFontFileName());
			this.textHAlignLeft();
			this.color(Color.BLACK);
			// Every ancestor must already hold its parent link when this runs.
			this.text(parent.parent.parent.parent.parent.parent.parent.builder.owner.strings.getString("onlineCollision"));			
		}
}
