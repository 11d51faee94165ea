package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builds the start-training button, which can take keyboard focus; a width of * shares the
 * leftover row width with the close button.
 */
final class StartTrainingButton extends ButtonBuilder {
  StartTrainingButton(StartButtonRow row, String id, String label) {
            super(id, label);

            // Initialize button
            this.width("*");
            this.height(22 * Simulator.scale + "px");
            this.focusable(true);
        }
}
