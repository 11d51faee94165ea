/*
 * Handles clicks on the lasso popup's two buttons, with one instance subscribed to both button
 * ids. Cancel only closes the popup and reports the cancellation. OK first copies the selected
 * index of each of the four drop-downs into Settings, then closes the popup and reports the
 * confirmation. The ids compared here must match those given by the button row builders and the
 * subscriptions in LassoPopup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class LassoButtonListener implements EventTopicSubscriber
{
    private LassoPopup popup;

    LassoButtonListener(final LassoPopup popup) {
        this.popup = popup;
    }

    public final void onEvent(final String s, final Object data) {
        final ButtonClickedEvent event = (ButtonClickedEvent)data;
        // Clicks arriving once the popup is no longer open are ignored, so a late or repeated
        // event cannot close it again or fire the callback a second time.
        if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2())) {
            if (event.getButton().getId().equals("lassoButtonCancel")) {
                this.popup.onChanged();
                // The callback is optional; with null the click only closes the popup.
                if (this.popup.callback != null) {
                    this.popup.callback.onCancel();
                }
            }
            if (event.getButton().getId().equals("lassoButtonOk")) {
                final DropDown lengthDropDown = this.popup.popupElement.findNiftyControl("dropDownLength", DropDown.class);
                // Stores the selected position, not the item text, and LassoPopup reselects by
                // this same index the next time it opens; for example, picking the third length
                // stores 2.
                Settings.getInstance().setLengthIndex(lengthDropDown.getSelectedIndex());
                final DropDown widthDropDown = this.popup.popupElement.findNiftyControl("dropDownWidth", DropDown.class);
                Settings.getInstance().setWidthIndex(widthDropDown.getSelectedIndex());
                final DropDown detailsDropDown = this.popup.popupElement.findNiftyControl("dropDownDetails", DropDown.class);
                Settings.getInstance().setDetailsIndex(detailsDropDown.getSelectedIndex());
                final DropDown positionDropDown = this.popup.popupElement.findNiftyControl("dropDownHookPosition", DropDown.class);
                Settings.getInstance().setHookPositionIndex(positionDropDown.getSelectedIndex());
                // Closing comes only after all four indices are stored, and onConfirm runs after
                // that, so the settings are already saved when the callback runs.
                this.popup.onChanged();
                if (this.popup.callback != null) {
                    this.popup.callback.onConfirm();
                }
            }
        }
    }
}
