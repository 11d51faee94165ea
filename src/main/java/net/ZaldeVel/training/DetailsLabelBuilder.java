package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Builder for the area label text element.
 * Displays a left-aligned label localized via the "bpArea" resource bundle key.
 */
final class DetailsLabelBuilder extends TextBuilder
{
   /**
    * Constructs the label with left alignment.
    *
    * @param cell  the parent label cell builder
    */
   DetailsLabelBuilder(DetailsCellBuilder cell)
   {
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
      font(FontManager.getInstance().getFontFileName());
      textHAlignLeft();                                             // Left-aligned text
      color(Color.BLACK);                                           // Black text
      // Walks cell → row → window panel → popup to get the bundle. If the "bpArea" key is missing,
      // getString throws.
      text(cell.parent.parent.parent.parent.strings.getString("bpArea"));
   }
}
