package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Creates a row's right-hand text: black, right-aligned and 18% wide, showing values[index], the
 * value paired with labels[index].
 */
final class RowValueBuilder extends TextBuilder {
    RowValueBuilder(RowBuilder owner, int index) {
        super();
        this.width("18%");
        this.alignRight();
        this.textHAlignRight();
        this.height(20 * Simulator.scale + "px");
        this.color(Color.BLACK);
        this.font(FontManager.getInstance().getFontFileName());
        // index must also lie within values, which is read through the same four owner links as
        // labels.
        this.text(owner.owner.owner.owner.values[index]);
    }
}
