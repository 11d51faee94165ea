/*
 * Builds a row of scaled height: the 70% label panel, then the field with id "positionX" that
 * PositionButtonListener reads.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class XInputRow extends PanelBuilder {

	XInputRow(final PositionPanel parent) {
		super();
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new XLabelPanel(this));
		control(new XInputField(this, "positionX"));
	}
}
