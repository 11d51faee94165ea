/*
 * Empty, left-aligned black text, 22 scaled pixels tall in the FontManager font, filling the
 * heading row's label cell so only the column headings show.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

final class MeLabelTextBuilder2 extends TextBuilder {

    MeLabelTextBuilder2(final MeLabelPanelBuilder2 parent) {
      this.height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
      this.textHAlignLeft();
      this.color(Color.BLACK);
      this.text("");
    }
  }
