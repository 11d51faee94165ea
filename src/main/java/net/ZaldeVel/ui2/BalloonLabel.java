/*
 * Builds the balloon row's caption as left-aligned black text, 22 scaled pixels tall, with its
 * string looked up under "shadowBalloon" in the popup's resource bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class BalloonLabel extends TextBuilder {

	BalloonLabel(BalloonLabelPanel balloon_label_panel) {
		height(22*Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// The bundle is reached through the label panel, row, content panel, window and popup, so
		// each of those parent fields must already be set.
		text(balloon_label_panel.parent.parent.window.popup.bundle.getString("shadowBalloon"));
	}
}
