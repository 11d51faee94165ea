/*
 * Left-aligned black label in the ambient row, 22 scaled pixels tall, in FontManager's font. Its
 * text is bundle key "soundOn", reached through the chain of name panel, row, sound panel, window
 * and popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SoundOnLabelBuilder extends TextBuilder {
	SoundOnLabelBuilder(AmbientNamePanelBuilder namePanel) {
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(namePanel.parentRow.parentPanel.window.popup.bundle.getString("soundOn"));
	}
}
