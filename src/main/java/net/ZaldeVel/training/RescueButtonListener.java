/*
 * Handles clicks on the rescue dialog's OK and Cancel buttons. Cancel only closes the popup; OK
 * saves the rounded slider value as the algorithm setting, resets the camera controller's current
 * state, and then closes.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;

import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.config.Settings2;

import org.bushe.swing.event.EventTopicSubscriber;

final class RescueButtonListener
  implements EventTopicSubscriber
{
  private RescuePopup popup;
  
  RescueButtonListener(RescuePopup paramRescuePopup)
  {
    popup = paramRescuePopup;
  }
  
  public final void onEvent(String paramString, Object paramObject)
  {
    ButtonClickedEvent localButtonClickedEvent = (ButtonClickedEvent)paramObject;
    
    // Clicks that arrive while the popup is not listed as open are ignored.
    if (PopupManager2.getInstance().isPopupOpen(popup.getName2()))
    {
      if (localButtonClickedEvent.getButton().getId().equals("rescueButtonCancel")) {
        popup.onChanged();
      }
      if (localButtonClickedEvent.getButton().getId().equals("rescueButtonOk"))
      {
        RescuePopup localRescuePopup1 = popup;
        Slider localSlider = popup.popupElement.findNiftyControl("sliderAlgorithm", Slider.class);
        // Rounds the float slider value, so 12.6 is stored as 13; the slider's range keeps the
        // result between 1 and 25.
        Settings2.getInstance().setAlgorithm(Math.round(localSlider.getValue()));
        // Runs after the new setting is saved and before the popup closes.
        CameraController.getInstance().resetCurrent();
        localRescuePopup1.onChanged();
      }
    }
  }
}
