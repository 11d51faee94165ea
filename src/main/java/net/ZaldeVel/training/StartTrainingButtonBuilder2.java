/*
 * Configures the start-training button with the given id and label, 22 times Simulator.scale
 * pixels tall and taking the row's remaining width through "*".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartTrainingButtonBuilder2 extends ButtonBuilder {
    StartTrainingButtonBuilder2(AutorotationButtonsRowBuilder row, String id, String label) {
        super(id, label);
        this.width("*");
        this.height(22 * Simulator.scale + "px");
        this.width("*");
    }
}
