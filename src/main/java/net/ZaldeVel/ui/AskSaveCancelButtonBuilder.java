/*
 * Configures a Cancel button that cannot take focus and is 48% of its row's width; its height and
 * side margins are multiplied by Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class AskSaveCancelButtonBuilder extends ButtonBuilder {

   AskSaveCancelButtonBuilder(AskSaveButtonsRowBuilder owner, String id, String text) {
      super(id, text);
      this.width("48%");
      // For example, with scale 2 the height is 44px and each margin is 10px.
      this.height(22 * Simulator.scale + "px");
      this.marginLeft(5 * Simulator.scale + "px");
      this.marginRight(5 * Simulator.scale + "px");
      this.focusable(false);
   }
}
