/*
 * Builds the left-aligned black label at the slow end of the algorithm slider. It takes a fifth of
 * the row's width and has a scaled height and left padding.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SlowLabel extends TextBuilder {
  SlowLabel(AlgorithmSliderRow panel) {      
            // initialize text
            this.width("20%");
            this.alignLeft();
            this.textHAlignLeft();
            this.height(20 * Simulator.scale + "px");
            this.font(FontManager.getInstance().getFontFileName());
            this.paddingLeft(4 * Simulator.scale + "px");
            this.color(Color.BLACK);
            
            // Caption comes from the slowAlgorithm key of the bundle, reached through the row's
            // parent and that parent's parent.
            this.text(panel.parent.parent.popup.bundle.getString("slowAlgorithm"));
        }
}
