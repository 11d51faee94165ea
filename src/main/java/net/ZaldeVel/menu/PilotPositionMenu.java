/*
 * Builds the pilot position menu from the airport's source map and places it at slot 8 of the
 * position panel. Checking an item sets camera 1's home position to that entry's values.
 * rebuildMenu runs at construction and on refresh and replaces the panel that init creates.
 * positionKeys records each listed key in menu order, so a menu index maps back to its map key.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import java.util.HashMap;
import java.util.Vector;

import net.ZaldeVel.camera.CameraController;
import net.ZaldeVel.collision.SurfaceData;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.NiftyScreenController;
import net.ZaldeVel.view.SimulatorApp;

public final class PilotPositionMenu extends NiftyScreen implements MenuListener {

    private HashMap positions;

    private Vector positionKeys;

    private int menuSlot;

    /**
     * The slot argument is ignored; menuSlot is always 8.
     */
    public PilotPositionMenu(final Simulator simulator, final SimulatorApp parent, final Nifty nifty, final Screen screen, final int slot) {
        super(simulator, parent, nifty, screen);

        this.menuSlot = 8;

        this.rebuildMenu();
    }

    @Override
    public final void update() {
    }

    private void rebuildMenu() {
        // positionKeys is rebuilt together with the panel, so its order always matches the menu
        // items.
        this.positionKeys = new Vector();

        NiftyScreenController.getInstance().unregisterMenu(this.panel);

        this.panel.destroy();

        this.panel = new NiftyMenu(this.nifty, this.screen, true, this);
        this.panel.setName("pilotPosition");

        if (this.window.getAirport() != null) {
            this.positions = this.window.getAirport().getSourceMap();

            if (this.positions != null) {
                // Keys are scanned from -1 upward until the first gap or key 19. For example, keys
                // -1, 0 and 2 give two items, and positionKeys becomes [-1, 0].
                short indexCounter = -1;

                // positions are numbered consecutively from -1
                while (indexCounter < 20) {
                    if (positions.containsKey(Short.valueOf(indexCounter))) {
                        this.panel.addItemWithOptions(((SurfaceData)positions.get(Short.valueOf(indexCounter))).label, true, null, true, false);

                        this.positionKeys.add(Short.valueOf(indexCounter));
                    } else {
                        break;
                    }

                    indexCounter++;
                }
            }
        }

        this.panel.setListener(this);

        if (this.window.menu != null) {
            // An empty list leaves slot 8 with no submenu and disabled. The position panel is
            // opened in either case.
            if (this.panel.getItemCount() > 0) {
                this.window.menu.getPositionPanel().setSubMenu(this.menuSlot, this.panel);
                this.window.menu.getPositionPanel().setItemEnabled(this.menuSlot, true);

            } else {
                this.window.menu.getPositionPanel().setSubMenu(this.menuSlot, (NiftyMenu)null);
                this.window.menu.getPositionPanel().setItemEnabled(this.menuSlot, false);
            }
            this.window.menu.getPositionPanel().open();
        }

        // When there are items, a MenuCloseTimer highlights item 0 five steps later.
        if (this.panel.getItemCount() > 0) {
            new MenuCloseTimer(this, this.panel);
        }
    }

    public final void refresh() {
      this.rebuildMenu();
    }

    @Override
    protected final void init() {
        this.panel = new NiftyMenu(this.nifty, this.screen, true, this);
        this.panel.setListener(this);
    }

    @Override
    public final void onItemSelected(final int index) {
    }

    @Override
    public final void onItemChecked(final int index) {
        if (this.window != null) {
          // The menu index selects the key through positionKeys. For example, item 1 with keys
          // [-1, 0] reads entry 0.
          CameraController.getInstance(1).setHomePosition(((SurfaceData)(this.positions.get(this.positionKeys.get(index)))).values);
      }
    }

    @Override
    public final void onItemUnchecked(final int index) {
    }

    @Override
    public final int getSize() {
        // Same fixed size as the flight path menu: 240 times Simulator.scale.
        return 16 * 15 * Simulator.scale;
    }
}
