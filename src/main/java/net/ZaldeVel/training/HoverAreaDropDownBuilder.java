/*
 * Configures the right-aligned hover-area drop-down, 22 times Simulator.scale pixels tall, which
 * cannot take focus and lists four items at a time when opened.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HoverAreaDropDownBuilder extends DropDownBuilder {
    HoverAreaDropDownBuilder(HoverAreaDropDownCellBuilder cell, String id) {
        super(id);
        this.alignRight();
        this.set("displayItems", "4");
        this.focusable(false);
        this.height(22 * Simulator.scale + "px");
    }
}
