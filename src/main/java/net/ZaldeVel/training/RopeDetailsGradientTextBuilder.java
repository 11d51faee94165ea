/*
 * Builds a left-aligned black label 22 pixels times Simulator.scale tall, whose text is the
 * "ropeDetailsgrad" string reached up the chain from label panel to row, content panel, window
 * builder and popup bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RopeDetailsGradientTextBuilder extends TextBuilder {
    RopeDetailsGradientTextBuilder(final RopeDetailsLabelPanelBuilder parent) {
        this.height(22 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.textHAlignLeft();
        this.color(Color.BLACK);
        // Each link of this chain is a field set in a parent constructor before the child is
        // created, so none is null here.
        this.text(parent.parentRow.parentPanel.windowBuilder.owner.bundle.getString("ropeDetailsgrad"));
    }
}
