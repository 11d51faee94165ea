/*
 * Builds a full-width row, 25 scaled pixels high, holding spacer, checkbox and label; at scale 1
 * these take 200 + 40 + 300 = 540 pixels.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ExpoDualRateRow extends PanelBuilder {
    ControllerContentPanel parent;

    ExpoDualRateRow(ControllerContentPanel parent) {
        super();

        // Assigned before the label, which reads row.parent.
        this.parent = parent;

        width("100%");

        height(25 * Simulator.scale + "px");

        childLayoutHorizontal();

        panel(new ExpoDualRateSpacer(this));

        control(new ExpoDualRateCheckBox(this, "ignoreExpoDualRate"));

        text(new ExpoDualRateLabel(this));
    }

}
