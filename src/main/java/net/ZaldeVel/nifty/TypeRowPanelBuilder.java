/*
 * Builds one horizontal row of the Type control, holding the type drop-down, a favorites checkbox
 * with its label, a label with the favorite checkbox, and the Reload button panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * panel for {@link TypePanelBuilder}
 */
final class TypeRowPanelBuilder extends PanelBuilder {
    /**
     * construct panel for {@link TypePanelBuilder}
     * @param parent parent panel
     */
    TypeRowPanelBuilder(final TypePanelBuilder parent) {
        super();
        // With a horizontal layout, children sit left to right in the order they are added below,
        // so reordering these calls moves them on screen.
        childLayoutHorizontal();
        focusable(false);
        width("100%");
        control(new TypeDropDownBuilder(this, "#dropDownType"));
        control(new FavoritesCheckboxBuilder(this, "#checkFavorites"));
        text(new FavoritesTextBuilder(this));
        text(new FavoriteTextBuilder(this));
        control(new FavoriteCheckboxBuilder(this, "#checkFavorite"));
        panel(new ReloadPanelBuilder(this));
    }
}
