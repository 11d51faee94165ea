/*
 * Left half of the near field row, padded 10 pixels times the scale on each side, holding its
 * label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NearFieldLabelPanel extends PanelBuilder {
		
		NearFieldLabelPanel(final NearFieldRowPanel parent) {
			this.width("50%");
			this.childLayoutHorizontal();
			this.paddingLeft((10 * Simulator.scale) + "px");
			this.paddingRight((10 * Simulator.scale) + "px");
			this.text(new NearFieldLabel(this));
		}
}
