/*
 * Builds the time constant caption as left-aligned black text in the FontManager font, 22 times
 * Simulator.scale tall, using the zoomTimeConstant key from the popup bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CameraVerticalZoomTimeConstantTextBuilder extends TextBuilder {

	CameraVerticalZoomTimeConstantTextBuilder(
			CameraVerticalZoomTimeConstantLabelBuilder parent) {

		height(22 * Simulator.scale + "px");

		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();

		color(Color.BLACK);

		text(parent.row.owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomTimeConstant"));
	}
}
