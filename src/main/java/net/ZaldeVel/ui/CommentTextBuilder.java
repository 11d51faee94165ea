/*
 * Creates a helixtext-styled label showing the bundle's "comment" string, which it reaches through
 * four owner links.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class CommentTextBuilder extends TextBuilder {
    CommentTextBuilder(HelixBarPanelBuilder owner) {
        super();
        this.style("helixtext");
        this.text(owner.owner.owner.owner.bundle.getString("comment"));
    }
}
