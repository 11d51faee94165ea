/*
 * Builds the non-training button row: a "startTraining" button and a "close" button separated by a
 * gap, using the same ids as the training row so ButtonClickedListener handles both.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReplayStartRowPanelBuilder extends PanelBuilder {
  
   ReplayStartRowPanelBuilder(ReplayContentPanelBuilder content) {
      childLayoutHorizontal();
      control(new ReplayStartOkButtonBuilder(this, "replayButtonOk", 
        content.window.popup.strings.getString("startTraining")));
      panel(new ReplayStartButtonGapPanelBuilder(this));
      control(new WideButtonBuilder(this, "replayButtonCancel", 
        content.window.popup.strings.getString("close")));
   }
}
