package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

/**
 * ContinueTrainingButton2 builds the button to continue training in the
 * cage popup.
 */
final class ContinueTrainingButton2 extends
        ButtonBuilder {

    /**
     * Creates the ContinueTrainingButton2.
     *
     * @param owner parent panel
     * @param id ID of the button
     * @param label text on the button
     */
    ContinueTrainingButton2(final CageTrainingButtonsPanel owner,
            final String id,
            final String label){
        super(id, label);
        // Focusable, so it can take the initial focus the popup requests.
        focusable(true);
        // "*" shares the free width with the other button.
        width("*");
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
    }

}
