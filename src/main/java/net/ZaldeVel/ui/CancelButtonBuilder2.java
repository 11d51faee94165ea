/*
 * Builds the dialog's right-aligned cancel button from an id and a label. It is 120 by 22 pixels
 * with 5-pixel side margins, all multiplied by Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder2
  extends ButtonBuilder
{
  CancelButtonBuilder2(DialogButtonRowBuilder paramDialogButtonRowBuilder, String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
    alignRight();
    width(120 * Simulator.scale + "px");
    height(22 * Simulator.scale + "px");
    marginLeft(5 * Simulator.scale + "px");
    marginRight(5 * Simulator.scale + "px");
  }
}
