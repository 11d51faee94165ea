package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

/**
 * CloseButton3 builds the button to close the popup.
 */
final class CloseButton3  extends
        ButtonBuilder {

    /**
     * Creates the CloseButton3.
     *
     * @param owner parent panel
     * @param id ID of the button
     * @param label text on the button
     */
    CloseButton3(final CageStartButtonsPanel owner,
            final String id,
            final String label){
        // The "cageButtonCancel" id makes this button close the popup and notify onCancel.
        super(id, label);
        // "*" shares the free width with the start button.
        width("*");
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
    }

}
