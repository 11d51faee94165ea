package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class MinDefaultAnglePanel.
 */
final class MinDefaultAnglePanel extends PanelBuilder
{
	
	/** The owner. */
	SettingsScreen owner;
	
	/**
	 * Instantiates a new min default angle panel.
	 *
	 * @param owner the owner
	 */
	MinDefaultAnglePanel(final SettingsScreen owner) {
		super();
        this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new MinDefaultAngleLabelPanel(this));
		// Default "10", below the "50" default of the maximal angle row. The id carries the
		// localization suffix.
		control(new MinDefaultAngleField(this, "cameraMinimalAngle" + owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, "10"));
	}
	

	
}
