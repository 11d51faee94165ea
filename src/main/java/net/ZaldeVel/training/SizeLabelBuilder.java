package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Builder for the size label text element.
 * Displays a left-aligned label localized via the "bpSize" resource bundle key.
 */
final class SizeLabelBuilder extends TextBuilder
{
   /**
    * Constructs the label with left alignment and localized text.
    *
    * @param cell  the parent label cell builder
    */
   SizeLabelBuilder(SizeCellBuilder cell)
   {
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
      font(FontManager.getInstance().getFontFileName());
      textHAlignLeft();                                             // Left-aligned text
      color(Color.BLACK);                                           // Black text color
      // If the "bpSize" key is missing from the bundle, getString throws MissingResourceException.
      text(cell.parent.parent.parent.parent.strings.getString("bpSize"));
   }
}
