/*
 * Builds a menu listing the waypoints of the current airport's point map, either the main map or
 * the alternate one, and installs it in the flight path panel. Checking an item sets the
 * helicopter's waypoint for pathSlot, and applyWaypoint copies a waypoint's data onto a scene
 * object. rebuildFlightPathMenu runs at construction and on refresh. It unregisters and destroys
 * the current panel, so a panel must already exist, as created by init.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import java.util.HashMap;

import net.ZaldeVel.collision.SurfaceDescriptor;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.NiftyScreenController;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Point3f;

public final class FlightPathMenu extends NiftyScreen implements MenuListener {

    private HashMap waypoints;

    private int pathSlot;

    private boolean useAltMap;

    FlightPathMenu parentMenu;

    /**
     * The slot argument is not stored. index becomes pathSlot, the waypoint slot later passed to
     * the helicopter, and alternate selects both the point map and the submenu position.
     */
    public FlightPathMenu(final Simulator simulator, final SimulatorApp parent, final Nifty nifty, final Screen screen, final int slot, final boolean alternate, final int index) {
        super(simulator, parent, nifty, screen);

        this.useAltMap = alternate;
        this.pathSlot = index;

        this.rebuildFlightPathMenu();
    }

    @Override
    public final void update() {
    }

    /**
     * The old panel is unregistered from the screen controller and destroyed before a new one
     * replaces it, and the waypoint map is reloaded.
     */
    private void rebuildFlightPathMenu() {
        NiftyScreenController.getInstance().unregisterMenu(this.panel);

        this.panel.destroy();

        this.panel = new NiftyMenu(this.nifty, this.screen, true, this);

        if (this.window.getAirport() != null) {
            this.waypoints = this.window.getAirport().getPointMap(this.useAltMap);

            if (this.waypoints != null) {
                // Keys are read in order -1, 0, 1 and upward, and the loop stops at the first
                // missing key or after key 19, so at most 21 items appear. For example, keys -1,
                // 0, 1 and 3 give three items, and key 3 is never listed.
                short indexCounter = -1;

                // waypoints are numbered consecutively from -1
                while (indexCounter < 20) {
                    if (this.waypoints.containsKey(Short.valueOf(indexCounter))) {
                       this.panel.addItemWithOptions(((SurfaceDescriptor)this.waypoints.get(Short.valueOf(indexCounter))).label, true, null, true, false);
                    } else {
                        break;
                    }

                    indexCounter++;
                }
            }
        }

        this.panel.setListener(this);

        // The panel is only installed when the main menu and its flight path panel exist. The
        // alternate map goes into submenu 1, the main map into submenu 0, and the panel is then
        // opened.
        if (this.window.menu != null && this.window.menu.getFlightPathPanel() != null) {
            if (this.useAltMap) {
                this.window.menu.getFlightPathPanel().setSubMenu(1, this.panel);
                this.window.menu.getFlightPathPanel().open();
            } else {
                this.window.menu.getFlightPathPanel().setSubMenu(0, this.panel);
                this.window.menu.getFlightPathPanel().open();
            }
        }
    }

    public final void refresh() {
      this.rebuildFlightPathMenu();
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
        if (this.window != null && this.window.getHelicopter() != null) {
            // Menu position index holds key index - 1 because the listing starts at key -1. For
            // example, item 0 sets waypoint key -1 for pathSlot.
            this.window.getHelicopter().setWaypoint(this.pathSlot, (short)(index - 1));
        }

        if (this.parentMenu != null) {
            this.parentMenu.panel.reset();
        }
    }
    /**
     * Looks the descriptor up by (short)index, not index - 1 as onItemChecked does. Its values are
     * copied into position and direction and its distance into heading before the object is made
     * visible, so waypoints must have been filled by a rebuild.
     */
    public final void applyWaypoint(final int index, final SceneObject waypoint) {
      if (waypoint != null) {
          waypoint.setPosition(new Point3f(((SurfaceDescriptor)this.waypoints.get(Short.valueOf((short)index))).values));
          waypoint.setDirection(new Point3f(((SurfaceDescriptor)this.waypoints.get(Short.valueOf((short)index))).values));
          waypoint.setHeading(((SurfaceDescriptor)(this.waypoints.get(Short.valueOf((short)index)))).distance);
          this.waypoints.get(Short.valueOf((short)index));

          waypoint.setVisible(true);
      }
  }

    @Override
    public final void onItemUnchecked(final int index) {
    }

    @Override
    public final int getSize() {
        // Fixed menu size: 16 * 15 = 240 times Simulator.scale, for example 480 at scale 2.
        return 16 * 15 * Simulator.scale;
    }
}
