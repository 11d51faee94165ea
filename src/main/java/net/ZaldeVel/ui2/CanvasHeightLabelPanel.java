/*
 * Wraps the canvas height caption in a half-width, light-colored panel padded 10 scaled pixels on
 * each side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class CanvasHeightLabelPanel extends PanelBuilder {

    CanvasHeightRow parent;

    CanvasHeightLabelPanel(final CanvasHeightRow inParent) {
        super();

        // Assigned before the label is created, because the label's constructor reads this field
        // to reach the bundle.
        parent = inParent;

        width("50%");
        childLayoutHorizontal();
        final int scale = Simulator.scale;
        paddingLeft((10 * scale) + "px");
        paddingRight((10 * scale) + "px");
        backgroundColor(GuiTheme.lightColor);

        text(new CanvasHeightLabel(this));
    }
}
