/*
 * Builds the black, left-aligned label next to the ignore-pitch/thrust checkbox. It is 300 by 20
 * scaled pixels with 4 pixels of left padding, uses FontManager's font file, and is localized from
 * ignorePitchThrust.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class IgnorePitchThrustLabel extends TextBuilder {

    IgnorePitchThrustLabel(IgnorePitchRowPanel row) {
        width(300 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(4 * Simulator.scale + "px");
        color(Color.BLACK);
        text(row.parent.window.app.bundle.getString("ignorePitchThrust"));
    }

}
