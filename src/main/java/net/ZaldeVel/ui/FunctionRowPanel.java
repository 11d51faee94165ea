/*
 * Builds the header row with function, stick and invert columns. At scale 1 the 10-pixel padding
 * and columns of 130, 130 and 40 pixels use 310 pixels.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FunctionRowPanel extends PanelBuilder {
    ControllerContentPanel parent;


    FunctionRowPanel(ControllerContentPanel parent) {
        super();

        // Must precede the header texts, which read row.parent.
        this.parent = parent;

        childLayoutHorizontal();

        focusable(false);

        width("100%");

        paddingLeft(10 * Simulator.scale + "px");

        text(new FunctionHeaderText(this));

        text(new StickHeaderText(this));

        text(new InvertHeaderText(this));

    }

}
