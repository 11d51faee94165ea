package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Cancel button, sized like the OK button.
 */
final class WarningCancelButtonBuilder extends ButtonBuilder {
    WarningCancelButtonBuilder(WarningButtonRowBuilder row, String id, String label) {
        super(id, label);
        this.width(Simulator.minFrameRate * 100 + "px");
        this.height(Simulator.minFrameRate * 22 + "px");
        this.alignRight();
        this.marginRight(Simulator.minFrameRate * 10 + "px");
        this.focusable(true);
        // The method name here differs from the id's suffix, so both must be kept in line with the
        // controller.
        this.interactOnClick("buttonWarningCancel()");
    }
}
