/*
 * Builds the slow-motion heading in the "helixtext" style from the localized "slowMotionFactor"
 * string.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class SlowMotionLabelTextBuilder extends TextBuilder {
   
   SlowMotionLabelTextBuilder(SlowMotionLabelPanelBuilder label) {
      style("helixtext");
      text(label.content.window.popup.strings.getString("slowMotionFactor"));
   }
}
