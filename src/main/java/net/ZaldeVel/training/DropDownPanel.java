/*
 * Lays out a half-width column holding the dropdownHeight control, which NoPitchPopup fills and
 * reads.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DropDownPanel extends PanelBuilder {
	DropDownPanel(DropDownRowPanel row) {
		width("50%");
		childLayoutVertical();
		
		control(new HeightDropDown3(this,"dropDownHeight"));
	}
}
