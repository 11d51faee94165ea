/*
 * Builds the "helixbar" panel for the slow-motion heading and keeps content so the text can reach
 * the strings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SlowMotionLabelPanelBuilder extends PanelBuilder {
   ReplayContentPanelBuilder content;
   
   SlowMotionLabelPanelBuilder(ReplayContentPanelBuilder content) {
      this.content = content;
      style("helixbar");
      text(new SlowMotionLabelTextBuilder(this));
   }
}
