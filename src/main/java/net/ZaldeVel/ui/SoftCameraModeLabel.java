package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * The Class SoftCameraModeLabel.
 */
final class SoftCameraModeLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new soft camera mode label.
	 *
	 * @param parent the parent
	 */
	SoftCameraModeLabel(final SoftCameraModeLabelPanel parent) {
		// The string is read through the chain SoftCameraModeLabelPanel, SoftCameraModePanel,
		// SettingsScreen. The bundle must contain "zoomSoftCameraMode", otherwise getString
		// throws.
		super();
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomSoftCameraMode"));
	}
	
	
	
}
