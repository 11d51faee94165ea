/*
 * Spacer, 15 scaled units wide, between the preview image and the scrolling text.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RightGutterPanel extends PanelBuilder {
  RightGutterPanel(final ContentRowPanel contentRowPanel) {
    width(15*Simulator.scale + "px");
  }
}
