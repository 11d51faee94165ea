/*
 * Adds an empty, centre-laid-out gap panel 6 times Simulator.scale pixels tall, so a scale of 2
 * gives 12.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class EighthSpacerBuilder extends PanelBuilder {
    EighthSpacerBuilder(HoverRootPanelBuilder root) {
        this.childLayoutCenter();
        this.height(6 * Simulator.scale + "px");
    }
}
