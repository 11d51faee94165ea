/*
 * Builds the helicopter statistics tab, whose content is a vertical panel with the id
 * panelHelicopter.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class HelicopterTabBuilder extends TabBuilder {

  HelicopterTabBuilder(final StatisticsTabGroupBuilder group, final String id) {
	super(id);
    panel(new HelicopterPanelBuilder(this, "panelHelicopter"));
  }
  
}
