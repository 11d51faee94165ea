/*
 * Builds the training statistics tab, whose content is a vertical panel with the id panelTraining.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class TrainingTabBuilder extends TabBuilder {
	
  TrainingTabBuilder(final StatisticsTabGroupBuilder group, final String id) {
    super(id);
	
    panel(new TrainingPanelBuilder(this, "panelTraining"));
  }
  
}
