/*
 * Right-aligned, non-focusable drop-down 22 pixels times Simulator.scale tall, whose open list
 * shows six items at a time; LassoPopup adds the entries later.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class LengthDropDownBuilder extends DropDownBuilder {
    LengthDropDownBuilder(final RopeLengthDropDownPanelBuilder parent, final String id) {
        super(id);
        this.alignRight();
        this.set("displayItems", "6");
        this.focusable(false);
        this.height(22 * Simulator.scale + "px");
    }
}
