/*
 * Builds the right-aligned, non-focusable device dropdown, 22 scaled pixels high, showing the
 * requested number of items.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class DeviceDropDown extends DropDownBuilder {
    DeviceDropDown(DeviceDropDownPanel parent, String id, int displayItems) {
        super(id);

        this.alignRight();

        // Nifty control parameters are strings, so the count is converted.
        this.set("displayItems", String.valueOf(displayItems));

        this.focusable(false);

        this.height(22 * Simulator.scale + "px");
    }

}
