/*
 * Full-width spacer, three scaled units tall, between the title bar and the content row.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TitleSeparatorPanel extends PanelBuilder {
  TitleSeparatorPanel(final MainPanel mainPanel) {
    height(3*Simulator.scale + "px");
    width("100%");
  }
}
