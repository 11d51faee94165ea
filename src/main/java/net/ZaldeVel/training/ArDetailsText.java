package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * ArDetailsText builds the text for the AR details window.
 */
final class ArDetailsText extends TextBuilder {

    /**
     * Creates the ArDetailsText.
     *
     * @param owner containing {@link net.ZaldeVel.training.TitleBarPanel}
     */
    ArDetailsText(final TitleBarPanel owner) {

        // Uses the shared title text style.
        style("helixtext");

        // text
        text(owner.contentParent.windowParent.owner.messages.getString("arDetails"));
    }
}
