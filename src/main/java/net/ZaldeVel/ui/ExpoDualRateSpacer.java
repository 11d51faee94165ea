/*
 * An empty panel 200 scaled pixels wide that indents the expo/dual-rate checkbox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ExpoDualRateSpacer extends PanelBuilder {

    ExpoDualRateSpacer(ExpoDualRateRow row) {
        this.width(200 * Simulator.scale + "px");
    }

}
