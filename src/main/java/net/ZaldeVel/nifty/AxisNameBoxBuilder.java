/*
 * Builds the 130-unit box with a light background at the left of an axis row, which holds the axis
 * name text.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AxisNameBoxBuilder extends PanelBuilder {
    AxisNameBoxBuilder(AxisRowBuilder parent) {
        width(( 130 * Simulator.scale) + "px");
        focusable(false);
        childLayoutHorizontal();
        backgroundColor(GuiTheme.lightColor);

        text(new AxisNameTextBuilder(this));
    }
}
