package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

/**
 * Text for dropdown label.
 */
final class RopeHookLabelText extends TextBuilder {

    /**
     * Creates the text for the dropdown label.
     * @param owner panel this text is a part of
     */
    RopeHookLabelText(final RopeHookLabelPanel owner) {
        // Uses the same 22-unit height as the row so the label is not taller than its container.
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        // label text
        text(owner.row.cage.window.popup.bundle.getString("ropeHookPosition"));
    }
}
