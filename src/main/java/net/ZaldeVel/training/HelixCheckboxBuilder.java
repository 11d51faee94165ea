/*
 * Configures a left-aligned square checkbox, 20 times Simulator.scale pixels per side, that cannot
 * take focus; a scale of 1.5 gives 30 by 30.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class HelixCheckboxBuilder extends CheckboxBuilder {
    HelixCheckboxBuilder(HoverRollMeCellBuilder cell, String id) {
        super(id);
        this.alignLeft();
        this.width(20 * Simulator.scale + "px");
        this.height(20 * Simulator.scale + "px");
        this.focusable(false);
    }
}
