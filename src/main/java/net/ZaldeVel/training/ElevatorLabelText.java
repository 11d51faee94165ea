/*
 * Builds the elevator label as black, left-aligned text in the shared font, 22 scaled pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ElevatorLabelText extends TextBuilder {
  ElevatorLabelText(final ElevatorLabelPanel elevatorLabelPanel) {
    height(Simulator.scale * 22 + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Four parent hops, through the row and TorqueColumnPanelBuilder, reach windowBuilder; the
    // string is read under key controlTorqueElevator.
    text(elevatorLabelPanel.parent.parent.parent.parent.windowBuilder.popup.bundle
        .getString("controlTorqueElevator"));
  }
}
