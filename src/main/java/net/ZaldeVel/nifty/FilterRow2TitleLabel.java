/*
 * Row title label, 100 by 20 scaled units with a 10-unit left margin, showing the $title2
 * parameter in black in the FontManager font.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class FilterRow2TitleLabel extends TextBuilder {
  FilterRow2TitleLabel(final FilterRow2Panel filterRow2Panel) {
    width(100*Simulator.scale + "px");
    alignLeft();
    textHAlignLeft();
    height(20*Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    color(Color.BLACK);
    marginLeft(10*Simulator.scale + "px");

    text("$title2");
  }
}
