/*
 * Builds the settings menu for the menu bar and its stick display submenu, fills their labels from
 * the current localization bundle, and opens the matching popup or dialog when an item is picked.
 * Items are addressed by fixed index: init adds them in order, update rewrites their texts by the
 * same indices, and onItemSelected dispatches on them, so all three must change together. Picks in
 * the submenu go to a StickDisplayListener, and a StickDisplayWidthProvider gives the submenu its
 * width; this menu's own width comes from getSize. Mode changes arrive through the ModeManager
 * registration and switch the wind item on or off.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.settings.SlowMotionControl;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeListener;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.physics.IndexBuffer;
import net.ZaldeVel.aero.ControlSurface;
import net.ZaldeVel.physics.aircraft.Aircraft;
import net.ZaldeVel.rotor.Kinematics;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.training.RescuePopup;
import net.ZaldeVel.ui.CameraSettingsPopup;
import net.ZaldeVel.ui.ControllerSetupPopup;
import net.ZaldeVel.ui.OptionsPopup;
import net.ZaldeVel.ui.FlightCurveWindow;
import net.ZaldeVel.ui.TrimWindow;
import net.ZaldeVel.ui2.CgDialog;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.ui2.RotorTransparencyPopup;
import net.ZaldeVel.ui2.ShadowSettingsPopup;
import net.ZaldeVel.ui2.SizePopup;
import net.ZaldeVel.ui2.SlowMotionPopup;
import net.ZaldeVel.ui2.SoundSettingsPopup;
import net.ZaldeVel.ui2.WindSettingsPopup;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

public final class SettingsMenu extends NiftyScreen implements MenuListener, ModeListener {
    private StickDisplayListener stickDisplayListener;
    /**
     * Submenu hung under panel item 1; update relabels it by index, and its indices 5 and 8 are
     * separators whose dashes are never replaced.
     */
    private NiftyMenu stickDisplayMenu;


    public SettingsMenu(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen) {
        super(simulator, window, nifty, screen);

        // Registers for mode changes so that onModeChanged can enable or disable the wind item.
        ModeManager.getInstance().addListener(this);
    }


    @Override
    public final void update() {
        // Fetches the bundle again so the labels follow a language change; the error dialogs in
        // onItemSelected also read messages.
        messages = Localization.getInstance().getBundle();

        // Index 0 is the controller entry; the panel indices skipped below (3, 9, 11, 16) are
        // separators and keep their dashes.
        panel.setItemText(0, messages.getString("menuControllerConfiguration"));

        panel.setItemText(1, messages.getString("menuStickDisplayConfiguration"));
        stickDisplayMenu.setItemText(0, messages.getString("stickDisplayMode1"));
        stickDisplayMenu.setItemText(1, messages.getString("stickDisplayMode2"));
        stickDisplayMenu.setItemText(2, messages.getString("stickDisplayMode3"));
        stickDisplayMenu.setItemText(3, messages.getString("stickDisplayMode4"));
        stickDisplayMenu.setItemText(4, messages.getString("stickDisplayConfigure"));
        // Submenu index 5 is a separator, so the flagged entries are 6 and 7 and the ghost stick
        // entry is 9.
        stickDisplayMenu.setItemText(6, messages.getString("stickDisplayNextColor"));
        stickDisplayMenu.setItemText(7, messages.getString("stickDisplayNextStickColor"));
        stickDisplayMenu.setItemText(9, messages.getString("stickDisplayToggleGhostSticks"));

        panel.setItemText(2, messages.getString("menuCameraConfiguration"));
        panel.setItemText(4, messages.getString("menuStickCurvesConfiguration"));
        panel.setItemText(5, messages.getString("menuTrim"));
        panel.setItemText(6, messages.getString("menuCG"));
        panel.setItemText(7, messages.getString("windSelection"));
        panel.setItemText(8, messages.getString("slowMotionMenu"));
        panel.setItemText(10, messages.getString("menuRescue"));
        panel.setItemText(12, messages.getString("menuGlobalSettings"));
        panel.setItemText(13, messages.getString("menuSoundConfiguration"));
        panel.setItemText(14, messages.getString("menuShadowConfiguration"));
        panel.setItemText(15, messages.getString("menuRotorTransparency"));

        panel.setItemText(17, messages.getString("canvasSize"));
    }


    @Override
    protected final void init() {
        this.panel = new NiftyMenu(nifty, screen, false, this);

        // Item 0, controller configuration; the blank texts added in this method are placeholders
        // that update replaces with localized labels.
        panel.addItem("", true, null);

        // The submenu is sized by a StickDisplayWidthProvider from its own eight labels, not by
        // this menu's getSize.
        stickDisplayMenu = new NiftyMenu(nifty, screen, false,
            new StickDisplayWidthProvider(this));
        stickDisplayMenu.addItem("", true, null);
        stickDisplayMenu.addItem("", true, null);
        stickDisplayMenu.addItem("", true, null);
        stickDisplayMenu.addItem("", true, null);
        stickDisplayMenu.addItem("", true, null);
        // Separator rows are added disabled (second argument false), and StickDisplayListener has
        // no branch for them.
        stickDisplayMenu.addItem("-----------------", false, null);
        // Indices 6 and 7 use addItemFlagged; StickDisplayListener answers them with color help
        // overlays.
        stickDisplayMenu.addItemFlagged("", true, null, false, false, true);
        stickDisplayMenu.addItemFlagged("", true, null, false, false, true);
        stickDisplayMenu.addItem("-----------------", false, null);
        stickDisplayMenu.addItem("", true, null);
        stickDisplayListener = new StickDisplayListener(this);
        stickDisplayMenu.setListener(stickDisplayListener);
        // The submenu becomes item 1 of panel, so picking item 1 itself has no branch in
        // onItemSelected.
        panel.addItem("", true, stickDisplayMenu);

        // Remaining order: 2 camera, 3 separator, 4 stick curves, 5 trim, 6 CG, 7 wind, 8 slow
        // motion, 9 separator, 10 rescue, 11 separator, 12 global settings, 13 sound, 14 shadow,
        // 15 rotor transparency, 16 separator, 17 canvas size.
        panel.addItem("", true, null);
        panel.addItem("-----------------", false, null);
        panel.addItem("", true, null);
        panel.addItem("", true, null);
        panel.addItem("", true, null);
        panel.addItem("", true, null);
        panel.addItem("", true, null);
        panel.addItem("-----------------", false, null);
        panel.addItem("", true, null);
        panel.addItem("-----------------", false, null);
        panel.addItem("", true, null);
        panel.addItem("", true, null);
        panel.addItem("", true, null);
        panel.addItem("", true, null);
        panel.addItem("-----------------", false, null);
        panel.addItem("", true, null);

        panel.setListener(this);
    }


    /**
     * Dispatches on the panel index built in init. The branches test indices out of numeric order,
     * and item 1 and the separator indices match no branch, so picking them does nothing. Each
     * branch that opens a popup locks the mouse cursor toggle before creating it.
     */
    @Override
    public final void onItemSelected(int idx) {
        if (idx == 0) {
            // The controller popup needs both a joystick manager and a stick; if either is null an
            // error is shown instead and the cursor is not locked.
            if (window.getJoystickManager() != null && 
                    window.getJoystickManager().getStick() != null) {
                MouseCursorToggle.getInstance().lock();

                // Show controller setup popup
                new ControllerSetupPopup(window, false);
            } else {
                MessageDialog.getInstance().showError(
                    Localization.getInstance().getBundle().getString(
                    "noControllerFound"));
            }
        } else if (idx == 2) {
            MouseCursorToggle.getInstance().lock();

            // Show camera settings popup.
            new CameraSettingsPopup(window);
        } else if (idx == 13) {
            MouseCursorToggle.getInstance().lock();

            new SoundSettingsPopup(window);
        } else if (idx == 14) {
            MouseCursorToggle.getInstance().lock();

            new ShadowSettingsPopup(window);
        } else if (idx == 4) {
            // Stick curves: the current helicopter's body is cast to Vehicle, and the popup opens
            // only if that Vehicle yields a non-null control.
            MouseCursorToggle.getInstance().lock();

            SceneObject helicopter = window.getHelicopter();

            Vehicle physics = null;
            TireModel control = null;

            if (helicopter != null) {
                physics = (Vehicle)helicopter.getBody();
            }

            if (physics != null) {
                control = physics.getControl();
            }

            if (control != null) {
                // The five-channel warning appears only while its flag is set and the window is
                // loading or saving; WarningCallback clears the flag when its checkbox is checked.
                // The curve popup is still built and shown after the warning is requested.
                if (scene.isShowFiveChannelsWarning() && (window.isLoading() ||
                        window.isSaving())) {
                    MessageDialog.getInstance().showInfoWithCallback(Localization.getInstance().getBundle().getString(
                        "warningFiveChannels"), new WarningCallback(this));
                }

                // Starting values: -1 stays for pitch only if it is not read from the body, and an
                // Aircraft always resets rotor speed back to -1.
                boolean hasBrake = false;
                boolean isPlane = false;
                float maxRotorSpeed = -1.0f;
                float maxPitch = -1.0f;

                Kinematics kinematics = null;

                // physics is non-null here because control was taken from it, so rotor speed,
                // pitch and a brake flag of true always come from the Vehicle at this point.
                if (physics != null) {
                    maxRotorSpeed = physics.getRotorSpeed();
                    maxPitch = physics.getPitch();
                    hasBrake = true;
                }

                // An Aircraft body replaces the brake flag with hasRotorBrake and marks the popup
                // as a plane. For example, a Vehicle that is not an Aircraft keeps hasBrake true,
                // so curve 4 is filled below.
                if (helicopter.getBody() instanceof Aircraft) {
                    maxRotorSpeed = -1.0f;

                    Aircraft aircraft = ((Aircraft)helicopter.getBody());

                    hasBrake = aircraft.hasRotorBrake();

                    isPlane = true;
                }

                // kinematics stays null unless the body implements Kinematics, and the popup
                // receives it either way.
                if (helicopter.getBody() instanceof Kinematics) {
                    kinematics = (Kinematics)helicopter.getBody();
                }

                // Show stick popup.
                FlightCurveWindow stickPopup = new FlightCurveWindow(window,
                    maxRotorSpeed, maxPitch, control, physics, isPlane, hasBrake,
                    helicopter.getBody() instanceof IndexBuffer, kinematics);

                // Curve 4 gets the camber table only when a brake is present; curve 5 and stick
                // curves 1 to 3 are always filled.
                if (hasBrake) {
                    stickPopup.setCurveValues(4, control.getCamberTable());
                }

                stickPopup.setCurveValues(5, control.getLoadTable());

                stickPopup.setStickCurves(2, control.getTireAngles(),
                    control.getTireWidths(), control.getTireSpeeds());

                stickPopup.setStickCurves(1, control.getTireRadii(),
                    control.getTireStiffness(), control.getTireGrip());

                stickPopup.setStickCurves(3, control.getTireLoad(),
                    control.getTireSlip(), control.getTireFriction());

                // A body that also implements IndexBuffer supplies its offsets 0 and 1 as the
                // flight mode selection; the same instanceof test already told the constructor
                // whether this selection exists.
                if (helicopter.getBody() instanceof IndexBuffer) {
                    IndexBuffer buffer = (IndexBuffer)helicopter.getBody();

                    stickPopup.setFlightModeSelection(buffer.getOffset(0),
                        buffer.getOffset(1));
                }

                stickPopup.showClamped();
            } else {
                // messages holds the bundle last fetched by update or getSize.
                MessageDialog.getInstance().showError(messages.getString(
                    "noControlledHeliAvailable"));
            }
        } else if (idx == 5) {
            // Trim uses the same helicopter, Vehicle and control lookup as the curve branch, but
            // without the five-channel warning.
            MouseCursorToggle.getInstance().lock();

            SceneObject helicopter = window.getHelicopter();

            Vehicle physics = null;
            TireModel control = null;

            if (helicopter != null) {
                physics = (Vehicle)helicopter.getBody();
            }

            if (physics != null) {
                control = physics.getControl();
            }

            if (control != null) {
                // Show trim popup.
                TrimWindow trimPopup = new TrimWindow(window, control, physics);

                trimPopup.setAxisValues(0, control.getCamberOffsets());
                trimPopup.setAxisValues(1, control.getSpringOffsets());
                trimPopup.setAxisValues(2, control.getToeOffsets());
                trimPopup.setAxisValues(3, control.getDamperOffsets());

                trimPopup.showClamped();
            } else {
                MessageDialog.getInstance().showError(messages.getString("noControlledHeliAvailable"));
            }
        } else if (idx == 6) {
            // The CG dialog needs a ControlSurface body; the cursor is locked only when the dialog
            // opens, so the error path leaves it unlocked.
            SceneObject helicopter = window.getHelicopter();

            if (helicopter != null && helicopter.getBody() != null && 
                    helicopter.getBody() instanceof ControlSurface) {
                ControlSurface aircraft = (ControlSurface)helicopter.getBody();

                MouseCursorToggle.getInstance().lock();

                // Show CG popup.
                CgDialog cgDialog = new CgDialog(window, aircraft);
                cgDialog.showClamped();
            } else {
                MessageDialog.getInstance().showError(messages.getString(
                    "noPlaneAvailable"));
            }
        } else if (idx == 7) {
            MouseCursorToggle.getInstance().lock();

            new WindSettingsPopup(window);
        } else if (idx == 8) {
        MouseCursorToggle.getInstance().lock();

        // The slow motion popup starts from the current scale held by SlowMotionControl.
        new SlowMotionPopup(window, SlowMotionControl.getInstance().
            getScale());
        } else if (idx == 15) {
            MouseCursorToggle.getInstance().lock();

            new RotorTransparencyPopup(window);
        } else if (idx == 17) {
            MouseCursorToggle.getInstance().lock();

            // Unlike the other popups, SizePopup is given this menu as well as the window.
            new SizePopup(window, this);
        } else if (idx == 10) {
            MouseCursorToggle.getInstance().lock();

            new RescuePopup(window);
        } else if (idx == 12) {
            MouseCursorToggle.getInstance().lock();

            new OptionsPopup(window);
        }
    }


    @Override
    public final void onItemChecked(int idx) {
    }


    @Override
    public final void onItemUnchecked(int idx) {
    }


    /**
     * Enables or disables item 7, the wind entry.
     */
    private void setWindItemEnabled(boolean enabled) {
        if (enabled) {
            panel.setItemEnabled(7, true);
        } else {
            panel.setItemEnabled(7, false);
        }
    }


    @Override
    public final void onModeChanged(AppMode mode) {
        // Only an online client loses the wind item; an online server and every other mode keep it
        // enabled.
        if (mode == AppMode.ONLINE_CLIENT) {
            setWindItemEnabled(false);
        } else if (mode == AppMode.ONLINE_SERVER) {
            setWindItemEnabled(true);
        } else {
            setWindItemEnabled(true);
        }
    }


    /**
     * Passes offset and total to scene.setResolution with its flag set to true.
     */
    public final void setScrollOffset(boolean horizontal, int offset, int total) {
        scene.setResolution(offset, total, true);
    }


    /**
     * The menu width is the widest measured label, at least 100, rounded up and scaled by 1.2.
     * Example: a widest label of 150.3 rounds up to 151, and 151 times 1.2 is 181.2, cast down to
     * 181; if every label is narrower than 100 the result is 120.
     */
    @Override
    public final int getSize() {
        messages = Localization.getInstance().getBundle();

        // The loop bound of 14 equals this array's length; the fixed text Feed Forward is measured
        // along with the localized labels.
        String[] strings = {
            messages.getString("menuControllerConfiguration"),
            messages.getString("menuStickDisplayConfiguration"),
            messages.getString("menuCameraConfiguration"),
            messages.getString("menuStickCurvesConfiguration"),
            messages.getString("menuTrim"),
            "Feed Forward",
            messages.getString("menuCG"),
            messages.getString("windSelection"),
            messages.getString("slowMotionMenu"),
            messages.getString("menuGlobalSettings"),
            messages.getString("menuSoundConfiguration"),
            messages.getString("menuShadowConfiguration"),
            messages.getString("menuRotorTransparency"),
            messages.getString("canvasSize")};

        float width = 100.0f;

        for (int i = 0; i < 14; i++) {
            float w = FontManager.getInstance().getTextWidth(strings[i]);

            if (w > width) {
                width = w;
            }
        }

        return (int)(Math.ceil(width) * 1.2f);
    }
}
