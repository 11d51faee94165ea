/*
 * Puts the dropDownSpeed control in the right half of the speed row, the id the popup fills,
 * restores and reads.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SpeedDropDownPanelBuilder extends PanelBuilder {
	SpeedDropDownPanelBuilder(SpeedRowPanelBuilder2 parent) {
		width("50%");
		childLayoutVertical();
		control(new SpeedDropDownBuilder(this, "dropDownSpeed"));
	}
}
