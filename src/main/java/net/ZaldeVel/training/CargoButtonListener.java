/*
 * Reacts to clicks on the Cancel and Ok buttons of the cargo popup. Both buttons are subscribed to
 * one instance, which first checks through PopupManager2 that the popup is still open and then
 * branches on the clicked button id. Cancel only closes the popup and notifies its listener. Ok
 * first copies every dropdown's selected index into Settings, then closes and notifies.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
* Handles the Cancel and Ok buttons of the cargo popup.
*/
final class CargoButtonListener implements EventTopicSubscriber {
  /**
   * The popup whose name, controls and listener this handler works with.
   */
  private RopeCargoPopup popup;

  /**
  * @param popup
  */
  CargoButtonListener(RopeCargoPopup popup) {
    this.popup = popup;
  }

  /**
  * @param arg0
  * @param arg1
  */
  public final void onEvent(String arg0, Object arg1) {
    // The cast holds because both subscriptions in RopeCargoPopup are for ButtonClickedEvent.
    ButtonClickedEvent ev = (ButtonClickedEvent)arg1;
    // Clicks that arrive while the popup is not registered as open are ignored.
    if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
      // Cancel leaves Settings unchanged; the listener, if any, gets onCancel after the popup is
      // closed.
      if (ev.getButton().getId().equals("cargoButtonCancel")) {
        // closes popup
        popup.onChanged();
        if (popup.listener != null) popup.listener.onCancel();
      }
      if (ev.getButton().getId().equals("cargoButtonOk")) {
        // write Nifty field status into Settings
        DropDown dropDown = popup.popup.findNiftyControl(
            "dropDownLength", DropDown.class);
        // The lookup result is used directly, so each id must match a dropdown built in the
        // window. The stored index is the position of the chosen item in the order fillDropDowns
        // added the items.
        Settings.getInstance().setLengthIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl(
            "dropDownDetails", DropDown.class);
        Settings.getInstance().setDetailsIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl("dropDownHookPosition", DropDown.class);    
        Settings.getInstance().setHookPositionIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl(
            "dropDownAutomaticConnection", DropDown.class);
        Settings.getInstance().setAutomaticConnectionIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl(
            "dropDownNumberObjects", DropDown.class);
        Settings.getInstance().setNumberObjectsIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl("dropDownObjectType", DropDown.class);
        Settings.getInstance().setObjectTypeIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl("dropDownArea", DropDown.class);
        Settings.getInstance().setAreaIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl("dropDownNumberHeliports", 
            DropDown.class);
        Settings.getInstance().setNumberHeliportsIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl("dropDownPositionStretch", 
            DropDown.class);
        Settings.getInstance().setPositionStretchIndex(dropDown.getSelectedIndex());
        dropDown = popup.popup.findNiftyControl("dropDownHeliportType", 
            DropDown.class);
        Settings.getInstance().setHeliportTypeIndex(dropDown.getSelectedIndex());  
        // closes popup and notifies the listener
        popup.onChanged();
        // Settings are written before onConfirm runs, so the listener sees the new indices.
        if (popup.listener != null) popup.listener.onConfirm();
      }
    }
  }

}
