/*
 * Adds an empty 6 times Simulator.scale pixel gap that SettingsListBuilder places between the
 * hover-area and inverted rows.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FirstSpacerBuilder extends PanelBuilder {
    FirstSpacerBuilder(SettingsListBuilder list) {
        this.childLayoutCenter();
        this.height(6 * Simulator.scale + "px");
    }
}
