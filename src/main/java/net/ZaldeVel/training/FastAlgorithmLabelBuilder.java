/*
 * Builds a right-aligned black label one fifth of its row wide, 20 pixels times Simulator.scale
 * tall, whose text is the localized "fastAlgorithm" string reached through the row builder's owner
 * chain.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FastAlgorithmLabelBuilder extends TextBuilder {
    FastAlgorithmLabelBuilder(final AlgorithmRowBuilder context) {
        this.width("20%");
        this.alignRight();
        this.textHAlignRight();
        this.height(20 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * Simulator.scale + "px");
        this.color(Color.BLACK);
        // The string is read while the builder is constructed, so a missing key makes
        // ResourceBundle.getString throw here rather than when the label is shown.
        this.text(context.owner.window.hover.bundle.getString("fastAlgorithm"));
    }
}
