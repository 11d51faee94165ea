/*
 * Full-width spacer, three scaled units tall, placed between the first and second filter rows.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterRow0SeparatorPanel extends PanelBuilder {
  FilterRow0SeparatorPanel(final FilterPanel filterPanel) {
    height(3*Simulator.scale + "px");
    width("100%");
  }
}
