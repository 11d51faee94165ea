/*
 * Builds a vertical column that spans the full width of its parent.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StatisticsColumnPanel extends PanelBuilder {

  StatisticsColumnPanel(final StatisticsPopup window) {
	super();
	width("100%");
	childLayoutVertical();
  }
  
}
