/*
 * Builds a panel with an id given by the caller, stacking its children vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HelicopterPanelBuilder extends PanelBuilder {
	
  HelicopterPanelBuilder(final HelicopterTabBuilder tab, final String id) {
	super(id);
    childLayoutVertical();
  }
    
}
