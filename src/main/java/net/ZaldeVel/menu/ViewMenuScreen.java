/*
 * Builds and maintains the view menu. It has a main panel with zoom items, option checkboxes, view
 * and helicopter submenus, and a camera 2 submenu that repeats the first part of that layout for
 * the second camera. init creates all menus with empty texts, and update fills them from the
 * current resource bundle. Main panel events come back to this class, while the four nested
 * submenus use CameraValueListener and ViewSwitchListener and the camera 2 menu uses
 * Camera2MenuListener. Mode changes enable the video helicopter item, and live controller
 * completion syncs the logo checkbox.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import java.util.Vector;

import net.ZaldeVel.camera.CameraController;
import net.ZaldeVel.camera.LiveController;
import net.ZaldeVel.camera.ReplayListener;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.i18n.LocaleListener;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeListener;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.training.FlightPathPopup;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.SlotToggle;

public final class ViewMenuScreen extends NiftyScreen implements ReplayListener, LocaleListener, MenuListener, ModeListener {

    /**
     * Camera 1 view submenu with three items; viewListener sets camera 1's mode to the checked
     * index.
     */
    private NiftyMenu viewMenu;

    private NiftyMenu heliMenu;

    /**
     * Camera 2 counterparts of viewMenu and heliMenu, nested in cameraSubMenu instead of panel.
     */
    private NiftyMenu altViewMenu;

    private NiftyMenu altHeliMenu;

    /**
     * Its first eight positions mirror panel's, so indices 0, 1, 3 and 7 mean zoom in, zoom out
     * and the two checkboxes in both menus.
     */
    private NiftyMenu cameraSubMenu;

    private CameraValueListener viewListener;

    private ViewSwitchListener heliListener;

    private CameraValueListener altViewListener;

    private ViewSwitchListener altHeliListener;

    /**
     * Registering with the mode manager and the live controller is how onModeChanged and
     * onFinished get called.
     */
    public ViewMenuScreen(final Simulator simulator, final SimulatorApp window, final Nifty nifty, final Screen screen) {
        super(simulator, window, nifty, screen);

        ModeManager.getInstance().addListener(this);

        LiveController.getInstance().setListener(this);

        new Vector<>();
    }

    /**
     * The bundle is reloaded first, so a locale change is picked up. Every label is then rewritten
     * by position.
     */
    @Override
    public final void update() {
        this.messages = Localization.getInstance().getBundle();

        this.viewMenu.setItemText(0, this.messages.getString("centerView"));
        this.viewMenu.setItemText(1, this.messages.getString("lowView"));
        this.viewMenu.setItemText(2, this.messages.getString("lowerView"));

        this.heliMenu.setItemText(0, this.messages.getString("yourHeli"));
        this.heliMenu.setItemText(1, this.messages.getString("videoHeli"));

        this.altViewMenu.setItemText(0, this.messages.getString("centerView"));
        this.altViewMenu.setItemText(1, this.messages.getString("lowView"));
        this.altViewMenu.setItemText(2, this.messages.getString("lowerView"));

        this.altHeliMenu.setItemText(0, this.messages.getString("yourHeli"));
        this.altHeliMenu.setItemText(1, this.messages.getString("videoHeli"));

        // The zoom labels carry key names, so refreshLabels builds them, using the messages just
        // loaded.
        refreshLabels();

        // These indices must match the insertion order in init. Positions 2, 6, 9 and 13 are
        // separators and keep their dashes.
        this.panel.setItemText(3, this.messages.getString("freezeView"));
        this.panel.setItemText(4, this.messages.getString("heliOnScreen"));
        this.panel.setItemText(5, this.messages.getString("lookAt"));

        this.panel.setItemText(7, this.messages.getString("menuCamera2"));
        this.panel.setItemText(8, this.messages.getString("menuCamera2Configuration"));

        this.panel.setItemText(10, this.messages.getString("showPointer"));

        this.panel.setItemText(11, this.messages.getString("showFlightpath"));
        this.panel.setItemText(12, this.messages.getString("flightPathConfiguration"));

        // If the showLogo lookup throws, the fixed text "Show logo" is used instead.
        String itemName = "";
        try {
            itemName = this.messages.getString("showLogo");
        } catch (final Exception e) {
            itemName = "Show logo";
        }
        
        this.panel.setItemText(14, itemName);

        // configure the camera 2 menu
        this.cameraSubMenu.setItemText(3, this.messages.getString("freezeView"));
        this.cameraSubMenu.setItemText(4, this.messages.getString("heliOnScreen"));
        this.cameraSubMenu.setItemText(5, this.messages.getString("lookAt"));

        this.cameraSubMenu.setItemText(7, "==");
    }

    /**
     * Each submenu is built before the menu that nests it, because addItem takes the submenu
     * object as its third argument.
     */
    @Override
    protected final void init() {
        // These submenus pass a fixed ConstantSize(150) as the fourth argument. panel and
        // cameraSubMenu pass this screen instead, whose getSize measures the label widths.
        this.viewMenu = new NiftyMenu(this.nifty, this.screen, true, new ConstantSize(150));
        this.viewMenu.addItem("", true, null);
        this.viewMenu.addItem("", true, null);
        this.viewMenu.addItem("", true, null);

        this.viewListener = new CameraValueListener(this, 1);
        this.viewMenu.setListener(this.viewListener);

        this.altViewMenu = new NiftyMenu(this.nifty, this.screen, true, new ConstantSize(150));
        this.altViewMenu.addItem("", true, null);
        this.altViewMenu.addItem("", true, null);
        this.altViewMenu.addItem("", true, null);

        this.altViewListener = new CameraValueListener(this, 2);
        this.altViewMenu.setListener(this.altViewListener);

        this.heliMenu = new NiftyMenu(this.nifty, this.screen, true, new ConstantSize(150));
        this.heliMenu.addItem("", true, null);
        // The second helicopter item starts disabled; onModeChanged enables it only in VIDEO mode.
        this.heliMenu.addItem("", false, null);

        this.heliListener = new ViewSwitchListener(this, 1);
        this.heliMenu.setListener(this.heliListener);

        this.altHeliMenu = new NiftyMenu(this.nifty, this.screen, true, new ConstantSize(150));
        this.altHeliMenu.addItem("", true, null);
        this.altHeliMenu.addItem("", false, null);

        this.altHeliListener = new ViewSwitchListener(this, 2);
        this.altHeliMenu.setListener(this.altHeliListener);

        
        this.cameraSubMenu = new NiftyMenu(this.nifty, this.screen, false, this);
        // Zoom items 0 and 1, separator 2, checkbox 3, submenus 4 and 5, separator 6 and checkbox
        // 7. These match panel's positions, so Camera2MenuListener handles the same indices that
        // this class handles for camera 1.
        this.cameraSubMenu.addItemFlagged("", true, null, false, false, true);
        this.cameraSubMenu.addItemFlagged("", true, null, false, false, true);
        this.cameraSubMenu.addItem("-----------------", false, null);
        this.cameraSubMenu.addItemWithOptions("", true, null, true, false);
        this.cameraSubMenu.addItem("", true, this.altViewMenu);
        this.cameraSubMenu.addItem("", true, this.altHeliMenu);
        this.cameraSubMenu.setListener(new Camera2MenuListener(this));
        this.cameraSubMenu.addItem("-----------------", false, null);
        this.cameraSubMenu.addItemWithOptions("", true, null, true, false);

        
        // Main layout: 0 and 1 zoom, 3 checkbox, 4 and 5 submenus, 7 checkbox, 8 camera 2 submenu,
        // 10 and 11 checkboxes, 12 plain item, 14 checkbox. The other positions are separators.
        this.panel = new NiftyMenu(this.nifty, this.screen, false, this);
        this.panel.addItemFlagged("", true, null, false, false, true);
        this.panel.addItemFlagged("", true, null, false, false, true);
        this.panel.addItem("-----------------", false, null);
        this.panel.addItemWithOptions("", true, null, true, false);
        this.panel.addItem("", true, this.viewMenu);
        this.panel.addItem("", true, this.heliMenu);
        this.panel.addItem("-----------------", false, null);
        this.panel.addItemWithOptions("", true, null, true, false);
        this.panel.addItem("", true, this.cameraSubMenu);
        this.panel.addItem("-----------------", false, null);
        this.panel.addItemWithOptions("", true, null, true, false);
        this.panel.addItemWithOptions("", true, null, true, false);
        this.panel.addItem("", true, null);
        this.panel.addItem("-----------------", false, null);
        this.panel.addItemWithOptions("", true, null, true, false);

        this.panel.setListener(this);
    }

    /**
     * Items 0 and 1 zoom camera 1 by a step of 1.0. Item 12 locks the mouse cursor before opening
     * the flight path popup for the window.
     */
    @Override
    public final void onItemSelected(final int index) {
        if(index == 0) {
            CameraController.getInstance(1).zoomIn(1.0F);
        }

        if(index == 1) {
            CameraController.getInstance(1).zoomOut(1.0F);
        }

        if(index == 12) {
            MouseCursorToggle.getInstance().lock();

            new FlightPathPopup(this.window);
        }
    }

    /**
     * Shared by check and uncheck with the new state. Index 3 toggles slot toggle 1, 7 calls
     * setWindowEnabled, 10 and 11 set map and layer, and 14 arms or stops the live controller.
     */
    private static void applyOption(final int index, final boolean checked) {
        if(index == 3) {
            if(checked) {
                SlotToggle.getInstance(1).activate(2);
            } else {
                SlotToggle.getInstance(1).deactivate();
            }
        }

        if(index == 7) {
            SelectionMenus.getInstance().setWindowEnabled(checked);
        }

        if(index == 10) {
            SelectionMenus.getInstance().setMap(checked);
        }

        if(index == 11) {
            SelectionMenus.getInstance().setLayer(checked);
        }

        if(index == 14) {
            if(checked) {
                LiveController.getInstance();
                LiveController.arm();
            } else {
                LiveController.getInstance();
                LiveController.requestStop();
            }
        }
    }

    @Override
    public final void onItemChecked(final int index) {
        applyOption(index, true);
    }

    @Override
    public final void onItemUnchecked(final int index) {
        applyOption(index, false);
    }

    /**
     * Item 0 of both helicopter submenus stays enabled in every mode; item 1 is enabled only in
     * VIDEO mode.
     */
    @Override
    public final void onModeChanged(final AppMode mode) {
        if(AppMode.VIDEO == mode) {
            heliMenu.setItemEnabled(0, true);
            heliMenu.setItemEnabled(1, true);
            altHeliMenu.setItemEnabled(0, true);
            altHeliMenu.setItemEnabled(1, true);
        } else {
            heliMenu.setItemEnabled(0, true);
            heliMenu.setItemEnabled(1, false);
            altHeliMenu.setItemEnabled(0, true);
            altHeliMenu.setItemEnabled(1, false);
        }
    }

    /*
     * Menu width: the widest item text (at least 100) plus a fifth.
     */
    @Override
    public final int getSize() {
        this.messages = Localization.getInstance().getBundle();

        String itemName = "";
        try {
            itemName = this.messages.getString("showLogo");
        } catch (final Exception e) {
            itemName = "Show logo";
        }

        // The eleven labels are trimmed, and the same showLogo fallback as in update is used. The
        // loop bound 11 must equal this array's length.
        String[] items = {(this.messages.getString("zoomIn")).trim(), (this.messages.getString("zoomOut")).trim(), (this.messages.getString("freezeView")).trim(), (this.messages.getString("heliOnScreen")).trim(), (this.messages.getString("lookAt")).trim(),
                (this.messages.getString("showPointer")).trim(), (this.messages.getString("showFlightpath")).trim(), (this.messages.getString("menuCamera2")).trim(), (this.messages.getString("menuCamera2Configuration")).trim(),
                (this.messages.getString("flightPathConfiguration")).trim(), itemName};


        // Example: a widest label of 150.4 gives ceil 151, times 1.2 is 181.2, cast to 181. Labels
        // all narrower than 100 give 120.
        float width = 100;

        for(int i = 0; i < 11; ++i) {
            float itemWidth = FontManager.getInstance().getTextWidth(items[i]);
            if(itemWidth > width) {
                width = itemWidth;
            }
        }

        return (int)(Math.ceil(width) * 1.2f);
    }

    /**
     * Appends the bound key name in brackets to each zoom label, for both cameras. It reads
     * this.messages, so that field must already hold a bundle, as update ensures by loading it
     * first.
     */
    public final void refreshLabels() {
        this.panel.setItemText(0, (this.messages.getString("zoomIn")) + " [" + ControlManager.getInstance().getKeyName(Simulator.zoomInKey) + "]");
        this.panel.setItemText(1, (this.messages.getString("zoomOut")) + " [" + ControlManager.getInstance().getKeyName(Simulator.zoomOutKey) + "]");
        // zoom keys of camera 2
        this.cameraSubMenu.setItemText(0, (this.messages.getString("zoomIn")) + " [" + ControlManager.getInstance().getKeyName(Simulator.zoomInKeyCam2) + "]");
        this.cameraSubMenu.setItemText(1, (this.messages.getString("zoomOut")) + " [" + ControlManager.getInstance().getKeyName(Simulator.zoomOutKeyCam2) + "]");
    }

    /**
     * id 2 highlights an item in the camera 2 view menu; any other id goes to the camera 1 menu.
     */
    public final void setViewValue(final int id, final int index) {
        if(id == 2) {
            this.altViewMenu.highlightItem(index);
        } else {
            this.viewMenu.highlightItem(index);
        }
    }

    /**
     * Sets checkbox 10 from outside; the next two setters do the same for checkboxes 11 and 7.
     */
    public final void setShowPointer(final boolean checked) {
        this.panel.setItemChecked(10, checked);
    }

    public final void setShowFlightpath(final boolean checked) {
        this.panel.setItemChecked(11, checked);
    }

    public final void setMenuCamera(final boolean checked) {
        this.panel.setItemChecked(7, checked);
    }

    /**
     * Live controller callback that mirrors its state onto the logo checkbox, item 14.
     */
    @Override
    public final void onFinished(final boolean checked) {
        this.panel.setItemChecked(14, checked);
    }

}
