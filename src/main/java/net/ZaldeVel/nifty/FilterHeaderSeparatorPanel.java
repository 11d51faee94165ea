/*
 * Empty full-width strip, three scaled units tall, that spaces the filter header from the first
 * checkbox row.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterHeaderSeparatorPanel extends PanelBuilder {
  FilterHeaderSeparatorPanel(final FilterPanel filterPanel) {
    height(3*Simulator.scale + "px");
    width("100%");
  }
}
