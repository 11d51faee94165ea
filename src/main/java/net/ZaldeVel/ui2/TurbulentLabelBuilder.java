/*
 * Black, left-aligned label, 22 px per scale unit high. It shows the bundle's "speedkmh" text,
 * reached through the label panel, row and wind settings owners.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class TurbulentLabelBuilder extends TextBuilder {

  TurbulentLabelBuilder(final TurbulentLabelPanelBuilder panel) {
    this.height(22 * Simulator.scale + "px");
    this.font(FontManager.getInstance().getFontFileName());
    this.textHAlignLeft();
    this.color(Color.BLACK);
    this.text(panel.owner.owner.windBuilder.owner.bundle.getString("speedkmh"));
  }
}
