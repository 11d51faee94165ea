package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class FpvModePanel.
 */
final class FpvModePanel extends PanelBuilder
{
	
	/** The owner. */
	final SettingsScreen owner;
	
	/**
	 * Instantiates a new fpv mode panel.
	 *
	 * @param owner the owner
	 */
	FpvModePanel(final SettingsScreen owner) {
		// Row height scales with Simulator.scale; a value of 2 gives "44px". The label
		// panel is added first, so it sits left of the drop-down.
		super();
		this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new FpvModeLabelPanel(this));
		panel(new FpvModeDropDownPanel(this));
	}
	
	
	
}
