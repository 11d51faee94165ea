/*
 * Left half of the far field row, padded 10 pixels times the scale on each side, holding its
 * label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FarFieldLabelPanel extends PanelBuilder {
		
		FarFieldLabelPanel(final FarFieldRowPanel parent) {
			this.width("50%");
			this.childLayoutHorizontal();
			this.paddingLeft((10 * Simulator.scale) + "px");
			this.paddingRight((10 * Simulator.scale) + "px");
			this.text(new FarFieldLabel(this));
		}
}
