package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

/**
 * custom left aligned text bound to "$text23"
 */
final class BoundTextBuilder2 extends TextBuilder {
    /**
     * construct a custom bound text
     * @param parent parent panel
     */
    BoundTextBuilder2(final FilterRow2Panel parent) {
        // Sizes scale with Simulator.scale; at scale 2 the text is 200px wide and 40px high.
        width(100 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        marginLeft(10 * Simulator.scale + "px");
        // The "$" prefix binds this label to text23 instead of showing it literally.
        text("$text23");
    }
}
