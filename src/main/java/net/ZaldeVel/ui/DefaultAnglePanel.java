package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class DefaultAnglePanel.
 */
final class DefaultAnglePanel extends PanelBuilder
{
	
	/** The owner. */
	SettingsScreen owner;
	
	/**
	 * Instantiates a new default angle panel.
	 *
	 * @param owner the owner
	 */
	DefaultAnglePanel(final SettingsScreen owner) {
		super();
        this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new DefaultAngleLabelPanel(this));
		// Default "30". The id has no "Horizontal" part, unlike the zoom fields, but still carries
		// the suffix.
		control(new DefaultAngleField(this, "cameraDefaultAngle" + owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, "30"));
	}
	

	
}
