/*
 * Configures an OK button with the same 48% width, scaled 22px height and 5px side margins as the
 * matching Cancel button.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class AskSaveOkButtonBuilder extends ButtonBuilder {

   AskSaveOkButtonBuilder(AskSaveButtonsRowBuilder owner, String id, String text) {
      super(id, text);
      this.width("48%");
      this.height(22 * Simulator.scale + "px");
      this.marginLeft(5 * Simulator.scale + "px");
      this.marginRight(5 * Simulator.scale + "px");
      // Unlike the Cancel button in this row, this button can take keyboard focus.
      this.focusable(true);
   }
}
