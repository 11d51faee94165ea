/*
 * Left part of the active row, placing the checkbox "cb", a spacer and the "text" label side by
 * side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CheckboxRowBuilder
extends PanelBuilder {
   ActiveRowBuilder parent;

   CheckboxRowBuilder(ActiveRowBuilder parent) {
      this.parent = parent;
      // At scale 1, these 370 px plus the 350 px button strip fill 720 of the popup's 730 px
      // width.
      this.width(370 * Simulator.scale + "px");
      this.childLayoutHorizontal();
      this.control(new EnableCheckboxBuilder(this, "cb"));
      this.panel(new CheckboxSpacerBuilder(this));
      this.text(new ActiveTextBuilder(this, "text"));
   }
}
