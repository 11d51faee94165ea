/*
 * Square focusable checkbox, 20 times Simulator.scale pixels on each side, with the id given by
 * its row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class DontShowAgainCheckboxBuilder extends CheckboxBuilder {
    DontShowAgainCheckboxBuilder(CheckboxRowBuilder row, String id) {
        super(id);
        this.height(Simulator.scale * 20 + "px");
        this.width(Simulator.scale * 20 + "px");
        this.focusable(true);
    }
}
