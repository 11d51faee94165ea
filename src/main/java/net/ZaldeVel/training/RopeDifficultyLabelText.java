package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

/**
 * Text for dropdown label.
 */
final class RopeDifficultyLabelText extends TextBuilder {

    /**
     * Creates the text for the dropdown label.
     * @param owner panel this text is a part of
     */
    RopeDifficultyLabelText(final RopeDifficultyLabelPanel owner) {
        // Same 22-unit height as the row so the text fits inside it.
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        // label text
        text(owner.row.cage.window.popup.bundle.getString("ropeDifficulty"));
    }
}
