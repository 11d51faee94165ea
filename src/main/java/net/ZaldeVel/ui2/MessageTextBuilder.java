/*
 * Wrapped black text that fills its message panel and shows the message reached through the
 * panel's owner chain back to the popup, in the font from FontManager.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.nifty.FontManager;

final class MessageTextBuilder extends TextBuilder {
    MessageTextBuilder(MessagePanelBuilder panel) {
        super();
        this.width("100%");
        this.height("100%");
        this.wrap(true);
        this.focusable(false);
        this.textHAlignLeft();
        this.textVAlignCenter();
        this.color(Color.BLACK);
        this.text(panel.owner.panel.window.popup.message);
        this.font(FontManager.getInstance().getFontFileName());
    }
}
