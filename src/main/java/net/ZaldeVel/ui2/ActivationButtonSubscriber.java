/*
 * Routes clicks on the activation popup's Cancel and OK buttons, acting only while the popup is
 * open. Cancel closes it. OK runs the key check when the flight state is active, then resumes the
 * simulator and closes the popup. A confirmation is shown only if the check passed or was skipped.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.menu.FlightState;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class ActivationButtonSubscriber implements EventTopicSubscriber {

    /**
     * Gives access to the popup's shared handled flag, strings bundle and validation.
     */
    private ActivationPopup popup;

    ActivationButtonSubscriber(ActivationPopup activationPopup) {
        this.popup = activationPopup;
    }

    @Override
    public final void onEvent(String string, Object o) {
        boolean success;
        ButtonClickedEvent event = (ButtonClickedEvent) o;
        ActivationButtonSubscriber popup = this;
        // Events for a popup that is already closed are ignored.
        if (PopupManager2.getInstance().isPopupOpen(popup.popup.getName2())) {
            if (event.getButton().getId().equals("updateButtonCancel")) {
                // Marking the popup handled makes any later OK click on this instance return
                // early.
                popup.popup.handled = true;
                popup.popup.onChanged();
            }
            if (event.getButton().getId().equals("updateButtonOk")) {
                // Guards against running validation and the download a second time after one click
                // was already processed.
                if (popup.popup.handled) {
                    return;
                }
                popup.popup.handled = true;
                success = true;
                FlightState.getInstance();
                FlightState.getInstance();
                // When the flight state is not active, validation is skipped and success stays
                // true.
                if (FlightState.getInstance().isActive()) {
                    success &= popup.popup.validateActivation();
                }
                // Resuming here matters because a successful validation leaves the simulator
                // paused.
                Simulator.resumeAll();
                popup.popup.onChanged();
                // The two localized strings are joined with ". " into one warning text.
                if (success) {
                    String message = popup.popup.strings.getString("activationOk");
                    message = message + ". " + popup.popup.strings.getString("closeProgram");
                    MessageDialog.getInstance().showWarning(message);
                }
            }
        }
    }
}
