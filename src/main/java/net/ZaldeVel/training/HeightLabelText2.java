/*
 * Builds the height label as black, left-aligned text in the shared font, 22 scaled pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HeightLabelText2 extends TextBuilder {
    HeightLabelText2(final HeightLabelPanel2 heightLabelPanel) {
        height(Simulator.scale * 22 + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);
        // Five parent hops (row, TorqueDetailsPanel, TorqueSectionPanel, TorqueRowPanelBuilder,
        // then its parent) reach windowBuilder; the key is height.
        text(heightLabelPanel.parent.parent.parent.parent.parent.windowBuilder.popup.bundle.getString("height"));
    }
}
