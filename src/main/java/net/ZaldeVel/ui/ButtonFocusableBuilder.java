/*
 * Builds a right-aligned button that can take focus. Its size and margins are base pixel counts
 * multiplied by Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonFocusableBuilder extends ButtonBuilder {
   ButtonFocusableBuilder(AboutPanel owner, String id, String label) {
      super(id, label);
      this.alignRight();
      // With a scale of 2, the button comes out 360 pixels wide and 44 pixels high.
      this.width(180 * Simulator.scale + "px");
      this.height(22 * Simulator.scale + "px");
      this.focusable(true);
      this.marginLeft(5 * Simulator.scale + "px");
      this.marginRight(5 * Simulator.scale + "px");
   }
}
