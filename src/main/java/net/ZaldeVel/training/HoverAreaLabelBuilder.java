/*
 * Creates the black, left-aligned hover-area-size label in the FontManager font, 22 times
 * Simulator.scale pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HoverAreaLabelBuilder extends TextBuilder {
    HoverAreaLabelBuilder(HoverAreaLabelCellBuilder cell) {
        this.height(22 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.textHAlignLeft();
        this.color(Color.BLACK);
        // Reaches the bundle through the cell, row, SettingsListBuilder, SettingsColumnBuilder and
        // HoverContentRowBuilder, reading key hoverAreaSize once at build time.
        this.text(cell.owner.owner.owner.owner.rootPanel.window.hover.bundle.getString("hoverAreaSize"));
    }
}
