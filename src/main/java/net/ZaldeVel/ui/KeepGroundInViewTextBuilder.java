/*
 * Builds the keep-ground-in-view caption as left-aligned black text in the FontManager font, using
 * the keepGroundInView key from the popup bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class KeepGroundInViewTextBuilder extends TextBuilder {

	
	KeepGroundInViewTextBuilder(KeepGroundInViewLabelBuilder parent) {
		
		// The height is 22 times scale, so a scale of 2 gives 44 pixels, matching the row.
		height(22*Simulator.scale + "px");

		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);

		text(parent.row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("keepGroundInView"));
	}

	
}
