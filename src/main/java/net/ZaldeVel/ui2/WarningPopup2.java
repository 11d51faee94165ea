/*
 * Warning dialog with OK and Cancel buttons. It picks a localized title from level: 1 gives
 * warning, 2 gives error, anything else gives info. It builds its window through
 * WarningWindowBuilder2 into the shared popup element and focuses the OK button.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.elements.Element;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;

public final class WarningPopup2 extends WarningPopup {

  String message;
  private int level;

  public WarningPopup2(final SimulatorApp inScreen, final Element inElement, final String inMessage, final int level) {

    super(Simulator.scale*300,Simulator.scale*185, inScreen, inElement);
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
      element = new WarningWindowBuilder2(this, "wi", title).build(nifty, screen, popupElement);

      // Focus is set immediately through the popup element and again by the delayed task. The
      // task's lookup inside element requires the button to exist there.
      popupElement.findElementById("buttonWarningOk").setFocus();
      scheduleFocus("buttonWarningOk");
  }

  @Override
  public final void onChanged() {
  }

}
