/*
 * Builds a helixbar-styled panel holding the comment label; it keeps its owner so that
 * CommentTextBuilder can reach the bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HelixBarPanelBuilder extends PanelBuilder {
    CurveEditorPanelBuilder owner;
    HelixBarPanelBuilder(CurveEditorPanelBuilder owner) {
        super();
        this.owner = owner;
        this.style("helixbar");
        text(new CommentTextBuilder(this));
    }
}
