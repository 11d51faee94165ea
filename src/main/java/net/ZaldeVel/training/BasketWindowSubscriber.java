package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Event subscriber for the basket configuration popup window close event.
 * Closes the popup when the window is closed.
 */
final class BasketWindowSubscriber implements EventTopicSubscriber
{
   private BasketPopup popup;

   /**
    * Creates a new window subscriber for the given popup.
    *
    * @param _popup  the basket configuration popup
    */
   BasketWindowSubscriber(BasketPopup _popup)
   {
      popup = _popup;
   }

   @Override
   public final void onEvent(String topic, Object data)
   {
      // This closes the popup without applying the dropdown values and without notifying the
      // listener.
      if (PopupManager2.getInstance().isPopupOpen(popup.getName2()))
      {
         popup.onChanged();
      }
   }
}
