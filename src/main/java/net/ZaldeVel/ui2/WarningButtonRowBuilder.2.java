package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;

/**
 * Right-aligned row with OK first and Cancel second, in order of the control calls.
 */
final class WarningButtonRowBuilder extends PanelBuilder {
    WarningButtonRowBuilder(CheckBoxBodyBuilder body) {
        super();
        this.height(Simulator.minFrameRate * 30 + "px");
        this.focusable(false);
        this.childLayoutHorizontal();
        this.alignRight();
        // Both labels come from the bundle, so a missing key fails while the dialog is built.
        this.control(new WarningOkButtonBuilder(this, "buttonWarningOkMitCheckBox",
                Localization.getInstance().getBundle().getString("buttonOK")));
        this.control(new WarningCancelButtonBuilder(this, "buttonWarningCancelMitCheckBox",
                Localization.getInstance().getBundle().getString("buttonCancel")));
    }
}
