/*
 * Builds a thin horizontal strip that is 6 scaled pixels tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsHeaderPanel extends PanelBuilder {
  StatisticsHeaderPanel(final StatisticsPopup window) {
    height(6*Simulator.scale+"px");
    childLayoutHorizontal();
  }
}
