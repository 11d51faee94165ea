package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * button
 */
final class StartTrainingButton2 extends ButtonBuilder
{
    
    /**
     * main constructor
     * @param parent StartTrainingButtonsPanel instance
     * @param id a simple id
     * @param text some text to display
     */
    StartTrainingButton2(final StartTrainingButtonsPanel parent,
        final String id, final String text)
    {
        super(id, text);
        // This button is focusable; CloseButton2 sets no focusable value.
        focusable(true);
        height((22 * Simulator.scale) + "px");
        // The "*" width shares the free width with the close button.
        width("*");
    }
}
