/*
 * Wrapping body text aligned top-left inside the scroll area, in black in the FontManager font;
 * the content panel supplies its id.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class ScrollBodyText extends TextBuilder {
  ScrollBodyText(final ScrollTextContentPanel scrollTextContentPanel,
                 final String id) {
    super(id);
    childLayoutVertical();
    // The 270-unit width plus the 5-unit margin gives 275, which stays within the 300-unit width
    // of the scroll panel.
    width(270*Simulator.scale + "px");
    height("*");
    textHAlignLeft();
    textVAlignTop();
    marginLeft(5*Simulator.scale + "px");
    wrap(true);
    font(FontManager.getInstance().getFontFileName());
    color(Color.BLACK);

    text("t\\#ff0000#est");
  }
}
