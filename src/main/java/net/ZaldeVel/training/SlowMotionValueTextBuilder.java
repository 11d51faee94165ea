/*
 * Builds the right-aligned black percentage label whose id is the second argument;
 * ReplayPopup.updateSliderLabel finds it by that id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SlowMotionValueTextBuilder extends TextBuilder {
   
   SlowMotionValueTextBuilder(SlowMotionValuePanelBuilder content, String 
      sliderSlowValue) {
      super(sliderSlowValue);
      height(22 * Simulator.scale + "px");
      width("100%");
      font(FontManager.getInstance().getFontFileName());
      textHAlignRight();
      color(Color.BLACK);
      // The initial text matches the slider's initial 100; loadSettings replaces it with the
      // stored value.
      text("100%");
   }
}
