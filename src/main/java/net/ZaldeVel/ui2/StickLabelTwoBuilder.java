package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;

/**
 * Builds label text2, which showStep rewrites at every step of the wizard.
 */
final class StickLabelTwoBuilder extends TextBuilder
{

   StickLabelTwoBuilder(final StickTopPanelBuilder topPanel, final String id)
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
      // Placeholder text that is overwritten by the first showStep call.
      text(topPanel.rootPanel.window.popup.bundle.getString("longStringStick"));
   }
}
