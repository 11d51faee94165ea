/*
 * Builds the right-aligned panel holding the statistics OK button. The button's id is
 * statisticsButtonOk and its caption comes from the buttonOK key.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StatisticsButtonPanel extends PanelBuilder {

  StatisticsButtonPanel(final StatisticsContentPanel sCp) {
    childLayoutVertical();
	alignRight();
    StatisticsContentPanel contentPanel = sCp;
	control(new OkButtonBuilder5(this, "statisticsButtonOk", contentPanel.window.screen.bundle.getString("buttonOK")));
  }
  
}
