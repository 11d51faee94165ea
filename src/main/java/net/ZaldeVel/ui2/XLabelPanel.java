/*
 * Builds the left-padded label panel that takes 70% of the X row, leaving 30% for the field.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class XLabelPanel extends PanelBuilder {

	XLabelPanel(final XInputRow inputRow) {
		super();
		width("70%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		text(new XLabelText(this));
	}
}
