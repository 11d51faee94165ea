/*
 * Left half of the reverse row, padded ten scaled pixels on each side, containing the reverse
 * label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseLabelPanel2 extends PanelBuilder {
    ReverseRowPanel2 parent;

    ReverseLabelPanel2(final ReverseRowPanel2 parent) {
        super();
        // This is set before the text is built, because the text reads it.
        this.parent = parent;
        width("50%");
        childLayoutHorizontal();
        paddingLeft(Simulator.scale * 10 + "px");
        paddingRight(Simulator.scale * 10 + "px");
        text(new ReverseLabelText(this));
    }
}
