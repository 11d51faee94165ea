/*
 * Non-focusable spacer, 15 scaled units wide and filling the row height, between the list and the
 * preview image.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class LeftGutterPanel extends PanelBuilder {
  LeftGutterPanel(final ContentRowPanel contentRowPanel) {
    width(15*Simulator.scale + "px");
    focusable(false);
    height("*");
  }
}
