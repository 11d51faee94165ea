/*
 * Builds the start-training button with the given id and label, 22 scaled pixels tall and
 * focusable, with width "*" sharing the row's free width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReplayStartOkButtonBuilder extends ButtonBuilder {
  
   ReplayStartOkButtonBuilder(ReplayStartRowPanelBuilder replayStartRowPanelBuilder, String 
     replayButtonOk, String string) {
      super(replayButtonOk, string);
      width("*");
      height(22 * Simulator.scale + "px");
      focusable(true);
   }
}
