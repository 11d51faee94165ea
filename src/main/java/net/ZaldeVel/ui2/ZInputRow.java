/*
 * Builds a row of scaled height: the 70% label panel, then the field with id "positionZ" that
 * PositionButtonListener reads.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ZInputRow extends PanelBuilder {

	ZInputRow(final PositionPanel parent) {
		super();
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new ZLabelPanel(this));
		control(new ZInputField(this, "positionZ"));
	}
}
