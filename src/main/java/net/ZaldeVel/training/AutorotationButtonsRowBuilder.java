/*
 * Lays out a horizontal button row of a start-training button, a gap panel, then a cancel button
 * labelled with the close text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AutorotationButtonsRowBuilder extends PanelBuilder {
    AutorotationButtonsRowBuilder(DetailsWindowContent panel) {
        this.childLayoutHorizontal();
        // Both labels are fetched from the window owner's messages once, at build time.
        this.control(new StartTrainingButtonBuilder2(this, "autorotationButtonOk", panel.windowParent.owner.messages.getString("startTraining")));
        this.panel(new RootGapPanelBuilder(this));
        this.control(new GenericButtonBuilder(this, "autorotationButtonCancel", panel.windowParent.owner.messages.getString("close")));
    }
}
