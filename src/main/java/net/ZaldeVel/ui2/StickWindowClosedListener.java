/*
 * Closes the stick popup through onChanged when its window reports being closed, but only while
 * PopupManager2 still reports the popup as open, so a popup that is already closed is not closed
 * again.
 */
package net.ZaldeVel.ui2;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class StickWindowClosedListener implements EventTopicSubscriber
{
   private StickPopup2 popup;

   StickWindowClosedListener(StickPopup2 popup)
   {
      this.popup = popup;
   }

   @Override
   public final void onEvent(final String s, final Object object)
   {
      // check if this popup is open.
      if (!PopupManager2.getInstance().isPopupOpen(popup.getName2()))
         return;

      // close
      popup.onChanged();
   }
}
