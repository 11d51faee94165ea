/*
 * Horizontal row, 22 pixels times the scale high, with the label panel left of the checkbox panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ShowHintsRowPanel extends PanelBuilder {
		
		RightColumnPanel parent;
		
		ShowHintsRowPanel(final RightColumnPanel parent) {
			// Stored first, since child constructors read it.
			this.parent = parent;
			this.childLayoutHorizontal();
			this.height((22 * Simulator.scale) +"px");
			this.panel(new ShowHintsLabelPanel(this));
			this.panel(new ShowHintsControlPanel(this));
		}
}
