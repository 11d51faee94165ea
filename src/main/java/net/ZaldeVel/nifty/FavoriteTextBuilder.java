package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

/**
 * text to label the checkbox telling whether the current selection is a favorite
 */
final class FavoriteTextBuilder extends TextBuilder {
    /**
     * construct a text to label the checkbox telling whether the current selection is a favorite
     * @param parent parent panel
     */
    FavoriteTextBuilder(final TypeRowPanelBuilder parent) {
        // Right aligned, unlike the Favorites label, so the text ends beside the checkbox that
        // follows.
        alignRight();
        width(270 * Simulator.scale + "px");
        height(20 * Simulator.scale + "px");
        backgroundColor(GuiTheme.lightColor);
        color(Color.BLACK);
        font(FontManager.getInstance().getFontFileName());
        textHAlignRight();
        // Shows the value bound to favorite.
        text("$favorite");
    }
}
