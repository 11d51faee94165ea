/*
 * Creates the black slow-algorithm label at the left of the algorithm row, 20% wide and 20 times
 * Simulator.scale pixels tall, inset by 4 times Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SlowAlgorithmLabelBuilder extends TextBuilder {
    SlowAlgorithmLabelBuilder(AlgorithmRowBuilder row) {
        this.width("20%");
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * Simulator.scale + "px");
        this.color(Color.BLACK);
        // Reads key slowAlgorithm from the hover bundle via row.owner, which AlgorithmRowBuilder
        // assigns before building this label.
        this.text(row.owner.window.hover.bundle.getString("slowAlgorithm"));
    }
}
