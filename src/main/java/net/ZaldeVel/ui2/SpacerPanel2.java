/*
 * Empty 6-scaled-pixel gap between the name and key sections.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanel2 extends PanelBuilder {

    SpacerPanel2(ActivationContentPanel activationContentPanel) {
        super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
    }
}
