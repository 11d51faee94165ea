/*
 * Left half of the height row, padded ten scaled pixels on each side, containing the height label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeightLabelPanel2 extends PanelBuilder {
    HeightRowPanel2 parent;

    HeightLabelPanel2(final HeightRowPanel2 heightRowPanel) {
        super();
        // This is set before the text is built, because the text reads it.
        this.parent = heightRowPanel;
        width("50%");
        childLayoutHorizontal();
        paddingLeft(Simulator.scale * 10 + "px");
        paddingRight(Simulator.scale * 10 + "px");
        text(new HeightLabelText2(this));
    }
}
