/*
 * Loads a recent file when the user picks it from the history menu. It closes all open popups
 * first, then locks the mouse cursor toggle and loads the chosen path into the scene while every
 * simulator is paused. Afterwards it resumes the simulators, then unlocks and deactivates the
 * cursor toggle.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

public final class HistoryEntryMenu extends HistoryMenu {
    HistoryEntryMenu(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen, RecentPaths history, int menuId) {
        super(simulator, window, nifty, screen, history, 14);
    }

 
    @Override
    public final void onItemSelected(int idx) {
        panel.closeAllPopups();

        history.getPathAt(idx);
        history.getPathAt(idx);
        history.getPathAt(idx);

        MouseCursorToggle.getInstance().lock();

        // Load entry from menu.
        Simulator.pauseAll();
        scene.loadHeliFromFile(history.getPathAt(idx), false);
        Simulator.resumeAll();

        MouseCursorToggle.getInstance().unlock();
        MouseCursorToggle.getInstance().deactivate();
    }
}
