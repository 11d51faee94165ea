/*
 * Builds the accent-colored fill panel "#green" inside an axis bar track, as tall as the track and
 * starting at half its width.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AxisBarFillBuilder extends PanelBuilder {

    AxisBarFillBuilder(AxisBarTrackBuilder parent, String id) {
        super(id);
        // Every size is multiplied by Simulator.scale. At a scale of 2 this height is 30 pixels,
        // the same as the track's height.
        height(( 15 * Simulator.scale) + "px");
        width("50%");
        focusable(false);
        backgroundColor(GuiTheme.accentHex);
    }
}
