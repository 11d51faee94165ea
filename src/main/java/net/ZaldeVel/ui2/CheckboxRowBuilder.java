/*
 * Horizontal row, sized by Simulator.scale, holding a checkbox with id "win_checkbox" followed by
 * its "don't show again" label; the row itself takes no focus.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CheckboxRowBuilder extends PanelBuilder {
    CheckboxRowBuilder(CheckBoxBodyBuilder body) {
        super();
        this.width("100%");
        this.height(Simulator.scale * 30 + "px");
        this.focusable(false);
        this.childLayoutHorizontal();
        this.marginLeft(Simulator.scale * 10 + "px");
        this.control(new DontShowAgainCheckboxBuilder(this, "win_checkbox"));
        this.text(new DontShowAgainLabelBuilder(this));
    }
}
