/*
 * Builds the black, left-aligned label for the reference-distance row. It reads its zoomRefDist
 * string by following owner links back to the settings popup's bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.menu.Simulator;

final class CameraDistanceLabelText extends TextBuilder {
	CameraDistanceLabelText(CameraDistanceLabelPanel panel) {
		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);
		
		// Every link in this chain must already be set when this constructor runs; a null link
		// throws NullPointerException.
		this.text(panel.row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomRefDist"));
	}
}
