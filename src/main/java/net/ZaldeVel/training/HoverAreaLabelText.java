/*
 * Builds the left-aligned black hover-area caption, 22 scaled pixels high, in the shared font.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HoverAreaLabelText extends TextBuilder {
  HoverAreaLabelText(HoverAreaLabelPanel panel) {       
            // initialize text
            this.height(22 * Simulator.scale + "px");
            this.font(FontManager.getInstance().getFontFileName());
            this.textHAlignLeft();
            this.color(Color.BLACK);
            
            // Follows six parent links up from the label panel to the owner with the bundle, then
            // reads the hoverAreaSize string.
            this.text(panel.parent.parent.parent.parent.parent.parent.popup.bundle.getString("hoverAreaSize"));
        }
}
