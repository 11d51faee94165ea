/*
 * Confirmation popup with a checkbox. It picks a localized title from level: 1 gives warning, 2
 * gives error, anything else gives info. It builds its window through CheckBoxWindowBuilder into
 * the shared popup element and schedules focus on its OK button. MessageDialog.showConfirm passes
 * level 0, so that path shows the info title.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.elements.Element;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;

public final class CheckBoxPopup extends WarningPopup {

  String message;
  private int level;

  public CheckBoxPopup(final SimulatorApp inScreen, final Element inElement, final String inMessage, final int level) {

    super(Simulator.scale*300,Simulator.scale*220, inScreen, inElement);
    this.message = inMessage;
    this.level = level;
    String title;
    switch (this.level) {
      case 1:
        title =  net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("windowTitleWarning");
        break;
      case 2:
        title =  net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("windowTitleError");
        break;
      default:
        title =  net.ZaldeVel.i18n.Localization.getInstance().getBundle().getString("windowTitleInfo");
        break;
      }
      element = new CheckBoxWindowBuilder(this, "wi", title).build(nifty, screen, popupElement);
      // This id must match the OK button created by the CheckBoxBodyBuilder variant of
      // WarningButtonRowBuilder.
      scheduleFocus("buttonWarningOkMitCheckBox");
  }

  @Override
  public final void onChanged() {
  }

}
