/*
 * Empty vertical gap 16 scaled pixels tall in the root panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CompactSpacerPanel extends PanelBuilder {

    CompactSpacerPanel(StickRootPanelBuilder stickRootPanelBuilder) {
        super();
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
    }
}
