/*
 * Closes the rescue popup when its window reports being closed, but only while PopupManager2 still
 * lists it as open.
 */
package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class RescueWindowCloseListener
  implements EventTopicSubscriber
{
  private RescuePopup popup;
  
  RescueWindowCloseListener(RescuePopup paramRescuePopup)
  {
    popup = paramRescuePopup;
  }
  
  public final void onEvent(String paramString, Object paramObject)
  {
    if (PopupManager2.getInstance().isPopupOpen(popup.getName2())) {
      popup.onChanged();
    }
  }
}
