/*
 * Title for the key column in the key popup's header. It is 96 px wide with an 8 px left margin at
 * scale 1, left-aligned, and uses the shared font and the localized "key" string.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class KeyboardLabelTextBuilder extends TextBuilder
{
    KeyboardLabelTextBuilder(KeyboardPopup popup)
    {
        width(96 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        marginLeft(8 * Simulator.scale + "px");
        style("helixtext");
        text(Localization.getInstance().getBundle().getString("key"));
    }
}
