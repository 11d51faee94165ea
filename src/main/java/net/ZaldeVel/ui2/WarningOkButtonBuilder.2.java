package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * OK button, 100 by 22 scaled units.
 */
final class WarningOkButtonBuilder extends ButtonBuilder {
    WarningOkButtonBuilder(WarningButtonRowBuilder row, String id, String label) {
        super(id, label);
        this.width(Simulator.minFrameRate * 100 + "px");
        this.height(Simulator.minFrameRate * 22 + "px");
        this.alignRight();
        this.marginRight(Simulator.minFrameRate * 10 + "px");
        this.focusable(true);
        // Calls a screen-controller method by name, so a rename there must also be made here.
        this.interactOnClick("buttonWarningOkMitCheckBox()");
    }
}
