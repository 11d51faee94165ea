/*
 * Builds the reverse label as black, left-aligned text in the shared font, 22 scaled pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ReverseLabelText extends TextBuilder {
    ReverseLabelText(final ReverseLabelPanel2 reverseLabelPanel) {
        height(Simulator.scale * 22 + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);
        // Five parent hops, through the row, TorqueDetailsPanel, TorqueSectionPanel and
        // TorqueRowPanelBuilder, reach windowBuilder; the key is reverse.
        text(reverseLabelPanel.parent.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("reverse"));
    }
}
