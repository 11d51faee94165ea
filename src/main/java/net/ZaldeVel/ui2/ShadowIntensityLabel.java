/*
 * Left-aligned black label for shadow intensity; unlike the row labels it reaches the bundle
 * through the footer row's screen field, then window and popup, under key shadowIntensity.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

final class ShadowIntensityLabel extends TextBuilder {

    ShadowIntensityLabel(ShadowIntensityLabelPanel owner) {
        
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        text(owner.owner.screen.window.popup.bundle.getString("shadowIntensity"));
    }
}
