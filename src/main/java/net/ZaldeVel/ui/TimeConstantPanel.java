package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class TimeConstantPanel.
 */
final class TimeConstantPanel extends PanelBuilder
{
	
	/** The owner. */
	SettingsScreen owner;
	
	/**
	 * Instantiates a new time constant panel.
	 *
	 * @param owner the owner
	 */
	TimeConstantPanel(final SettingsScreen owner) {
		super();
        this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new TimeConstantLabelPanel(this));
		// Default "30". The id carries the localization suffix, so lookups must append it too.
		control(new TimeConstantField(this, "cameraHorizontalZoomTimeConstant" + owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, "30"));
	}
	

	
}
