/*
 * Builds the thrust label as black, left-aligned text in the shared font, 22 scaled pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ThrustLabelText extends TextBuilder {
  ThrustLabelText(final ThrustLabelPanel thrustLabelPanel) {
    height(Simulator.scale * 22 + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Four parent hops, through the row and TorqueColumnPanelBuilder, reach windowBuilder; the key
    // is controlTorqueThrust.
    text(thrustLabelPanel.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("controlTorqueThrust"));
  }
}
