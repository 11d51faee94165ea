package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class InnerAreaPanel.
 */
final class InnerAreaPanel extends PanelBuilder
{
	
	/** The owner. */
	SettingsScreen owner;
	
	/**
	 * Instantiates a new inner area panel.
	 *
	 * @param owner the owner
	 */
	InnerAreaPanel(final SettingsScreen owner) {
		super();
        this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new InnerAreaLabelPanel(this));
		// Default "30". The id is "cameraHorizontalZoomInnerArea" plus the localization suffix.
		control(new InnerAreaField(this, "cameraHorizontalZoomInnerArea" + owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, "30"));
	}
	

	
}
