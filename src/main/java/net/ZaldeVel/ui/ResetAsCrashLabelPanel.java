/*
 * Left 80 percent of the reset-as-crash row, padded on both sides, holding its label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ResetAsCrashLabelPanel extends PanelBuilder {
		
		ResetAsCrashRowPanel parent;
		
		ResetAsCrashLabelPanel(final ResetAsCrashRowPanel parent) {
			// Assigned first: the label's constructor reads it.
			this.parent = parent;
			this.width("80%");
			this.childLayoutHorizontal();
			this.paddingLeft((10 * Simulator.scale) + "px");
			this.paddingRight((10 * Simulator.scale) + "px");
			this.text(new ResetAsCrashLabel(this));
		}
}
