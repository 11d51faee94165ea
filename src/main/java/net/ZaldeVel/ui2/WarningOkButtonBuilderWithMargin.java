/*
 * Focusable OK button, 100x22 px per scale unit, with a right margin of 10 per scale unit, calling
 * buttonWarningOk() on click. WarningPopup2 focuses it under the id that WarningButtonRowBuilder
 * supplies.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class WarningOkButtonBuilderWithMargin extends ButtonBuilder {
  WarningOkButtonBuilderWithMargin(final WarningButtonRowBuilder row, final String id, final String label) {
    super(id, label);
    width(100 * Simulator.scale + "px");
    height(22 * Simulator.scale + "px");
    alignRight();
    marginRight(10 * Simulator.scale + "px");
    focusable(true);
    this.interactOnClick("buttonWarningOk()");
  }
}
