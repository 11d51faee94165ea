/*
 * Builds the continue-training OK button, 22 scaled pixels tall and focusable, with width "*"
 * sharing the row's free width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TrainingOkButtonBuilder extends ButtonBuilder {
   
   TrainingOkButtonBuilder(TrainingButtonRowPanelBuilder trainingButtonRowPanelBuilder, String 
     reactionButtonOk, String string) {
      super(reactionButtonOk, string);
      width("*");
      height(22 * Simulator.scale + "px");
      focusable(true);
   }
}
