/*
 * Builds the reverse row from a label cell and a checkbox cell side by side, each half the width,
 * 22 times Simulator.scale pixels tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseOptionRowBuilder extends PanelBuilder {
    SettingsListBuilder owner;

    ReverseOptionRowBuilder(SettingsListBuilder owner) {
        // Set first, because the label cell's label follows this link upward while it is being
        // built.
        this.owner = owner;
        this.childLayoutHorizontal();
        this.height(22 * Simulator.scale + "px");
        this.panel(new ReverseLabelCellBuilder(this));
        this.panel(new ReverseCheckboxCellBuilder(this));
    }
}
