package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

/**
 * custom text to show the selected value
 */
final class ResolutionValueTextBuilder extends TextBuilder {
    /**
     * construct custom text to show the selected value
     * @param parent parent panel
     */
    ResolutionValueTextBuilder(final ResolutionRowBuilder parent) {
        alignRight();
        // The 270px width plus a 10px right margin, both times Simulator.scale, leaves the
        // dropdown room at the right edge.
        width(270 * Simulator.scale + "px");
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        marginRight(10 * Simulator.scale + "px");
        color(Color.BLACK);
        textHAlignRight();
        // Shows the value bound to preferredResolution rather than literal text.
        text("$preferredResolution");
    }
}
