/*
 * Builds the black, left-aligned caption of the position-stretch row, with the font from
 * FontManager and the text from the popup's bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Label acting as a text row
 */
final class PositionStretchLabel extends TextBuilder
{
    /**
     * constructor
     * @param parent parent panel
     */
    PositionStretchLabel(final PositionStretchLabelPanel parent)
    {
        // The height matches PositionStretchRowPanel's 22 × Simulator.scale pixels, so at a scale
        // of 2 both are 44.
        height((22 * Simulator.scale) + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);
        // The text is reached through rowParent, which PositionStretchLabelPanel assigns before it
        // builds this label, so that order must stay.
        text(parent.rowParent.controller.window.popup.bundle.getString("positionStretch"));
    }
}
