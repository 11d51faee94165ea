package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * custom CheckboxBuilder to create a checkbox on the left side
 */
final class LeftCheckboxBuilder extends CheckboxBuilder {
    /**
     * construct a left checkbox
     * @param parent parent panel
     * @param id     identifier
     */
    LeftCheckboxBuilder(final FilterRow2Panel parent, final String id) {
        super(id);
        // Every size is the base pixel value times Simulator.scale, so a scale of 2 turns the 10px
        // padding into 20px.
        paddingLeft(10 * Simulator.scale + "px");
        alignLeft();
        height(20 * Simulator.scale + "px");
        // Width and height stay equal, so the box stays square at any scale.
        width(20 * Simulator.scale + "px");
    }
}
