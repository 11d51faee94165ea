/*
 * OK button, sized like Cancel at 150 by 22 px scaled, with 5 px side margins.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder3
extends ButtonBuilder {
   OkButtonBuilder3(ButtonsPanelBuilder parent, String id, String text) {
      super(id, text);
      this.alignRight();
      this.width(150 * Simulator.scale + "px");
      this.height(22 * Simulator.scale + "px");
      this.marginLeft(5 * Simulator.scale + "px");
      this.marginRight(5 * Simulator.scale + "px");
      // The only focusable button of the pair, and the popup schedules focus on its id after
      // opening.
      this.focusable(true);
   }
}
