/*
 * Builds the rotation speed label as black, left-aligned text in the shared font, 22 scaled pixels
 * tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RotationLabelText extends TextBuilder {
  RotationLabelText(final RotationLabelPanel rotationLabelPanel) {
    height(Simulator.scale * 22 + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Five parent hops, through the row, TorqueDetailsPanel, TorqueSectionPanel and
    // TorqueRowPanelBuilder, reach windowBuilder; the key is rotationSpeed.
    text(rotationLabelPanel.parent.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("rotationSpeed"));
  }
}
