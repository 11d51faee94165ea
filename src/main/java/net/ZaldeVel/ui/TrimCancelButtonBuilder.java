/*
 * Configures a right-aligned button that cannot take focus, 150px wide and 22px high times
 * Simulator.scale, with 5px side margins.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TrimCancelButtonBuilder extends ButtonBuilder {

   TrimCancelButtonBuilder(TrimButtonPanel owner, String id, String text) {
      super(id, text);
      this.alignRight();
      this.width(150 * Simulator.scale + "px");
      this.height(22 * Simulator.scale + "px");
      // With scale 1 the button takes up 160px including both margins.
      this.marginLeft(5 * Simulator.scale + "px");
      this.marginRight(5 * Simulator.scale + "px");
      this.focusable(false);
   }
}
