package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.NiftyScreenController;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Menu that mirrors a RecentPaths history. It is rebuilt only when the history reports a change.
 */
public class HistoryMenu extends NiftyScreen implements MenuListener {
    protected RecentPaths history;
    private int menuId;


    /**
     * Constructor creates a menu listing the entries of the given history.
     * 
     * @param simulator the Simulator instance
     * @param window the SimulatorApp
     * @param nifty the Nifty instance
     * @param screen the Nifty Screen
     * @param history the RecentPaths instance containing menu strings
     * @param menuId the index of the menu in the menu bar
     */
    public HistoryMenu(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen, RecentPaths history, int menuId) {
        super(simulator, window, nifty, screen);

        this.history = history;
        this.menuId = menuId;

        rebuildHistoryMenu();
    }


    @Override
    public final void update() {
    }


    /**
     * Replaces the whole panel each time. The old panel is unregistered and destroyed first, so
     * panels do not pile up.
     */
    private void rebuildHistoryMenu() {
        NiftyScreenController.getInstance().unregisterMenu(panel);
        panel.destroy();

        panel = new NiftyMenu(nifty, screen, false, this);
        // The name uses the first entry, so getDisplayAt(0) is called even when the history is
        // empty.
        panel.setName("history." + history.getDisplayAt(0));

        int size = history.size();

        for (int i = 0; i < size; i++) {
            panel.addItem(history.getDisplayAt(i), true, null);
        }

        panel.setListener(this);


        if (window.getHelicopterController() != null) {
            // The tab bar is null until it has been initialized.
            window.getHelicopterController().getPanel().setSubMenu(menuId, getPanel());
            window.getHelicopterController().getPanel().open();
        }
    }


    /**
     * Updates the UI based on the current recent history,
     * if necessary.
     */
    public final void refresh() {
        // Rebuilds the menu only when the history reports a change, which avoids rebuilding on
        // every call.
        if (history.isChanged()) {
            rebuildHistoryMenu();
        }
    }


    @Override
    protected final void init() {
        this.panel = new NiftyMenu(nifty, screen, false, this);
        panel.setListener(this);
    }


    @Override
    public void onItemSelected(int idx) {
    }


    @Override
    public final void onItemChecked(int idx) {
    }


    @Override
    public final void onItemUnchecked(int idx) {
    }

    
    @Override
    public final int getSize() {
        return 240 * Simulator.scale;
    }
}
