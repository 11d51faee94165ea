/*
 * Fixed 10 px scaled gap between the throttle and nick curves.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ThrottleNickSpacerBuilder
extends PanelBuilder {
   ThrottleNickSpacerBuilder(ThrottleNickRowBuilder parent) {
      this.width(10 * Simulator.scale + "px");
   }
}
