package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

/**
 * StartTrainingButton3 builds the button to start training.
 */
final class StartTrainingButton3 extends
    ButtonBuilder {

    /**
     * Creates the StartTrainingButton3.
     *
     * @param owner parent panel
     * @param id ID of the button
     * @param label text on the button
     */
    StartTrainingButton3(final CageStartButtonsPanel owner,
            final String id,
            final String label){
        super(id, label);
        width("*");
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        // Focusable, so it can take the initial focus the popup requests for "cageButtonOk".
        focusable(true);
    }

}
