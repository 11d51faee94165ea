/*
 * Right-aligned text, with the id passed in, that shows the current algorithm number next to the
 * slider.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class AlgorithmValueLabel
  extends TextBuilder
{
  AlgorithmValueLabel(AlgorithmRow paramAlgorithmRow, String paramString)
  {
    super(paramString);
    
    width("20%");
    alignRight();
    textHAlignRight();
    height(20 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    paddingLeft(4 * Simulator.scale + "px");
    color(Color.BLACK);
    // Placeholder only; RescuePopup and the slider listener overwrite it with the real value.
    text("1");
  }
}
