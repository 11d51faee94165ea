/*
 * Wrapped, left-aligned, vertically centered black text filling its panel. It reads the message
 * from the popup through the text panel, body, wrapper panel and window builder links.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

final class WarningTextBuilder extends TextBuilder {
  WarningTextBuilder(final WarningTextPanelBuilder textPanel) {

    width("100%");
    height("100%");
    wrap(true);
    focusable(false);
    textHAlignLeft();
    textVAlignCenter();
    this.color(Color.BLACK);
    text(textPanel.body.panel.window.popup.message);
    font(FontManager.getInstance().getFontFileName());
  }
}
