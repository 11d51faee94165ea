/*
 * Half-width, light-colored panel holding the canvas width caption, padded 10 scaled pixels on the
 * left and right.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class CanvasWidthLabelPanel extends PanelBuilder {

    CanvasWidthRow parent;

    CanvasWidthLabelPanel(final CanvasWidthRow inParent) {
        // Assigned before the label is built, since the label's constructor reads this field.
        parent = inParent;

        width("50%");
        childLayoutHorizontal();
        backgroundColor(GuiTheme.lightColor);
        final int scale = Simulator.scale;
        paddingLeft((10 * scale) + "px");
        paddingRight((10 * scale) + "px");

        text(new CanvasWidthLabel(this));
    }
}
