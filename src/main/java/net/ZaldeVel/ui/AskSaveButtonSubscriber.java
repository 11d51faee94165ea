/*
 * Routes button clicks to the ask-save popup controller. The event data is cast to a
 * ButtonClickedEvent. While the popup named by getName2() is open, the button id picks
 * AskSavePopup.cancel or confirm.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.nifty.PopupManager2;
import org.bushe.swing.event.EventTopicSubscriber;

final class AskSaveButtonSubscriber
  implements EventTopicSubscriber
{
  private AskSavePopup controller;
  
  AskSaveButtonSubscriber(AskSavePopup paramAskSavePopup)
  {
    this.controller = paramAskSavePopup;
  }
  
  public final void onEvent(String eventTopic, Object data)
  {
    // Any other data type throws ClassCastException here, before the popup check.
    ButtonClickedEvent localButtonClickedEvent = (ButtonClickedEvent)data;
    // only react while the popup is open
    if (PopupManager2.getInstance().isPopupOpen(this.controller.getName2())) {
      // Ids other than the two compared here are ignored.
      if (localButtonClickedEvent.getButton().getId().equals("askSaveButtonCancel")) {
        AskSavePopup.cancel(this.controller);
      }
      if (localButtonClickedEvent.getButton().getId().equals("askSaveButtonOk")) {
        AskSavePopup.confirm(this.controller);
      }
    }
  }
}
