/*
 * Configures the hover-area drop-down: right-aligned, 22 scaled pixels high, showing up to four
 * entries when open, and kept out of keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverAreaDropDown extends DropDownBuilder {
  HoverAreaDropDown(HoverAreaDropDownPanel panel, String id) {
            super(id);
         
            // initialize drop down
            this.alignRight();
            this.set("displayItems", "4");
            this.focusable(false);
            this.height(22 * Simulator.scale + "px");
        }
}
