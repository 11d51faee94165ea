/*
 * Builds a panel with a caller-supplied id that stacks its children vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrainingPanelBuilder extends PanelBuilder {
	
  TrainingPanelBuilder(final TrainingTabBuilder tab, final String id) {
    super(id);
    childLayoutVertical();
  }
  
}
