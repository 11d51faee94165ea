package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.core.Simulator;

final class WarningButtonRowBuilder extends PanelBuilder {


  WarningButtonRowBuilder(final WarningBodyBuilder body) {
    super();
    height("" + 30 * Simulator.scale + "px");
    focusable(false);
    childLayoutHorizontal();
    alignRight();
    // OK comes first; its id is the target of the scheduled focus.
    control(new WarningOkButtonBuilderWithMargin(this, "buttonWarningOk", net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("buttonOK")));
    control(new WarningCancelButtonBuilder(this, "buttonWarningCancel", net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("buttonCancel")));
  }
}
