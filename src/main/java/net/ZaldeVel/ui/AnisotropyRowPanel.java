/*
 * Row, 22 pixels times the scale high, with the label half left of the drop-down half.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AnisotropyRowPanel extends PanelBuilder {
		
		SettingsTabList parent;
		
		AnisotropyRowPanel(final SettingsTabList parent) {
			// Stored first, since child constructors read it.
			this.parent = parent;
			this.childLayoutHorizontal();
			this.height((22 * Simulator.scale) +"px");
			this.panel(new AnisotropyLabelPanel(this));
			this.panel(new AnisotropyControlPanel(this));
		}
}
