/*
 * Right-aligned, non-focusable row of OK and Cancel buttons, 30 px per scale unit high, with one
 * constructor for each body type. The warning body gets the ids buttonWarningOk and
 * buttonWarningCancel, with a right margin on OK. The checkbox body gets the MitCheckBox ids,
 * which CheckBoxPopup's focus task looks up.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

import net.ZaldeVel.i18n.Localization;

final class WarningButtonRowBuilder extends PanelBuilder {


  WarningButtonRowBuilder(final WarningBodyBuilder body) {
    super();
    height("" + 30 * Simulator.scale + "px");
    focusable(false);
    childLayoutHorizontal();
    alignRight();
    control(new WarningOkButtonBuilderWithMargin(this, "buttonWarningOk", net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("buttonOK")));
    control(new WarningCancelButtonBuilder(this, "buttonWarningCancel", net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("buttonCancel")));
  }

    /**
     * Both Cancel buttons call buttonWarningCancel() on click, because WarningCancelButtonBuilder
     * fixes that handler whatever the id.
     */
    WarningButtonRowBuilder(CheckBoxBodyBuilder body) {
        super();
        this.height(Simulator.scale * 30 + "px");
        this.focusable(false);
        this.childLayoutHorizontal();
        this.alignRight();
        this.control(new WarningOkButtonBuilder(this, "buttonWarningOkMitCheckBox",
                Localization.getInstance().getBundle().getString("buttonOK")));
        this.control(new WarningCancelButtonBuilder(this, "buttonWarningCancelMitCheckBox",
                Localization.getInstance().getBundle().getString("buttonCancel")));
    }
}
