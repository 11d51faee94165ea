/*
 * Builds the left-aligned black label of the object number row, sized by the UI scale, with its
 * text from the popup's resource bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
* Label text of the object number row.
*/
final class ObjectNumberLabel extends TextBuilder {

  /**
  * @param lPanel
  */
  ObjectNumberLabel(ObjectNumberLabelPanel lPanel) {
    height(22*Simulator.scale+"px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // The bundle is reached through label panel, row, content panel and window, under the key
    // ropeObjectNumber.
    text(lPanel.parentRow.parentPanel.window.popup.bundle.getString(
        "ropeObjectNumber"));
  }

}
