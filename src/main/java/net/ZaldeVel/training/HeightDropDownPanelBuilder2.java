/*
 * Puts the dropDownHeight control in the right half of the height row, the id the popup uses to
 * fill, restore and read it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeightDropDownPanelBuilder2 extends PanelBuilder {
	HeightDropDownPanelBuilder2(HeightRowPanelBuilder2 parent) {
		width("50%");
		childLayoutVertical();
		control(new HeightDropDownBuilder2(this, "dropDownHeight"));
	}
}
