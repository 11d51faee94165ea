package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * second button
 */
final class CloseButton2 extends ButtonBuilder
{

    /**
     * main constructor
     * @param parent StartTrainingButtonsPanel instance
     * @param id a simple id
     * @param text some text to display
     */
    CloseButton2(final StartTrainingButtonsPanel parent,
        final String id, final String text)
    {
        super(id, text);
        // The "*" width splits the remaining width evenly with the start button.
        width("*");
        // A factor of 2 gives "44px", matching the start button.
        height((22 * Simulator.scale) + "px");
    }
}
