/*
 * Builds a half-width column that holds one drop-down control with the id dropDownTime.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ArTimeDropColumn extends PanelBuilder {
	ArTimeDropColumn(ControlsRowPanel parent) {
		width("50%");
		childLayoutVertical();
		control(new ArTimeDropDown(this, "dropDownTime"));
	}
}
