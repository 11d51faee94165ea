/*
 * Builds the right-aligned OK button, sized like the cancel button: 120 by 22 pixels with 5-pixel
 * side margins, times Simulator.scale. Unlike cancel, it sets focusable(true) explicitly.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder2
  extends ButtonBuilder
{
  OkButtonBuilder2(DialogButtonRowBuilder paramDialogButtonRowBuilder, String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
    alignRight();
    width(120 * Simulator.scale + "px");
    height(22 * Simulator.scale + "px");
    marginLeft(5 * Simulator.scale + "px");
    marginRight(5 * Simulator.scale + "px");
    focusable(true);
  }
}
