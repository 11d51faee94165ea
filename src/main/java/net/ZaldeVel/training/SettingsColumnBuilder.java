/*
 * Builds a half-width, horizontal column that cannot take focus and holds the settings list.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SettingsColumnBuilder extends PanelBuilder {
    HoverContentRowBuilder owner;

    SettingsColumnBuilder(HoverContentRowBuilder owner) {
        // Set before SettingsListBuilder is created, because labels deep in that list read this
        // field to reach rootPanel.
        this.owner = owner;
        this.focusable(false);
        this.childLayoutHorizontal();
        this.width("50%");
        this.panel(new SettingsListBuilder(this));
    }
}
