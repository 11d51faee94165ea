/*
 * Configures the dropDownTime drop-down to be right-aligned and unfocusable, show six items at
 * once, and stand 22 px times Simulator.scale high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class ArTimeDropDown extends DropDownBuilder {

	ArTimeDropDown(ArTimeDropColumn arTimeDropColumn, String string) {
		super(string);
		alignRight();
		set("displayItems", "6");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}

}
