package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

/**
 * text to label the Favorites {@link de.lessvoid.nifty.controls.CheckBox}
 */
final class FavoritesTextBuilder extends TextBuilder {
    /**
     * construct a text to label the Favorites {@link de.lessvoid.nifty.controls.CheckBox}
     * @param parent parent panel
     */
    FavoritesTextBuilder(final TypeRowPanelBuilder parent) {
        alignLeft();
        width(270 * Simulator.scale + "px");
        // The 10px left margin separates this label from the Favorites checkbox just before it.
        marginLeft(10 * Simulator.scale + "px");
        height(20 * Simulator.scale + "px");
        backgroundColor(GuiTheme.lightColor);
        color(Color.BLACK);
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        // Shows the value bound to favorites.
        text("$favorites");
    }
}
