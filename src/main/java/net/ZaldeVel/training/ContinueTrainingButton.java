package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * button
 */
final class ContinueTrainingButton extends ButtonBuilder
{
    
    /**
     * main constructor
     * @param parent BasketTrainingButtonsPanel instance
     * @param id a simple id
     * @param text some text to display
     */
    ContinueTrainingButton(final BasketTrainingButtonsPanel parent,
        final String id, final String text)
    {
        super(id, text);
        // Only this button takes focus; StopTrainingButton sets no focusable value.
        focusable(true);
        // The "*" width lets it share the free width with the other "*" button.
        width("*");
        height((22 * Simulator.scale) + "px");
    }
}
