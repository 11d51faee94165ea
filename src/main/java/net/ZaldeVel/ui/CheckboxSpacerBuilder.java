/*
 * Fixed 20 px scaled gap between the enable checkbox and its label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CheckboxSpacerBuilder
extends PanelBuilder {
   CheckboxSpacerBuilder(CheckboxRowBuilder parent) {
      this.width(20 * Simulator.scale + "px");
   }
}
