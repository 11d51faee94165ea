/*
 * Builds a 20 by 20 scaled-unit checkbox whose 20-unit right margin separates it from the label
 * that follows it in the row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class Use5ChannelsCheckbox extends CheckboxBuilder {
    Use5ChannelsCheckbox(Use5ChannelsRowPanel row, String id) {
        super(id);

        this.width(20 * Simulator.scale + "px");
        this.height(20 * Simulator.scale + "px");
        this.marginRight(20 * Simulator.scale + "px");
    }
}
