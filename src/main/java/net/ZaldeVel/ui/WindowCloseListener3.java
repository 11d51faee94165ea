/*
 * Closes the popup when its window reports that it was closed.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class WindowCloseListener3
implements EventTopicSubscriber {
   private StickMoverPopup owner;

   WindowCloseListener3(StickMoverPopup owner) {
      this.owner = owner;
   }

   public final void onEvent(String topic, Object data) {
      // Skips the close when the popup is no longer open, for example after OK or Cancel has
      // already closed it.
      if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
         this.owner.onChanged();
      }

   }
}
