package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import java.util.Vector;

import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.NiftyScreenController;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Menu built from a fixed list of strings. Selections are ignored unless a subclass overrides
 * onItemSelected().
 */
public class ListMenu extends NiftyScreen implements MenuListener {
    protected Vector items;
    private String title;
    private int selectedIndex;


    /**
     * Constructor creates a menu listing the given entries.
     * 
     * @param simulator the Simulator instance
     * @param window the SimulatorApp
     * @param nifty the Nifty instance
     * @param screen the Nifty Screen
     * @param items the Vector containing menu strings
     * @param selectedIndex the index of the menu in the menu bar
     * @param title the menu title
     */
    public ListMenu(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen, Vector items, int selectedIndex, String title) {
        super(simulator, window, nifty, screen);

        this.items = items;
        this.selectedIndex = selectedIndex;
        this.title = title;

        // The panel made by the superclass is unregistered and destroyed before it is replaced, so
        // only the titled panel stays registered.
        NiftyScreenController.getInstance().unregisterMenu(panel);
        panel.destroy();

        panel = new NiftyMenu(nifty, screen, false, this);
        panel.setName(title);

        int size = items.size();

        for (int i = 0; i < size; i++) {
            // The items must be Strings, or the cast fails.
            panel.addItem((String)items.get(i), true, null);
        }

        panel.setListener(this);


        // The tab selection is skipped when no tab bar exists yet.
        if (window.getHelicopterController() != null) {
            // The tab bar is null until it has been initialized.
            window.getHelicopterController().getPanel().setSubMenu(selectedIndex, getPanel());
            window.getHelicopterController().getPanel().open();
        }
    }


    @Override
    public final void update() {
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
        // The size grows with Simulator.scale. Example: a scale of 2 gives 480.
        return 240 * Simulator.scale;
    }
}
