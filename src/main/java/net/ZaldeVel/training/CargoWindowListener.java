package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
* Closes the cargo popup when its window is closed.
*/
final class CargoWindowListener implements EventTopicSubscriber {
  private RopeCargoPopup popup;

  /**
  * @param popup
  */
  CargoWindowListener(RopeCargoPopup popup) {
    this.popup = popup;
  }

  /**
  * {@inheritDoc}
  */
  public final void onEvent(String arg0, Object arg1) {
    // The guard prevents a second close when the button handler has already closed the popup.
    if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
      // close popup
      popup.onChanged();
    }
  }
}
