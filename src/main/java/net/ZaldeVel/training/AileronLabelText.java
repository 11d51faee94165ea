/*
 * Builds the aileron label as black, left-aligned text in the shared font, 22 scaled pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class AileronLabelText extends TextBuilder {
    AileronLabelText(final AileronLabelPanel aileronLabelPanel) {
        height(Simulator.scale * 22 + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);
        // Four parent hops (label panel, row, TorqueColumnPanelBuilder, then its parent) reach
        // windowBuilder, whose popup bundle supplies key controlTorqueAileron.
        text(aileronLabelPanel.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("controlTorqueAileron"));
    }
}
