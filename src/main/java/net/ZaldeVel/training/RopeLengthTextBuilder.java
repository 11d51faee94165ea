/*
 * Builds a left-aligned black label 22 pixels times Simulator.scale tall whose text is the
 * "ropeLength" string, read through the label panel, row, content panel and window builder from
 * the popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RopeLengthTextBuilder extends TextBuilder {
    RopeLengthTextBuilder(final RopeLengthLabelPanelBuilder parent) {
        this.height(22 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.textHAlignLeft();
        this.color(Color.BLACK);
        this.text(parent.parentRow.parentPanel.windowBuilder.owner.bundle.getString("ropeLength"));
    }
}
