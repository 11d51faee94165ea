/*
 * Clipped vertical list area, 300 by 230 scaled units on the light theme color, with vertical step
 * sizes of 180 scaled units set as attributes.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ListPanel extends PanelBuilder {
  ListPanel(final ContentRowPanel contentRowPanel,
            final String id) {
    super(id);
    width(300*Simulator.scale + "px");
    height(230*Simulator.scale + "px");
    set("buttonStepSizeY", (180*Simulator.scale) + "");
    set("stepSizeY",       (180*Simulator.scale) + "");
    childLayoutVertical();
    backgroundColor(GuiTheme.lightColor);
    childClip(true);
  }
}
