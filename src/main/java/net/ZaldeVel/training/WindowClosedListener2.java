/*
 * Closes the popup through PopupManager2 when the spin window itself is closed; this path calls
 * neither the cancel nor the confirm callback.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.WindowClosedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.nifty.PopupManager2;

final class WindowClosedListener2
  implements EventTopicSubscriber<WindowClosedEvent>
{
  private TrainingSpinPopup owner;

  WindowClosedListener2(TrainingSpinPopup sp)
  {
    this.owner = sp;
  }

  public final void onEvent(String topic, WindowClosedEvent event) {
    // The open check makes a close event that arrives after the popup has already closed do
    // nothing.
    if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2()))
      this.owner.onChanged();
  }
}
