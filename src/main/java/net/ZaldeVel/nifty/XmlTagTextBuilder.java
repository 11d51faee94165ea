/*
 * Builds the black, left-aligned tag text, 200 by 20 units with 4-unit left padding. The text is
 * clipped and shows the tag parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class XmlTagTextBuilder extends TextBuilder {

    XmlTagTextBuilder(XmlTagPanelBuilder parent) {
        width(( 200 * Simulator.scale) + "px");
        alignLeft();
        textHAlignLeft();
        height(( 20 * Simulator.scale) + "px");
        color(Color.BLACK);
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(( 4 * Simulator.scale) + "px");
        childClip(true);
        text("$tag");
    }
}
