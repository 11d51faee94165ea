/*
 * Left half of the anisotropy row, padded on both sides, holding its label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AnisotropyLabelPanel extends PanelBuilder {
		
		AnisotropyRowPanel parent;
		
		AnisotropyLabelPanel(final AnisotropyRowPanel parent) {
			// Assigned first: the label's constructor reads it.
			this.parent = parent;
			this.width("50%");
			this.childLayoutHorizontal();
			this.paddingLeft((10 * Simulator.scale) + "px");
			this.paddingRight((10 * Simulator.scale) + "px");
			this.text(new AnisotropyLabel(this));
		}
}
