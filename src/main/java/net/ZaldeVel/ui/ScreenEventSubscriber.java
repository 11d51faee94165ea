/*
 * Cancels the ask-save popup through AskSavePopup.cancel whenever an event reaches this subscriber
 * while the popup named by getName2() is open. The topic and data are not examined, so every such
 * event acts as a cancel.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;
import org.bushe.swing.event.EventTopicSubscriber;

final class ScreenEventSubscriber
  implements EventTopicSubscriber
{
  private AskSavePopup controller;
  
  ScreenEventSubscriber(AskSavePopup paramAskSavePopup)
  {
    this.controller = paramAskSavePopup;
  }
  
  public final void onEvent(String eventTopic, Object data)
  {
    // only react while the popup is open
    if (PopupManager2.getInstance().isPopupOpen(this.controller.getName2())) {
      AskSavePopup.cancel(this.controller);
    }
  }
}
