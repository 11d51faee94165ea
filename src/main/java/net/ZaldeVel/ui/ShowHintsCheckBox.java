/*
 * Right-aligned checkbox under the given id, a square 20 pixels times Simulator.scale per side,
 * used in the hints row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class ShowHintsCheckBox extends CheckboxBuilder {

		ShowHintsCheckBox(final ShowHintsControlPanel parent, final String name) {
			super(name);
			this.alignRight();
			this.height((20 * Simulator.scale) +"px");
			this.width((20 * Simulator.scale) +"px");
		}
		
}
