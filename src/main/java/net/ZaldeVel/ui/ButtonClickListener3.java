/*
 * Handles OK and Cancel clicks for the stick mover popup. Cancel only closes it, while OK first
 * saves and applies the settings and then closes it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonClickListener3
implements EventTopicSubscriber {
   private StickMoverPopup owner;

   ButtonClickListener3(StickMoverPopup owner) {
      this.owner = owner;
   }

   public final void onEvent(String topic, Object data) {
      ButtonClickedEvent buttonClickedEvent = (ButtonClickedEvent)data;
      // Ignores a click once the popup is closed, or while an earlier click is still being
      // handled.
      if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2()) && !this.owner.busy) {
         // Stays true for the whole handling, so a click that arrives during it is dropped.
         this.owner.busy = true;
         if (buttonClickedEvent.getButton().getId().equals("StickMoverButtonCancel")) {
            this.owner.onChanged();
         }

         if (buttonClickedEvent.getButton().getId().equals("StickMoverButtonOk")) {
            this.owner.applySettings();
         }

         this.owner.busy = false;
      }

   }
}
