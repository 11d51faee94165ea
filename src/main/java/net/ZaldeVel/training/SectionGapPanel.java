/*
 * Centered, empty panel six scaled pixels tall, used as a spacer in DetailsWindowContent.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SectionGapPanel extends PanelBuilder {
  SectionGapPanel(final DetailsWindowContent detailsWindowContent) {
    childLayoutCenter();
    height(Simulator.scale * 6 + "px");
  }
}
