/*
 * Builds the right half of the speed row, holding dropdown "dropDownRevolveTime" in a vertical
 * layout.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RevolveTimePanel extends PanelBuilder {
	RevolveTimePanel(SpeedRowPanel parentPanel) {
		width("50%");
		childLayoutVertical();
		control(new RevolveTimeDropDown(this, "dropDownRevolveTime"));
	}
}
