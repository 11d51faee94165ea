/*
 * Passes popup state into the type control: whether favorites exist, localized reload and favorite
 * labels, and how many entries to show. It reads hasSelection, strings and visibleItems, so the
 * popup must set them before it builds the window.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.ControlBuilder;

final class TypeControlBuilder extends ControlBuilder {
    
    TypeControlBuilder(LoadContentBuilder contentBuilder, String typeId, String typeControl) {
        super(typeId, typeControl);
        
        set("hasFavorites", contentBuilder.panelBuilder.windowBuilder.popup.hasSelection + "");
        set("reload", contentBuilder.panelBuilder.windowBuilder.popup.strings.getString("filterReload"));
        set("favorites", contentBuilder.panelBuilder.windowBuilder.popup.strings.getString("favorites"));
        set("favorite", contentBuilder.panelBuilder.windowBuilder.popup.strings.getString("favorite"));
        set("numberDisplayItems",
                contentBuilder.panelBuilder.windowBuilder.popup.visibleItems + "");
    }
    
}
