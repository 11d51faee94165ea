/*
 * Builds a left-aligned black label 22 pixels times Simulator.scale tall whose text is the
 * "ropeWidth" string, read through the label panel, row, content panel and window builder from the
 * popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RopeWidthTextBuilder extends TextBuilder {
    RopeWidthTextBuilder(final RopeWidthLabelPanelBuilder parent) {
        this.height(22 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.textHAlignLeft();
        this.color(Color.BLACK);
        this.text(parent.parentRow.parentPanel.windowBuilder.owner.bundle.getString("ropeWidth"));
    }
}
