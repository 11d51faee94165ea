/*
 * Right-aligned, non-focusable drop-down 22 pixels times the scale high.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.menu.Simulator;

final class NearFieldDropDown extends DropDownBuilder {
		
		NearFieldDropDown(final NearFieldControlPanel parent, final String id) {
			super(id);
			this.alignRight();
			// Shows as many entries at once as ViewSettings has near field values, so four values
			// give displayItems 4.
			this.set("displayItems", Integer.toString(ViewSettings.getInstance().getNearFieldValues().length));
			this.focusable(false);
			this.height((22 * Simulator.scale) + "px");
		}
}
