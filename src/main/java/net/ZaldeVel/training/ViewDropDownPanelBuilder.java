/*
 * Places a SpareDropDown, given the name dropDownDirection, in a half-width panel that stacks its
 * children vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ViewDropDownPanelBuilder extends PanelBuilder {
	ViewDropDownPanelBuilder(HeliportSettingsRow parent) {
		width("50%");
		childLayoutVertical();
		control(new SpareDropDown(this, "dropDownDirection"));
	}
}
