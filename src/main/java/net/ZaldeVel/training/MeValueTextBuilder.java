/*
 * Heading text for the Me column: the localized "me" string, reached through five parent links and
 * the window builder to the popup's bundle, drawn black, left-aligned, 22 scaled pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class MeValueTextBuilder extends TextBuilder {

    MeValueTextBuilder(final MeValuePanelBuilder parent) {
      this.height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
      this.textHAlignLeft();
      this.color(Color.BLACK);
      this.text(parent.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("me"));
    }
  }
