/*
 * Builds a full-width tab group, 390 scaled pixels tall, with Training, models and News tabs in
 * that order.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.tabs.builder.TabGroupBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsTabGroupBuilder extends TabGroupBuilder {
	
  StatisticsTabGroupBuilder(final StatisticsContentPanel contentPanel, final String id) {
	super(id);

    height(390*Simulator.scale + "px");
    width("100%");
    control(new TrainingTabBuilder(this, "Training"));
	// Only this tab's id is localized: it is the statModels string, while the other two tabs use
	// fixed ids.
	control(new HelicopterTabBuilder(this, contentPanel.window.screen.bundle.getString("statModels")));
    control(new NewsTabBuilder(this, "News"));
  }	
	
}
