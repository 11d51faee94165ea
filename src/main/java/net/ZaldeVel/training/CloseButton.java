/*
 * Builds the start row's close button, 22 scaled pixels high; a width of * makes it share the
 * row's leftover width with the other star-sized button.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CloseButton extends ButtonBuilder {
  CloseButton(StartButtonRow row, String id, String label) {
            super(id, label);

            // Initialize button
            this.width("*");
            this.height(22 * Simulator.scale + "px");
        }
}
