/*
 * Configures the reaction height drop-down: right-aligned, 22 scaled pixels high, showing up to
 * six entries when open, and kept out of keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReactionHeightDropDown extends DropDownBuilder {
  ReactionHeightDropDown(ReactionHeightColumn column, String id) {
            super(id);
         
            // initialize drop down
            this.alignRight();
            this.set("displayItems", "6");
            this.focusable(false);
            this.height(22 * Simulator.scale + "px");
        }
}
