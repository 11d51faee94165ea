/*
 * Builds the adaptive view angle caption as left-aligned black text in the FontManager font, using
 * the verticalViewAngleAdaptive key from the popup bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class VerticalViewAngleAdaptiveTextBuilder extends TextBuilder {

	
	VerticalViewAngleAdaptiveTextBuilder(VerticalViewAngleAdaptiveLabelBuilder parent) {
		
		// The height is 22 times scale, so a scale of 2 gives 44 pixels, the same as the row
		// height.
		height(22*Simulator.scale + "px");

		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);

		text(parent.row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("verticalViewAngleAdaptive"));
	}

	
}
