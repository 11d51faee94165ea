/*
 * Builds the left-aligned helixtext sticks title, 20 scaled pixels high with 4 pixels of left
 * padding. It uses FontManager's font and the localized sticks2 string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SticksHeaderText extends TextBuilder {
    SticksHeaderText(SticksHeaderPanel parent) {

        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(4 * Simulator.scale + "px");
        style("helixtext");
        text(parent.parent.window.app.bundle.getString("sticks2"));
    }

}
