/*
 * Builds a black, left-aligned caption that uses the shared font file and is 22 times
 * Simulator.scale pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class AutoStartLabel extends TextBuilder {

	AutoStartLabel(AutoStartLabelPanel labelPanel) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);

		// The caption is the musicAutostart string, read by walking the owner chain up to a
		// resource bundle.
		text(labelPanel.owner.parent.builder.popup.bundle.getString("musicAutostart"));
	}

}
