/*
 * Builds the right-aligned black text that shows the slider's value, taking a fifth of the row's
 * width, with height and padding scaled to the display.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class AlgorithmValueText extends TextBuilder {
  AlgorithmValueText(AlgorithmSliderRow row, String id) {
            super(id);
           
            // initialize text
            this.width("20%");
            this.alignRight();
            this.textHAlignRight();
            this.height(20 * Simulator.scale + "px");
            this.font(FontManager.getInstance().getFontFileName());
            this.paddingLeft(4 * Simulator.scale + "px");
            this.color(Color.BLACK);
            
            // Starting text, shown until something sets this element's text again through its id.
            this.text("1");
        }
}
