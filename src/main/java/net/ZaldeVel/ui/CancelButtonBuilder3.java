/*
 * Cancel button of 150 by 22 px, scaled, with 5 px margins on each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder3
extends ButtonBuilder {
   CancelButtonBuilder3(ButtonsPanelBuilder parent, String id, String text) {
      super(id, text);
      this.alignRight();
      this.width(150 * Simulator.scale + "px");
      this.height(22 * Simulator.scale + "px");
      this.marginLeft(5 * Simulator.scale + "px");
      this.marginRight(5 * Simulator.scale + "px");
      // Not focusable, unlike the OK button, which is the one the popup schedules focus on.
      this.focusable(false);
   }
}
