/*
 * Applies or discards the basket popup's dropdown choices when one of its two buttons is clicked.
 * BasketPopup subscribes one instance to both "basketButtonCancel" and "basketButtonOk", and
 * onEvent tells the two apart by the clicked button's id. Cancel closes the popup and then
 * notifies the listener. OK copies each dropdown's selected index into Settings2, closes the
 * popup, then notifies the listener. Events that arrive while the popup is not open are ignored.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;

import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Event subscriber for button clicks in the basket configuration popup.
 * Handles OK (apply changes) and Cancel (discard changes) button actions.
 */
final class BasketButtonSubscriber implements EventTopicSubscriber
{
   /**
    * The popup whose name, element and listener this subscriber reads; set once in the
    * constructor.
    */
   private BasketPopup popup;

   /**
    * Creates a new button subscriber for the given popup.
    *
    * @param _popup  the basket configuration popup
    */
   BasketButtonSubscriber(BasketPopup _popup)
   {
      popup = _popup;
   }

   @Override
   public final void onEvent(String topic, Object data)
   {
      // The cast holds because the popup subscribes this instance only with ButtonClickedEvent as
      // the event class.
      ButtonClickedEvent event = (ButtonClickedEvent) data;
      // A click delivered after the popup has been closed does nothing, so it neither writes
      // settings nor notifies the listener.
      if (PopupManager2.getInstance().isPopupOpen(popup.getName2()))
      {
         // Cancel button: close without applying changes
         if (event.getButton().getId().equals("basketButtonCancel"))
         {
            // The popup is closed before the listener runs; the listener is optional, so a null
            // one is skipped.
            popup.onChanged();

            if (popup.listener != null)
            {
               popup.listener.onCancel();
            }
         }

         // OK button: apply all dropdown selections to Settings2
         if (event.getButton().getId().equals("basketButtonOk"))
         {
            // Settings2 stores the position in the list, not the label, so each index here matches
            // the order the items were added in BasketPopup.populateDropDowns; for example index 0
            // of dropDownNumberBaskets means "2".
            DropDown dropDownLength = popup.popupElement.findNiftyControl("dropDownLength", DropDown.class);
            Settings2.getInstance().setBasketLengthIndex(dropDownLength.getSelectedIndex());

            DropDown dropDownDetails = popup.popupElement.findNiftyControl("dropDownDetails", DropDown.class);
            Settings2.getInstance().setBasketDetailsIndex(dropDownDetails.getSelectedIndex());

            DropDown dropDownHookPosition = popup.popupElement.findNiftyControl("dropDownHookPosition", DropDown.class);
            Settings2.getInstance().setBasketHookPositionIndex(dropDownHookPosition.getSelectedIndex());

            DropDown dropDownAutomaticConnection = popup.popupElement.findNiftyControl("dropDownAutomaticConnection", DropDown.class);
            Settings2.getInstance().setBasketAutoConnectionIndex(dropDownAutomaticConnection.getSelectedIndex());

            DropDown dropDownNumberObjects = popup.popupElement.findNiftyControl("dropDownNumberObjects", DropDown.class);
            Settings2.getInstance().setBasketObjectCountIndex(dropDownNumberObjects.getSelectedIndex());

            DropDown dropDownObjectType = popup.popupElement.findNiftyControl("dropDownObjectType", DropDown.class);
            Settings2.getInstance().setBasketObjectTypeIndex(dropDownObjectType.getSelectedIndex());

            DropDown dropDownNumberBaskets = popup.popupElement.findNiftyControl("dropDownNumberBaskets", DropDown.class);
            Settings2.getInstance().setBasketCountIndex(dropDownNumberBaskets.getSelectedIndex());

            DropDown dropDownPositionStretch = popup.popupElement.findNiftyControl("dropDownPositionStretch", DropDown.class);
            Settings2.getInstance().setBasketStretchIndex(dropDownPositionStretch.getSelectedIndex());

            DropDown dropDownBasketType = popup.popupElement.findNiftyControl("dropDownBasketType", DropDown.class);
            Settings2.getInstance().setBasketTypeIndex(dropDownBasketType.getSelectedIndex());

            // All nine settings are written before the popup closes and before onConfirm, so the
            // listener already sees the new values.
            popup.onChanged();

            // Notify listener of the confirmation
            if (popup.listener != null)
            {
               popup.listener.onConfirm();
            }
         }
      }
   }
}
