package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builds the training row's stop button, 22 scaled pixels high; a width of * shares the leftover
 * row width with the continue button.
 */
final class StopButton extends ButtonBuilder {
  StopButton(TrainingButtonRow row, String id, String label) {
            super(id, label);

            // Initialize button
            this.width("*");
            this.height(22 * Simulator.scale + "px");
        }
}
