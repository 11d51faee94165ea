/*
 * Left half of the aileron row: a horizontal panel with ten scaled pixels of padding on each side,
 * holding the row's label text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AileronLabelPanel extends PanelBuilder {
    AileronRowPanel parent;

    AileronLabelPanel(final AileronRowPanel parent) {
        super();
        // This is set before the text is built, because the text walks up through it.
        this.parent = parent;
        width("50%");
        childLayoutHorizontal();
        paddingLeft(Simulator.scale * 10 + "px");
        paddingRight(Simulator.scale * 10 + "px");
        text(new AileronLabelText(this));
    }
}
