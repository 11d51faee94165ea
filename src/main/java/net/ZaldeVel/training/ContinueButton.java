/*
 * Builds the training row's continue button, which can take keyboard focus; a width of * shares
 * the leftover row width with the stop button.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ContinueButton extends ButtonBuilder {
  ContinueButton(TrainingButtonRow row, String id, String label) {
            super(id, label);

            // Initialize button
            this.width("*");
            this.height(22 * Simulator.scale + "px");
            this.focusable(true);
        }
}
