package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * spacer between buttons
 */
final class StartButtonSpacerPanel extends PanelBuilder
{
    
    /**
     * main constructor
     * @param parent StartTrainingButtonsPanel instance
     */
    StartButtonSpacerPanel(final StartTrainingButtonsPanel parent)
    {
        // A factor of 2 gives a 16px gap between the buttons.
        width((8 * Simulator.scale) + "px");
    }
}
