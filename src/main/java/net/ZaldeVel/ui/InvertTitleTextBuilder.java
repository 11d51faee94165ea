package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Invert title text in ButtonAssignmentPopup.
 */
final class InvertTitleTextBuilder extends TextBuilder {
 
    /**
     * This title column is 40 units wide, scaled by Simulator.scale, and its text is
     * centered.
     */
    InvertTitleTextBuilder(final ButtonAssignmentPopup controller) {
        super();
        width(40 * Simulator.scale + "px");
        alignCenter();
        textHAlignCenter();
        height(20 * Simulator.scale + "px");
        focusable(false);
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);                               
        // The "invertTitle" key must exist in the bundle, or getString throws
        // MissingResourceException.
        text(controller.bundle.getString("invertTitle"));
    }
}
