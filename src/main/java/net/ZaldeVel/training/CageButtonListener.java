package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;

import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * CageButtonListener listens to button click events on the CagePopup. It
 * will react with changing corresponding settings.
 */
final class CageButtonListener implements EventTopicSubscriber {

    /**
     * A reference to the open popup.
     */
    private CagePopup cage;

    /**
     * Creates the CageButtonListener.
     *
     * @param cageRef a reference to the open popup
     */
    CageButtonListener(final CagePopup cageRef) {
        this.cage = cageRef;
    }

    /**
     * Processes onEvent for button clicks.
     *
     * @param eventTopic has the id of the button
     *
     * @param event has data of the event
     */
    @Override
    public void onEvent(final String eventTopic, final Object event) {
        // The cast needs this listener to be subscribed only to ButtonClickedEvent topics.
        final ButtonClickedEvent eventClicked = (ButtonClickedEvent) event;
        // Clicks that arrive after the popup has closed are ignored, so settings are not saved and
        // the listener is not notified twice.
        if (PopupManager2.getInstance().isPopupOpen(cage.getName2())) {
            if (eventClicked.getButton().getId().equals("cageButtonCancel")) {
                // close the popup
                cage.onChanged();

                // notify listener
                if (cage.listener != null) {
                    // The popup is closed before the listener is notified.
                    cage.listener.onCancel();
                }
            }
            if (eventClicked.getButton().getId().equals("cageButtonOk")) {
                // store the cage level
                final DropDown dropDownLevel = cage.popupElement.findNiftyControl(
                        "dropDownLevel", DropDown.class);
                // Stores the zero-based index of the selection; with nothing selected the dropdown
                // may report -1.
                Settings2.getInstance().setCageLevel(dropDownLevel.getSelectedIndex());

                // store the cage size level
                final DropDown dropDownSize = cage.popupElement.findNiftyControl(
                        "dropDownSize", DropDown.class);
                Settings2.getInstance().setCageSize(dropDownSize.getSelectedIndex());

                // close the popup
                cage.onChanged();

                // notify listener
                if (cage.listener != null) {
                    cage.listener.onConfirm();
                }
            }
        }

    }

}
