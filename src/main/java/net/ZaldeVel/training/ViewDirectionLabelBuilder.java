/*
 * Creates the black, left-aligned view-direction label in the FontManager font, 22 times
 * Simulator.scale pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ViewDirectionLabelBuilder extends TextBuilder {
    ViewDirectionLabelBuilder(ViewDirectionLabelCellBuilder cell) {
        this.height(22 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.textHAlignLeft();
        this.color(Color.BLACK);
        // Reaches the bundle through the cell, row, SettingsListBuilder, SettingsColumnBuilder and
        // HoverContentRowBuilder, reading key viewDirection once, so the text is fixed at build
        // time.
        this.text(cell.owner.owner.owner.owner.rootPanel.window.hover.bundle.getString("viewDirection"));
    }
}
