/*
 * Builds a row of scaled height: the 70% label panel, then the field with id "positionY" that
 * PositionButtonListener reads.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class YInputRow extends PanelBuilder {

	YInputRow(final PositionPanel parent) {
		super();
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new YLabelPanel(this));
		control(new YInputField(this, "positionY"));
	}
}
