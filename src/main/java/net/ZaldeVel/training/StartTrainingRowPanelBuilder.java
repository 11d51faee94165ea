/*
 * Builds the reaction dialog's start row: a "startTraining" button with id reactionButtonOk and a
 * "close" button with id reactionButtonCancel, with labels read from the dialog's messages.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StartTrainingRowPanelBuilder extends PanelBuilder {
  
   StartTrainingRowPanelBuilder(ReactionDialogPanel reactionPanel) {
      childLayoutHorizontal();
      control(new StartTrainingOkButtonBuilder(this, "reactionButtonOk", 
        reactionPanel.dialog.popup.messages.getString("startTraining")));
      panel(new StartTrainingGapPanelBuilder(this));
      control(new StartTrainingCancelButtonBuilder(this, "reactionButtonCancel", 
        reactionPanel.dialog.popup.messages.getString("close")));
   }
}
