/*
 * Right-aligned 350 px strip holding OK, a spacer and Cancel, with captions from the popup's
 * bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonsPanelBuilder
extends PanelBuilder {
   ButtonsPanelBuilder(ActiveRowBuilder parent) {
      this.childLayoutHorizontal();
      // At scale 1, the two 150 px buttons and the 16 px spacer take 316 px of this width before
      // margins.
      this.width(350 * Simulator.scale + "px");
      this.alignRight();
      this.control(new OkButtonBuilder3(this, "StickMoverButtonOk", parent.parent.window.owner.bundle.getString("buttonOK")));
      this.panel(new ButtonSpacerBuilder(this));
      this.control(new CancelButtonBuilder3(this, "StickMoverButtonCancel", parent.parent.window.owner.bundle.getString("buttonCancel")));
   }
}
