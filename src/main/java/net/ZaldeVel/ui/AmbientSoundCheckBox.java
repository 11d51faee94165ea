/*
 * Builds the ambient sound checkbox under the given id, right-aligned in a square whose side is 20
 * pixels times Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class AmbientSoundCheckBox extends CheckboxBuilder {

		AmbientSoundCheckBox(final AmbientSoundControlPanel parent, final String name) {
			super(name);
			this.alignRight();
			this.height((20 * Simulator.scale) +"px");
			this.width((20 * Simulator.scale) +"px");
		}
		
}
