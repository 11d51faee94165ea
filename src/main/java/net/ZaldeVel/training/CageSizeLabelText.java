package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

/**
 * Text for dropdown label.
 */
final class CageSizeLabelText extends TextBuilder {

    /**
     * Creates the text for the dropdown label.
     * @param owner panel this text is a part of
     */
    CageSizeLabelText(final CageSizeLabelPanel owner) {
        // Same 22-unit height as the row it sits in.
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        // label text
        text(owner.row.cage.window.cage.bundle.getString("cageSize"));
    }
}
