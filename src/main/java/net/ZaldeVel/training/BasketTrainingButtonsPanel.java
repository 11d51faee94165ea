/*
 * Lays out a continue button, a spacer and a stop button in one horizontal row, taking both button
 * labels from the bundle reached through controller.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * panel with buttons at the bottom
 */
final class BasketTrainingButtonsPanel extends PanelBuilder
{
    
    /**
     * main constructor
     * @param controller BasketPanelBuilder instance
     */
    BasketTrainingButtonsPanel(final BasketPanelBuilder controller)
    {

        childLayoutHorizontal();
        // The ids "basketButtonOk" and "basketButtonCancel" are the same ones
        // StartTrainingButtonsPanel gives its start and close buttons.
        control(new ContinueTrainingButton(this, "basketButtonOk",
            controller.window.popup.bundle.getString("continueTraining")));
        // The spacer is 8 × Simulator.scale pixels wide, and the two "*"-wide buttons share the
        // width that is left.
        panel(new ButtonSpacerPanel(this));
        control(new StopTrainingButton(this, "basketButtonCancel",
            controller.window.popup.bundle.getString("stopTraining")));
    }
}
