/*
 * Puts the dropDownDirection control in the right half of the direction row, the id the popup uses
 * to fill, restore and read it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DirectionDropDownPanelBuilder extends PanelBuilder {
	DirectionDropDownPanelBuilder(DirectionRowPanelBuilder parent) {
		width("50%");
		childLayoutVertical();
		control(new DirectionDropDownBuilder(this, "dropDownDirection"));
	}
}
