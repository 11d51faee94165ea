package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

/**
 * StopTrainingButton2 builds the button to stop the training in the
 * cage popup.
 */
final class StopTrainingButton2 extends
        ButtonBuilder {

    /**
     * Creates the StopTrainingButton2.
     *
     * @param owner parent panel
     * @param id ID of the button
     * @param label text on the button
     */
    StopTrainingButton2(final CageTrainingButtonsPanel owner,
            final String id,
            final String label){
        // The id passed in decides how the listener handles this button.
        super(id, label);
        // "*" shares the free width with the continue button.
        width("*");
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
    }

}
