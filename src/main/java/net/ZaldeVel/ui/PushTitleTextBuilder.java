package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Push title text in ButtonAssignmentPopup.
 */
final class PushTitleTextBuilder extends TextBuilder {
        
    /**
     * This title column is 50 units wide, scaled by Simulator.scale, and its text is
     * centered.
     */
    PushTitleTextBuilder(final ButtonAssignmentPopup controller) {
        super();
        width(50 * Simulator.scale + "px");
        alignCenter();
        textHAlignCenter();
        height(20 * Simulator.scale + "px");
        focusable(false);
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);                                        
        // The "pushTitle" key must exist in the bundle, or getString throws
        // MissingResourceException.
        text(controller.bundle.getString("pushTitle"));
    }
}
