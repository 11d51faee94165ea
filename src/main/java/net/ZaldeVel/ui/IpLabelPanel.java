/*
 * Builds the IP label column, 20 percent of the row, padded 10 scaled pixels each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IpLabelPanel extends PanelBuilder {

    IpLabelPanel(IpRowPanel parent) {
        super();

        // Set before IpLabelText, which reads panel.parent.parent.
        this.parent = parent;

        width("20%");

        childLayoutHorizontal();

        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");

        text(new IpLabelText(this));

    }

    IpRowPanel parent;

}
