package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Creates a row's left-hand text: black, left-aligned, 80% wide and 20px times scale high, showing
 * labels[index].
 */
final class RowLabelBuilder extends TextBuilder {
    RowLabelBuilder(RowBuilder owner, int index) {
        super();
        this.width("80%");
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * Simulator.scale + "px");
        this.color(Color.BLACK);
        // index must lie within labels, or ArrayIndexOutOfBoundsException is thrown while the row
        // is built.
        this.text(owner.owner.owner.owner.labels[index]);
    }
}
