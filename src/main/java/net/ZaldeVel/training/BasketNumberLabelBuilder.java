package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Builder for the number label text element.
 * Displays a left-aligned label localized via the "bpNumber" resource bundle key.
 */
final class BasketNumberLabelBuilder extends TextBuilder
{
   /**
    * Constructs the label with left alignment and localized text.
    *
    * @param cell  the parent label cell builder
    */
   BasketNumberLabelBuilder(BasketNumberCellBuilder cell)
   {
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
      font(FontManager.getInstance().getFontFileName());
      textHAlignLeft();                                             // Left-aligned text
      color(Color.BLACK);                                           // Black text color
      // Repeats the previous call with the same color, so it has no further effect.
      color(Color.BLACK);                                           // Set again
      // The chain walks row → window panel → its parent → popup to reach the bundle. A missing
      // "bpNumber" key makes getString throw MissingResourceException.
      text(cell.parent.parent.parent.parent.strings.getString("bpNumber"));
   }
}
