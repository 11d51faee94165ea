/*
 * Row of the settings tab list, 22 pixels times the scale high, with the label half left of the
 * drop-down half.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NearFieldRowPanel extends PanelBuilder {
		
		NearFieldRowPanel(final SettingsTabList parent) {
			this.childLayoutHorizontal();
			this.height((22 * Simulator.scale) +"px");
			this.panel(new NearFieldLabelPanel(this));
			this.panel(new NearFieldControlPanel(this));
		}
}
