/*
 * Builds the black, left-aligned label of the five-channel row, 300 by 20 scaled units with 4
 * units of left padding. It reads use5Channels from the controller popup's bundle through the row,
 * content panel and window.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.menu.Simulator;

final class Use5ChannelsText extends TextBuilder {
    Use5ChannelsText(Use5ChannelsRowPanel row) {
        this.width(300 * Simulator.scale + "px");
        this.alignLeft();
        this.textHAlignLeft();
        this.height(20 * Simulator.scale + "px");
        this.font(FontManager.getInstance().getFontFileName());
        this.paddingLeft(4 * Simulator.scale + "px");
        this.color(Color.BLACK);
        
        this.text(row.parent.window.app.bundle.getString("use5Channels"));
    }
}
