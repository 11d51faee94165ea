/*
 * Builds a full-width helixbar header, padded 10 scaled pixels, holding the sticks title text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SticksHeaderPanel extends PanelBuilder {
    ControllerContentPanel parent;

    SticksHeaderPanel(ControllerContentPanel parent) {
        super();

        // Must precede SticksHeaderText, which reads parent.parent.window.
        this.parent = parent;

        childLayoutVertical();

        focusable(false);

        style("helixbar");

        width("100%");

        paddingLeft(10 * Simulator.scale + "px");

        text(new SticksHeaderText(this));
    }

}
