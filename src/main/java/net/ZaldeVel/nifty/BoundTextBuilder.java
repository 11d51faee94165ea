package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

/**
 * custom left aligned text bound to "$text22"
 */
final class BoundTextBuilder extends TextBuilder {
    /**
     * construct a custom bound text
     * @param parent parent panel
     */
    BoundTextBuilder(final FilterRow2Panel parent) {
        // Sizes are base pixels times Simulator.scale; with scale 1.5 the 100px width becomes
        // 150px.
        width(100 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        marginLeft(10 * Simulator.scale + "px");
        // The leading "$" marks text22 as a value looked up at render time rather than literal
        // text.
        text("$text22");
    }
}
