/*
 * Builds a stop-training button with the given id and label, 22 scaled pixels tall, with width "*"
 * for an even share of the row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TrainingCancelButtonBuilder extends ButtonBuilder {
   
   TrainingCancelButtonBuilder(TrainingButtonRowPanelBuilder row, String 
      reactionButtonCancel, String string) {
      super(reactionButtonCancel, string);
      width("*");
      height(22 * Simulator.scale + "px");
   }
}
