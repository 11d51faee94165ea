/*
 * Lays out a horizontal row of the lasso start button, a fixed gap and the close button, with
 * labels from the popup's localized bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LassoStartClosePanelBuilder extends PanelBuilder {
    LassoStartClosePanelBuilder(final LassoContentPanelBuilder parent) {
        this.childLayoutHorizontal();
        // These are the same ids as the continue/stop row, so start is handled as OK and close as
        // cancel by LassoButtonListener.
        this.control(new LassoStartButtonBuilder(this, new StringBuilder("lassoButtonOk").toString(), parent.windowBuilder.owner.bundle.getString("startTraining")));
        this.panel(new LassoStartGapPanelBuilder(this));
        this.control(new LassoCloseButtonBuilder(this, new StringBuilder("lassoButtonCancel").toString(), parent.windowBuilder.owner.bundle.getString("close")));
    }
}
