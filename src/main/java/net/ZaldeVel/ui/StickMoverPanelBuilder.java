/*
 * Stacks the window's content from top to bottom: throttle/nick curves, yaw/roll curves, the
 * status text, an empty row, and the checkbox-and-buttons row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickMoverPanelBuilder
extends PanelBuilder {
   /**
    * Child builders reach the popup and its bundle through this field.
    */
   final StickMoverWindowBuilder window;

   StickMoverPanelBuilder(StickMoverWindowBuilder window) {
      this.window = window;
      this.childLayoutVertical();
      this.panel(new ThrottleNickRowBuilder(this));
      this.panel(new RollYawRowBuilder(this));
      this.text(new SearchStatusTextBuilder(this, "text1"));
      this.panel(new StatusRowBuilder(this));
      this.panel(new ActiveRowBuilder(this));
   }
}
