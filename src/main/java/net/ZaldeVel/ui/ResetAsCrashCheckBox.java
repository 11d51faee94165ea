/*
 * Right-aligned checkbox under the given id, a square 20 pixels times Simulator.scale per side,
 * used in the reset-as-crash row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class ResetAsCrashCheckBox extends CheckboxBuilder {

		ResetAsCrashCheckBox(final ResetAsCrashControlPanel parent, final String name) {
			super(name);
			this.alignRight();
			this.height((20 * Simulator.scale) +"px");
			this.width((20 * Simulator.scale) +"px");
		}
		
}
