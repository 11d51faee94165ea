/*
 * Builds the status line "text1", which shows a placeholder until StickMoverInitializer replaces
 * it with the found or not-found message.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;

final class SearchStatusTextBuilder
extends TextBuilder {
   SearchStatusTextBuilder(StickMoverPanelBuilder parent, String id) {
      super(id);
      this.alignLeft();
      this.textHAlignLeft();
      this.height(20 * Simulator.scale + "px");
      this.width("100%");
      this.font(FontManager.getInstance().getFontFileName());
      // Unlike the checkbox label, it is indented by 10 px scaled.
      this.paddingLeft(10 * Simulator.scale + "px");
      this.backgroundColor(GuiTheme.lightColor);
      this.color(Color.BLACK);
      this.text("... searching ...");
   }
}
