/*
 * A fixed, unscaled 6-pixel gap in the control column.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SpacerPanelBuilder2 extends PanelBuilder {
	SpacerPanelBuilder2(final ControlPanelBuilder parent) {
		height("6px");
	}
}
