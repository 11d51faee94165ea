/*
 * Configures a right-aligned button 150px wide and 22px high times scale; it is the only one of
 * the three trim buttons that can take focus.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class TrimOkButtonBuilder extends ButtonBuilder {

   TrimOkButtonBuilder(TrimButtonPanel owner, String id, String text) {
      super(id, text);
      this.alignRight();
      this.width(150 * Simulator.scale + "px");
      this.height(22 * Simulator.scale + "px");
      this.marginLeft(5 * Simulator.scale + "px");
      this.marginRight(5 * Simulator.scale + "px");
      // OkSave and Cancel set focusable to false, so this is the button that receives keyboard
      // focus.
      this.focusable(true);
   }
}
