package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * second button
 */
final class StopTrainingButton extends ButtonBuilder
{
    
    /**
     * main constructor
     * @param parent BasketTrainingButtonsPanel instance
     * @param id a simple id
     * @param text some text to display
     */
    StopTrainingButton(final BasketTrainingButtonsPanel parent,
        final String id, final String text)
    {
        super(id, text);
        // The "*" width splits the remaining row width evenly with the continue button.
        width("*");
        // A factor of 2 gives "44px", the same as the other button.
        height((22 * Simulator.scale) + "px");
    }
}
