/*
 * Builds a left-aligned horizontal panel holding the standard-device checkbox, 30 pixels times
 * scale wide, with side margins of 10 pixels times scale.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DevicePanelBuilder extends PanelBuilder {

	DevicePanelBuilder(final ButtonRowPanel2 buttonRowPanel2) {
		childLayoutHorizontal();
		width(30 * scale + "px");
		alignLeft();
		marginLeft(10 * scale + "px");
		marginRight(10 * scale + "px");

		control(new StandardCheckboxBuilder(this, "checkboxStandard"));
	}
}
