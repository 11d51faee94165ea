/*
 * Turns clicks on the spin popup's two buttons into a closed popup plus a callback: cancel closes
 * the popup and calls onCancel, while OK first saves the checkbox state and the chosen height into
 * Settings2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.PopupManager2;

final class ButtonClickListener
  implements EventTopicSubscriber<ButtonClickedEvent>
{
  private TrainingSpinPopup owner;

  ButtonClickListener(TrainingSpinPopup sp)
  {
    this.owner = sp;
  }

  // Only reacts while the spin popup is shown.
  public final void onEvent(String topic, ButtonClickedEvent event) {
    // Clicks that arrive while the popup is not open are ignored, so no callback fires.
    if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
      if (event.getButton().getId().equals("spinButtonCancel")) {
        this.owner.onChanged();
        // With no callback set, the popup still closes.
        if (this.owner.callback != null) {
          this.owner.callback.onCancel();
        }
      }
      if (event.getButton().getId().equals("spinButtonOk")) {
        // Settings are stored before onConfirm runs, so the callback already sees the new values
        // in Settings2.
        CheckBox onlyHeightFixedCheckBox = this.owner.popupElement.findNiftyControl("checkBoxOnlyHeightFixed", CheckBox.class);
        Settings2.getInstance().setOnlyHeightFixed(onlyHeightFixedCheckBox.isChecked());
        DropDown spinHeightDropDown = this.owner.popupElement.findNiftyControl("dropDownHeight", DropDown.class);
        Settings2.getInstance().setSpinHeightIndex(spinHeightDropDown.getSelectedIndex());
        this.owner.onChanged();
        if (this.owner.callback != null)
          this.owner.callback.onConfirm();
      }
    }
  }
}
