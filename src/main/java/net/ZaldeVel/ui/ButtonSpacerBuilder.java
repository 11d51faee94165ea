/*
 * Fixed gap between the OK and Cancel buttons, 16 px scaled by Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonSpacerBuilder
extends PanelBuilder {
   ButtonSpacerBuilder(ButtonsPanelBuilder parent) {
      this.childLayoutCenter();
      this.width(16 * Simulator.scale + "px");
   }
}
