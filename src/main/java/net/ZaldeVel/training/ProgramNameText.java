/*
 * Builds black, left-aligned text in the shared font, 22 scaled pixels tall, for the program name
 * label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ProgramNameText extends TextBuilder {
  ProgramNameText(final MeBlankPanelBuilder meBlankPanelBuilder) {
    height(Simulator.scale * 22 + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Four parent hops up from the MeBlankPanelBuilder reach windowBuilder, and the text is read
    // under key progName.
    text(meBlankPanelBuilder.parent.parent.parent.parent.windowBuilder.popup.bundle
        .getString("progName"));
  }
}
