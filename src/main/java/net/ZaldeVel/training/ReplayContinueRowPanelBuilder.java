/*
 * Builds the training-mode button row: a "continueTraining" OK button and a "stopTraining" cancel
 * button, separated by an 8-pixel gap and split evenly through their "*" widths.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReplayContinueRowPanelBuilder extends PanelBuilder {
   
   ReplayContinueRowPanelBuilder(ReplayContentPanelBuilder content) {
      childLayoutHorizontal();
      control(new ReplayOkButtonBuilder(this, "replayButtonOk", 
        content.window.popup.strings.getString("continueTraining")));
      panel(new ReplayButtonGapPanelBuilder(this));
      control(new ReplayCancelButtonBuilder(this, "replayButtonCancel", 
        content.window.popup.strings.getString("stopTraining")));
   }
}
