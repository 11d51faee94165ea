package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * custom CheckboxBuilder to create a checkbox on the left side
 */
final class LeftCheckboxBuilder2 extends CheckboxBuilder {
    /**
     * construct a left checkbox
     * @param parent parent panel
     * @param id     identifier
     */
    LeftCheckboxBuilder2(final FilterRow2Panel parent, final String id) {
        super(id);
        // Same layout as LeftCheckboxBuilder: 10px left padding and a square 20px box, each
        // multiplied by Simulator.scale.
        paddingLeft(10 * Simulator.scale + "px");
        alignLeft();
        height(20 * Simulator.scale + "px");
        width(20 * Simulator.scale + "px");
    }
}
