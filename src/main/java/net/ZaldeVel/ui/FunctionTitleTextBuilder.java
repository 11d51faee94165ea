package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Functions title text in ButtonAssignmentPopup.
 */
final class FunctionTitleTextBuilder extends TextBuilder {
        
    /**
     * The widest column, 340 units scaled by Simulator.scale, is left-aligned so function
     * names line up.
     */
    FunctionTitleTextBuilder(final ButtonAssignmentPopup controller) {
        super();
        width(340 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        focusable(false);
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);                                        
        // The "functionTitle" key must exist in the bundle, or getString throws
        // MissingResourceException.
        text(controller.bundle.getString("functionTitle"));
    }
}
