/*
 * Builds a full-size, wrapped, left-aligned black text in the project font. Its content is the
 * message reached through the owner and parent chain of the info panel, so the panel's owner must
 * already be set.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.nifty.FontManager;

final class DetailTextBuilder extends TextBuilder
{
   // package private constructor.
   DetailTextBuilder(final InfoPanelBuilder infoPanel)
   {
      super();
      width("100%");
      height("100%");
      wrap(true);
      focusable(false);
      textHAlignLeft();
      textVAlignCenter();
      color(Color.BLACK);
      text(infoPanel.owner.parent.owner.owner.message);
      font(FontManager.getInstance().getFontFileName());
   }
}
