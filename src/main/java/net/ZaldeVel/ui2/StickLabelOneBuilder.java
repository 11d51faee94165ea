package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;

/**
 * Builds label text1. Its id must match the one that showStep looks up.
 */
final class StickLabelOneBuilder extends TextBuilder
{
   // package private constructor.
   StickLabelOneBuilder(final StickTopPanelBuilder topPanel, final String id)
   {
      super(id);
      alignLeft();
      textHAlignLeft();
      height(20 * Simulator.scale + "px");
      width("100%");
      font(FontManager.getInstance().getFontFileName());
      paddingLeft(4 * Simulator.scale + "px");
      backgroundColor(GuiTheme.lightColor);
      color(Color.BLACK);
      // Placeholder text that showStep(0) replaces right after the window is built.
      text(topPanel.rootPanel.window.popup.bundle.getString("longStringStick"));
   }
}
