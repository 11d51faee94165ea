/*
 * Builds the black IP label, 22 scaled pixels high, using FontManager's font and the IPtext string
 * from the popup's bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class IpLabelText extends TextBuilder {
    IpLabelText(IpLabelPanel panel) {
        height(22 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        text(panel.parent.parent.window.owner.bundle.getString("IPtext"));
    }

}
