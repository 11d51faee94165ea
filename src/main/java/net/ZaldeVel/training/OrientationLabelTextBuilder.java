package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Black left-aligned label whose text is the localized "rtOrientation" string.
 */
final class OrientationLabelTextBuilder extends TextBuilder {
   
   OrientationLabelTextBuilder(OrientationLabelPanelBuilder label) {
      height(22 * Simulator.scale + "px");
      font(FontManager.getInstance().getFontFileName());
      textHAlignLeft();
      color(Color.BLACK);
      // Reads the bundle through row, popup, dialog and popup, so each of those must already
      // be set when this builder runs.
      text(label.row.popup.dialog.popup.messages
        .getString("rtOrientation"));
   }
}
