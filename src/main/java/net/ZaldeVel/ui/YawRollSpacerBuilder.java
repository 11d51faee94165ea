/*
 * Fixed 10 px scaled gap between the yaw and roll curves.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class YawRollSpacerBuilder
extends PanelBuilder {
   YawRollSpacerBuilder(RollYawRowBuilder parent) {
      this.width(10 * Simulator.scale + "px");
   }
}
