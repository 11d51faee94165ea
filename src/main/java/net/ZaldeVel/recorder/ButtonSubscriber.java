/*
 * Reacts to the playback-bar button topics by changing the shared ActiveSelection state, which the
 * replay reads on its next update, or by opening the save popup.
 */
package net.ZaldeVel.recorder;

import net.ZaldeVel.ui.AskSavePopup;
import net.ZaldeVel.ui.ViewKind;
import net.ZaldeVel.view.MouseCursorToggle;

import org.bushe.swing.event.EventTopicSubscriber;

final class ButtonSubscriber implements EventTopicSubscriber
{
    private PlayControlScreen screen;

    ButtonSubscriber(PlayControlScreen playcontrolscreen)
    {
        screen = playcontrolscreen;
    }

    public final void onEvent(String s, Object obj)
    {
        if(s.equals("buttonStop") && ActiveSelection.getInstance().playing)
            ActiveSelection.getInstance().setPlaying(false, false);
        if(s.equals("buttonSave")) {
            PlayControlScreen screen;
            screen = this.screen;
            // The mouse cursor is locked before the flight-part save popup opens with the screen's
            // recorder and its settings.
            MouseCursorToggle.getInstance().lock();
            new AskSavePopup(screen.recorder, ViewKind.FLIGHT_PART, screen.recorder.getAppSettings());
        }
        if(s.equals("buttonPause")) {
            if(ActiveSelection.getInstance().paused)
                ActiveSelection.getInstance().paused = false;
            else
                ActiveSelection.getInstance().paused = true;
        }
        // Play resumes a paused replay. Pressed while the replay is already running, it sets
        // startPercent to 0 and raises restartRequested, which FlightReplay.advance consumes by
        // jumping to that position. In any other state it calls setPlaying(false, false).
        if(s.equals("buttonPlay"))
            if(ActiveSelection.getInstance().playing && ActiveSelection.getInstance().paused)
                ActiveSelection.getInstance().paused = false;
            else
            if(ActiveSelection.getInstance().playing && !ActiveSelection.getInstance().paused) {
                ActiveSelection.getInstance().startPercent = 0;
                ActiveSelection.getInstance().restartRequested = true;
            } else {
                ActiveSelection.getInstance().setPlaying(false, false);
            }
    }
}
