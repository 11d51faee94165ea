/*
 * Builds the continue-training button, 22 scaled pixels tall, filling its share of the row; it is
 * focusable, so the popup's scheduled focus can land on it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReplayOkButtonBuilder extends ButtonBuilder {
  
   ReplayOkButtonBuilder(ReplayContinueRowPanelBuilder row, String 
     replayButtonOk, String string) {
      super(replayButtonOk, string);
      width("*");
      height(22 * Simulator.scale + "px");
      focusable(true);
   }
}
