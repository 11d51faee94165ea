/*
 * Lays out a horizontal row of a continue button, a fixed gap and a stop button, with both labels
 * taken from the localized bundle reached through the root context.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverContinueStopPanelBuilder extends PanelBuilder {
    HoverContinueStopPanelBuilder(final HoverRootPanelBuilder context) {
        this.childLayoutHorizontal();
        // These ids are the same ones the start/close row uses, so code that looks them up works
        // whichever of the two rows was built.
        this.control(new HoverOkButtonBuilder(this, new StringBuilder("hoverButtonOk").toString(), context.window.hover.bundle.getString("continueTraining")));
        this.panel(new HoverGapPanelBuilder(this));
        this.control(new HoverCancelButtonBuilder(this, new StringBuilder("hoverButtonCancel").toString(), context.window.hover.bundle.getString("stopTraining")));
    }
}
