/*
 * Builds a half-width horizontal cell, padded 10 × Simulator.scale pixels on each side, whose only
 * content is an empty label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HalfWidthSpacerRow extends PanelBuilder {
	HalfWidthSpacerRow(ControlRowPanelBuilder parentPanel) {
		width("50%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new EmptyLabel(this));
	}
}
