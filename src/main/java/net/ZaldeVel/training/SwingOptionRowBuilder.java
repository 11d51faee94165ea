/*
 * Builds the swing row, the last in the settings list, from a label cell and a checkbox cell side
 * by side, each 22 times Simulator.scale pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SwingOptionRowBuilder extends PanelBuilder {
    SettingsListBuilder owner;

    SwingOptionRowBuilder(SettingsListBuilder owner) {
        // Set first, because the label cell's label follows this link upward while it is being
        // built.
        this.owner = owner;
        this.childLayoutHorizontal();
        this.height(22 * Simulator.scale + "px");
        this.panel(new SwingLabelCellBuilder(this));
        this.panel(new SwingCheckboxCellBuilder(this));
    }
}
