package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Event subscriber that calls the popup's {@code onWindowClosed} while the popup is open.
 */
final class PopupRefreshSubscriber implements EventTopicSubscriber
{
   private AutorotationPopup popup;                                 // Reference to the popup

   PopupRefreshSubscriber(AutorotationPopup popup)
   {
      this.popup = popup;
   }

   /**
    * The event data is ignored; any event on the subscribed topic closes the popup.
    */
   @Override
   public final void onEvent(String topic, Object data)
   {
      // Only react while the popup is open
      if (PopupManager2.getInstance().isPopupOpen(popup.getName2()))
      {
         // Because of the open check, events that arrive after the popup is closed are ignored.
         popup.onWindowClosed();
      }
   }
}
