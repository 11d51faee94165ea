/*
 * Builds a cancel button with the given id and label, 22 scaled pixels tall; width "*" lets it
 * share the row's remaining width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartTrainingCancelButtonBuilder extends ButtonBuilder {
   
   StartTrainingCancelButtonBuilder(StartTrainingRowPanelBuilder row, String 
      reactionButtonCancel, String string) {
      super(reactionButtonCancel, string);
      width("*");
      height(22 * Simulator.scale + "px");
   }
}
