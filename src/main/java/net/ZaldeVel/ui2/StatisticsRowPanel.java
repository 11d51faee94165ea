/*
 * Builds a horizontal row strip that is 6 scaled pixels tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsRowPanel extends PanelBuilder {
  StatisticsRowPanel(final StatisticsPopup window) {
    height(6*Simulator.scale+"px");
    childLayoutHorizontal();
  } 
}
