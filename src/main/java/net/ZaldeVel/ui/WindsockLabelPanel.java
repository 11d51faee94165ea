/*
 * Left 80 percent of the windsock row, padded on both sides, holding its label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class WindsockLabelPanel extends PanelBuilder {
		
		WindsockRowPanel parent;
		
		WindsockLabelPanel(final WindsockRowPanel parent) {
			// Assigned first: the label's constructor reads it.
			this.parent = parent;
			this.width("80%");
			this.childLayoutHorizontal();
			this.paddingLeft((10 * Simulator.scale) + "px");
			this.paddingRight((10 * Simulator.scale) + "px");
			this.text(new WindsockLabel(this));
		}
}
