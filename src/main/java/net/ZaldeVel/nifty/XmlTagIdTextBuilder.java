/*
 * Builds the black, left-aligned tag id text. It is as wide as its 50-unit column and 20 units
 * high, with 4-unit left padding.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class XmlTagIdTextBuilder extends TextBuilder {

    XmlTagIdTextBuilder(XmlTagIdPanelBuilder parent) {
        width(( 50 * Simulator.scale) + "px");
        alignLeft();
        textHAlignLeft();
        height(( 20 * Simulator.scale) + "px");
        color(Color.BLACK);
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(( 4 * Simulator.scale) + "px");
        text("$tagid");
    }
}
