/*
 * Full-width spacer, three scaled units tall, placed between the second and third filter rows.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterRow1SeparatorPanel extends PanelBuilder {
  FilterRow1SeparatorPanel(final FilterPanel filterPanel) {
    height(3*Simulator.scale + "px");
    width("100%");
  }
}
