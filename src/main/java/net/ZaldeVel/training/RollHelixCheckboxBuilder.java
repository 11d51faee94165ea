/*
 * Configures a left-aligned square checkbox, 20 times Simulator.scale pixels per side, that cannot
 * take focus; a scale of 1 gives 20 by 20.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollHelixCheckboxBuilder extends CheckboxBuilder {
    RollHelixCheckboxBuilder(RollHelixRowBuilder row, String id) {
        super(id);
        this.alignLeft();
        this.width(20 * Simulator.scale + "px");
        this.height(20 * Simulator.scale + "px");
        this.focusable(false);
    }
}
