/*
 * Right-aligned checkbox under the given id, 20 pixels times Simulator.scale per side, so a scale
 * of 2 gives 40.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class BareCheckBoxBuilder extends CheckboxBuilder {

		BareCheckBoxBuilder(final NoSafetyZoneCheckboxPanel parent, final String name) {
			super(name);
			this.alignRight();
			this.height((20 * Simulator.scale) +"px");
			this.width((20 * Simulator.scale) +"px");
		}
		
}
