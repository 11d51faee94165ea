/*
 * Lays out a horizontal row of the lasso continue button, a fixed gap and the stop button, with
 * labels from the popup's localized bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LassoContinueStopPanelBuilder extends PanelBuilder {
    LassoContinueStopPanelBuilder(final LassoContentPanelBuilder parent) {
        this.childLayoutHorizontal();
        // The ids match the subscriptions in LassoPopup, so continue is handled as OK (settings
        // stored) and stop as cancel.
        this.control(new LassoOkButtonBuilder(this, new StringBuilder("lassoButtonOk").toString(), parent.windowBuilder.owner.bundle.getString("continueTraining")));
        this.panel(new LassoOkGapPanelBuilder(this));
        this.control(new LassoCancelButtonBuilder(this, new StringBuilder("lassoButtonCancel").toString(), parent.windowBuilder.owner.bundle.getString("stopTraining")));
    }
}
