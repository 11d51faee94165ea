/*
 * Builds a right-aligned, non-focusable checkbox that is square, with each side 20 times
 * Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutoStartCheckBox extends CheckboxBuilder {
	AutoStartCheckBox(AutoStartCheckPanel panel, String id) {
		super(id);
		
		alignRight();
		
		width(20*Simulator.scale+"px");
		height(20*Simulator.scale+"px");
		
		focusable(false);
	}
}
