/*
 * An empty panel 200 scaled units wide that indents the rest of the ignore-pitch row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IgnorePitchSpacerPanel extends PanelBuilder {
    IgnorePitchSpacerPanel(IgnorePitchRowPanel row) {
        this.width(200 * Simulator.scale + "px");
    }
}
