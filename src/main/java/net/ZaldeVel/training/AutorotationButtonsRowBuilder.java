package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Button row in the order start, spacer, cancel; the ids identify which button was pressed.
 */
final class AutorotationButtonsRowBuilder extends PanelBuilder {
    AutorotationButtonsRowBuilder(AutorotationPanelBuilder panel) {
        this.childLayoutHorizontal();
        // Labels come from messages two owner hops up; a missing key makes getString throw.
        this.control(new StartTrainingButtonBuilder2(this, "autorotationButtonOk", panel.owner.owner.messages.getString("startTraining")));
        this.panel(new AutorotationButtonSpacerBuilder(this));
        this.control(new AutorotationCancelButtonBuilder(this, "autorotationButtonCancel", panel.owner.owner.messages.getString("close")));
    }
}
