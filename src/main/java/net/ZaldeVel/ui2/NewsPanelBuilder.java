/*
 * Builds a panel with a caller-supplied id that stacks its children vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NewsPanelBuilder extends PanelBuilder {
	
  NewsPanelBuilder(final NewsTabBuilder tab, final String id) {
	super(id);
    childLayoutVertical();
  }
    
}
