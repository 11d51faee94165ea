/*
 * Checkbox builder that is left aligned, 20 by 20 px times Simulator.scale, and not focusable, so
 * it never takes keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class RudderHelixCheckboxBuilder extends CheckboxBuilder {

    RudderHelixCheckboxBuilder(RudderHelixPanelBuilder panel, String name) {
        super(name);

        alignLeft();
        width(20 * Simulator.scale + "px");
        height(20 * Simulator.scale + "px");
        focusable(false);
    }
}
