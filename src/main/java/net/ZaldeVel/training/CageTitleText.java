package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * CageTitleText builds the text for the title bar of the cage window.
 */
final class CageTitleText extends TextBuilder {
    /**
     * Creates the TitleText.
     *
     * @param owner parent panel
     */
    CageTitleText(final CageTitlePanel owner) {

        // The style name must exist in the loaded Nifty styles.
        style("helixtext");

        // text
        text(owner.content.window.cage.bundle.getString("cageDetails"));
    }
}
