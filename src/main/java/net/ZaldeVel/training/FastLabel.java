/*
 * Builds the right-aligned black label at the fast end of the algorithm slider. It takes a fifth
 * of the row's width and has a scaled height and left padding.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FastLabel extends TextBuilder {
  FastLabel(AlgorithmSliderRow row) {      
            // initialize text
            this.width("20%");
            this.alignRight();
            this.textHAlignRight();
            this.height(20 * Simulator.scale + "px");
            this.font(FontManager.getInstance().getFontFileName());
            this.paddingLeft(4 * Simulator.scale + "px");
            this.color(Color.BLACK);
            
            // Caption comes from the fastAlgorithm key of the bundle, reached through the row's
            // parent and that parent's parent.
            this.text(row.parent.parent.popup.bundle.getString("fastAlgorithm"));
        }
}
