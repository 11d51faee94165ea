package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class MaxAngularVelocityPanel.
 */
final class MaxAngularVelocityPanel extends PanelBuilder
{
	
	/** The owner. */
	SettingsScreen owner;
	
	/**
	 * Instantiates a new max angular velocity panel.
	 *
	 * @param owner the owner
	 */
	MaxAngularVelocityPanel(final SettingsScreen owner) {
		super();
        this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new MaxAngularVelocityLabelPanel(this));
		// The field goes straight into the row with no wrapping panel. The default text "30"
		// applies until a stored value replaces it, and the id carries the localization suffix.
		control(new MaxAngularVelocityField(this, "cameraHorizontalZoomMaximalAngularVelocity" + owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, "30"));
	}
	

	
}
