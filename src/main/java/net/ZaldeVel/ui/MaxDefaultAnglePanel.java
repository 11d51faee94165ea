package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class MaxDefaultAnglePanel.
 */
final class MaxDefaultAnglePanel extends PanelBuilder
{

	
	/** The owner. */
	SettingsScreen owner;
	
	/**
	 * Instantiates a new max default angle panel.
	 *
	 * @param owner the owner
	 */
	MaxDefaultAnglePanel(final SettingsScreen owner) {
		super();
        this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new MaxDefaultAngleLabelPanel(this));
		// Uses IntegerTextFieldBuilder instead of a dedicated field class. Default "50", and the
		// id carries the localization suffix.
		control(new IntegerTextFieldBuilder(this, "cameraMaximalAngle"+ owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, "50"));
	}
	

	
}
