/*
 * Builds the light-colored track that holds the axis fill panel. The track has the same scaled
 * 15-unit height as the fill.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AxisBarTrackBuilder extends PanelBuilder {

    AxisBarTrackBuilder(AxisBarPanelBuilder parent) {
        width(( 230 * Simulator.scale) + "px");
        height(( 15 * Simulator.scale) + "px");
        focusable(false);
        backgroundColor(GuiTheme.lightColorHex);
        // Horizontal layout places the fill from the track's left edge, so its width reads as a
        // bar growing from the left.
        childLayoutHorizontal();

        panel(new AxisBarFillBuilder(this, "#green"));
    }
}
