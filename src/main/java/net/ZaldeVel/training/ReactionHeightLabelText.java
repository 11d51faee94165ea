/*
 * Builds the left-aligned black height caption of the reaction dialog, 22 scaled pixels high, in
 * the shared font.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ReactionHeightLabelText extends TextBuilder {
  ReactionHeightLabelText(ReactionHeightLabelPanel panel) {       
        // initialize text
        this.height(22 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.textHAlignLeft();
        this.color(Color.BLACK);
        
        // Follows the chain of label panel, row, dialog panel and window to the popup, then reads
        // the height message.
        this.text(panel.parent.parent.dialog.popup.messages.getString("height"));
  }
}
