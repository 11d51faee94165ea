/*
 * Lays out a start button and a close button side by side with a scaled spacer between them,
 * taking both labels from the bundle reached through controller.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * panel with buttons at the bottom
 */
final class StartTrainingButtonsPanel extends PanelBuilder
{
    
    /**
     * main constructor
     * @param controller BasketPanelBuilder instance
     */
    StartTrainingButtonsPanel(final BasketPanelBuilder controller)
    {
        childLayoutHorizontal();
        // The ids are the same ones BasketTrainingButtonsPanel gives its continue and stop
        // buttons.
        control(new StartTrainingButton2(this, "basketButtonOk",
            controller.window.popup.bundle.getString("startTraining")));
        // The spacer is 8 × Simulator.scale pixels wide, and the two "*"-wide buttons share the
        // width that is left.
        panel(new StartButtonSpacerPanel(this));
        control(new CloseButton2(this, "basketButtonCancel",
            controller.window.popup.bundle.getString("close")));
    }
}
