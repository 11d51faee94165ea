/*
 * Builds the rudder label: left-aligned black text in the FontManager font, 22 units times
 * Simulator.scale tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RudderLabelTextBuilder2 extends TextBuilder {

  RudderLabelTextBuilder2(RudderLabelPanelBuilder labelPanelBuilder) {
    height((22 * Simulator.scale) + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Five parent steps lead from the label panel through the checkbox row, left column, main row
    // and window content to the window builder, so any change to the nesting breaks this chain.
    text(labelPanelBuilder.parent.parent.parent.parent.parent.popup.bundle.getString("rudder"));
  }
}
