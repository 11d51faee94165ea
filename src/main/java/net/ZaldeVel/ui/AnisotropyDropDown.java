/*
 * Right-aligned, non-focusable drop-down 22 pixels times the scale high, whose list shows five
 * entries at a time.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class AnisotropyDropDown extends DropDownBuilder {
		
		AnisotropyDropDown(final AnisotropyControlPanel parent, final String id) {
			super(id);
			this.alignRight();
			this.set("displayItems", "5");
			this.focusable(false);
			this.height((22 * Simulator.scale) + "px");
		}
}
