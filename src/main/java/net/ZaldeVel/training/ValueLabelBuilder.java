/*
 * Builds a right-aligned black label one fifth of its row wide and 20 pixels times Simulator.scale
 * tall, styled like FastAlgorithmLabelBuilder; the value argument goes to the TextBuilder
 * constructor, while the displayed text is set to "1".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ValueLabelBuilder extends TextBuilder {
    ValueLabelBuilder(final AlgorithmRowBuilder context, final String value) {
        super(value);
        this.width("20%");
        this.alignRight();
        this.textHAlignRight();
        this.height(20 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * Simulator.scale + "px");
        this.color(Color.BLACK);
        this.text("1");
    }
}
