/*
 * Builds the reaction dialog's training row: "continueTraining" with id reactionButtonOk and
 * "stopTraining" with id reactionButtonCancel, labelled from the dialog's messages.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrainingButtonRowPanelBuilder extends PanelBuilder {
   
   TrainingButtonRowPanelBuilder(ReactionDialogPanel reactionPanel) {
      childLayoutHorizontal();
      control(new TrainingOkButtonBuilder(this, "reactionButtonOk", 
        reactionPanel.dialog.popup.messages.getString("continueTraining")));
      panel(new TrainingButtonGapPanelBuilder(this));
      control(new TrainingCancelButtonBuilder(this, "reactionButtonCancel", 
        reactionPanel.dialog.popup.messages.getString("stopTraining")));
   }
}
