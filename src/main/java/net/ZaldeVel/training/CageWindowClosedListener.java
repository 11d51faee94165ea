package net.ZaldeVel.training;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * CageWindowClosedListener listens to window close events on the CagePopup.
 * When the window is closed, the popup is closed.
 */
final class CageWindowClosedListener implements EventTopicSubscriber {

    /**
     * A reference to the open popup.
     */
    private CagePopup cage;

    /**
     * Creates the CageWindowClosedListener.
     *
     * @param cageRef a reference to the open popup
     */
    CageWindowClosedListener(final CagePopup cageRef) {
        this.cage = cageRef;
    }

    /**
     * Processes onEvent for window close.
     *
     * @param eventTopic has the id of the window
     *
     * @param event has data of the event
     */
    @Override
    public void onEvent(final String eventTopic, final Object event) {
        // The check avoids closing a popup twice when the buttons have already closed it.
        if (PopupManager2.getInstance().isPopupOpen(cage.getName2())) {
            cage.onChanged();
        }

    }

}
