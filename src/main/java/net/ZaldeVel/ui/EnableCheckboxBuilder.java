/*
 * Square checkbox of 20 px scaled. The popup and its initializer look it up by the id "cb".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class EnableCheckboxBuilder
extends CheckboxBuilder {
   EnableCheckboxBuilder(CheckboxRowBuilder parent, String id) {
      super(id);
      this.alignCenter();
      this.height(20 * Simulator.scale + "px");
      this.width(20 * Simulator.scale + "px");
   }
}
