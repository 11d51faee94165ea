/*
 * Builds the same right-aligned, scaled button as the focusable variant, except that focus is
 * turned off, so it cannot take focus.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonRightAlignedBuilder extends ButtonBuilder {
   ButtonRightAlignedBuilder(AboutPanel owner, String id, String label) {
      super(id, label);
      this.alignRight();
      this.width(180 * Simulator.scale + "px");
      this.height(22 * Simulator.scale + "px");
      // The 5-unit margins add 10 scaled units of spacing around the 180-unit width.
      this.marginLeft(5 * Simulator.scale + "px");
      this.focusable(false);
      this.marginRight(5 * Simulator.scale + "px");
   }
}
