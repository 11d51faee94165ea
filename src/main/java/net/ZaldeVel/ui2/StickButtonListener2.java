/*
 * Handles clicks on the stick popup's cancel and OK buttons, and ignores them while the popup is
 * not open. Cancel closes the popup. OK acts only when popup.step is 4: it stores the four picked
 * axes and their reversal flags in StickSettings, saves them, closes the popup, then hides and
 * refreshes the help overlay and requests a reset of the tracking overlay.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import net.ZaldeVel.camera.HelpOverlay;
import net.ZaldeVel.camera.TrackingOverlay;
import net.ZaldeVel.config.StickSettings;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class StickButtonListener2 implements EventTopicSubscriber
{
   private StickPopup2 popup;

   StickButtonListener2(StickPopup2 popup)
   {
      this.popup = popup;
   }

   @Override
   public final void onEvent(final String s, final Object object)
   {
      // The cast holds because StickPopup2 subscribes this listener only for ButtonClickedEvent on
      // the two button ids.
      final ButtonClickedEvent event = (ButtonClickedEvent) object;

      // check if this popup is open
      if (!PopupManager2.getInstance().isPopupOpen(popup.getName2()))
         return;

      // cancel button
      if (event.getButton().getId().equals("stickButtonCancel"))
      {
         popup.onChanged();
         return;
      }

      // ok button
      if ((event.getButton().getId().equals("stickButtonOk")) && (popup.step == 4))
      {
         // checkBoxStates slots 0 to 3 hold the boxes picked in steps 0 to 3, so they become the
         // pitch, roll, nick and yaw settings in that order.
         StickSettings.getInstance().setPitchSettings(popup.getStickAxis(0), popup.isReversed(0));
         StickSettings.getInstance().setRollSettings(popup.getStickAxis(1), popup.isReversed(1));
         StickSettings.getInstance().setNickSettings(popup.getStickAxis(2), popup.isReversed(2));
         StickSettings.getInstance().setYawSettings(popup.getStickAxis(3), popup.isReversed(3));

         // Saving comes after all four setters, so the stored settings always hold a complete set
         // from one run.
         StickSettings.getInstance().saveSettings();

         popup.onChanged();

         HelpOverlay.hide();
         HelpOverlay.refresh();
         TrackingOverlay.getInstance().requestReset();

         popup.onChanged();
      }
   }
}
