/*
 * Builds a focusable checkbox 30 pixels wide and 20 tall, both times Simulator.scale, with a right
 * margin for a checkbox row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class SettingCheckbox extends CheckboxBuilder {

	SettingCheckbox(final CheckboxRowPanel panel, final String id) {
		super(id);
		height(20 * Simulator.scale + "px");
		width(30 * Simulator.scale + "px");
		marginRight(10 * Simulator.scale + "px");
		focusable(true);
	}
}
