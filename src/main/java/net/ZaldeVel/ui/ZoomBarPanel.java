package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The Class ZoomBarPanel.
 */
final class ZoomBarPanel extends PanelBuilder 
{
	
	/** The owner. */
	SettingsScreen owner;
	
	/**
	 * Instantiates a new zoom bar panel.
	 *
	 * @param owner the owner
	 */
	ZoomBarPanel(final SettingsScreen owner) {
		super();
        this.owner = owner;
		// The "helixbar" style gives this bar its look; no explicit size or layout is set here.
		style("helixbar");
   	    text(new ZoomBarText(this));
	}
	
	
	
}
