/*
 * Focusable OK button, 100x22 px per scale unit, using Nifty's default input mapping and calling
 * buttonWarningOkMitCheckBox() on click. It is built from a WarningFooterPanelBuilder.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class WarningOkButtonBuilder2 extends ButtonBuilder {
  WarningOkButtonBuilder2(final WarningFooterPanelBuilder footer, final String id, final String label) {
    super(id, label);
    width(100 * Simulator.scale + "px");
    height(22 * Simulator.scale + "px");
    alignRight();
    focusable(true);
    this.inputMapping("de.lessvoid.nifty.input.mapping.DefaultInputMapping");
    this.interactOnClick("buttonWarningOkMitCheckBox()");
  }
}
