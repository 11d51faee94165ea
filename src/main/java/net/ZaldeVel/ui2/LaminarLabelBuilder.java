/*
 * Black, left-aligned label, 22 px per scale unit high. It shows the bundle's "direction" text,
 * reached through the label panel, row, wind settings panel and wind builder owners.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class LaminarLabelBuilder extends TextBuilder {

  LaminarLabelBuilder(final LaminarLabelPanelBuilder panel) {
    this.color(Color.BLACK);
    this.height(22 * Simulator.scale + "px");
    this.font(FontManager.getInstance().getFontFileName());
    this.textHAlignLeft();
    this.text(panel.owner.owner.windBuilder.owner.bundle.getString("direction"));
  }
}
