/*
 * Builds the horizontal panel, 350 scaled pixels wide, at the left of a keyboard row, holding the
 * function label.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FunctionPanelBuilder extends PanelBuilder {

	FunctionPanelBuilder(KeyboardPanelBuilder builder) {
		width(350 * Simulator.scale + "px");
		childLayoutHorizontal();
		text(new FunctionLabelBuilder(this));
	}
}
