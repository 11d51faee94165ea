/*
 * Defines a reusable Nifty control that joins the filter layout to a controller class and a menu
 * key mapping.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class FilterControl extends ControlDefinitionBuilder {
  FilterControl(final ControlManager controlManager,
                final String name) {
    super(name);
    // The controller and the input mapping are given by class name, and Nifty loads them when the
    // control is built.
    controller("net.ZaldeVel.nifty.FilterController");
    inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");

    panel(new FilterPanel(this));
  }
}
