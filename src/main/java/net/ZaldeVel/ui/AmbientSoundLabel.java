/*
 * Builds the black, left-aligned ambient sound label, 22 pixels times the scale high, whose text
 * comes from the key useAmbientSound.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class AmbientSoundLabel extends TextBuilder {
		
		AmbientSoundLabel(final AmbientSoundLabelPanel parent) {
			this.height((22 * Simulator.scale) + "px");
			this.color(Color.BLACK);
			this.font(FontManager.getInstance().getFontFileName());
			this.textHAlignLeft();
			this.color(Color.BLACK);
			// Each ancestor must already hold its parent link when this constructor runs.
			this.text(parent.parent.parent.parent.parent.parent.parent.builder.owner.strings.getString("useAmbientSound"));
		}
}
