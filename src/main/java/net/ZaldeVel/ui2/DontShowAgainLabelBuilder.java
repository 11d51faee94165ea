/*
 * Unwrapped, non-focusable label for the checkbox row, aligned left and centred vertically. Its
 * text comes from the localized "dontShowAgain" entry, and its font, colours and scaled size come
 * from FontManager, GuiTheme and Simulator.scale.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;

final class DontShowAgainLabelBuilder extends TextBuilder {
    DontShowAgainLabelBuilder(CheckboxRowBuilder row) {
        super();
        this.height(Simulator.scale * 30 + "px");
        this.wrap(false);
        this.focusable(false);
        this.textHAlignLeft();
        this.textVAlignCenter();
        this.marginLeft(Simulator.scale * 10 + "px");
        this.backgroundColor(GuiTheme.lightColor);
        this.color(GuiTheme.textColor);
        this.text(Localization.getInstance().getBundle().getString("dontShowAgain"));
        this.font(FontManager.getInstance().getFontFileName());
    }
}
