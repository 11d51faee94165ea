/*
 * Lays out a horizontal row of a start button, a fixed gap and a close button, with both labels
 * taken from the localized bundle reached through the root context.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverStartClosePanelBuilder extends PanelBuilder {
    HoverStartClosePanelBuilder(final HoverRootPanelBuilder context) {
        this.childLayoutHorizontal();
        // The same "hoverButtonOk" and "hoverButtonCancel" ids as the continue/stop row, so
        // lookups by id do not depend on which row was built.
        this.control(new HoverStartButtonBuilder(this, new StringBuilder("hoverButtonOk").toString(), context.window.hover.bundle.getString("startTraining")));
        this.panel(new HoverStartGapPanelBuilder(this));
        this.control(new HoverCloseButtonBuilder(this, new StringBuilder("hoverButtonCancel").toString(), context.window.hover.bundle.getString("close")));
    }
}
