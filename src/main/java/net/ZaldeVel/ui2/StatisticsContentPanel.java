/*
 * Stacks the statistics window body from top to bottom in the order added: tab group, spacer,
 * show-at-start row, news row, OK button.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StatisticsContentPanel extends PanelBuilder {
  final StatisticsWindowBuilder window;

  StatisticsContentPanel(final StatisticsWindowBuilder v) {
	super();
	// This is assigned before any child is built, because the children read the bundle through
	// window.
	window = v;
	
	childLayoutVertical();

	control(new StatisticsTabGroupBuilder(this, "statisticsTabGroup"));

	panel(new StatisticsSpacerPanel(this));
	
	panel(new StatisticsStartupPanel(this));

	panel(new StatisticsNewsPanel(this));

	panel(new StatisticsButtonPanel(this));
  }
}
