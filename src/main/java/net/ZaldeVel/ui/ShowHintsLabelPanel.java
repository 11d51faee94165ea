/*
 * Left 80 percent of the hints row, padded on both sides, holding its label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ShowHintsLabelPanel extends PanelBuilder {
		
		ShowHintsRowPanel parent;
		
		ShowHintsLabelPanel(final ShowHintsRowPanel parent) {
			// Assigned first: the label's constructor reads it.
			this.parent = parent;
			this.width("80%");
			this.childLayoutHorizontal();
			this.paddingLeft((10 * Simulator.scale) + "px");
			this.paddingRight((10 * Simulator.scale) + "px");
			this.text(new ShowHintsLabel(this));
		}
}
