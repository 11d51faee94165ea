package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builds a helixbar-styled panel holding the select-name label; it keeps its owner so that the
 * label can reach the bundle.
 */
final class SelectNameBarBuilder extends PanelBuilder {
    CurveEditorPanelBuilder owner;
    SelectNameBarBuilder(CurveEditorPanelBuilder owner) {
        super();
        this.owner = owner;
        style("helixbar");
        text(new SelectNameTextBuilder(this));
    }
}
