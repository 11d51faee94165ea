/*
 * Runs a popup window for editing flight curves on the Nifty GUI library, for three idle-up states
 * shown with the suffixes "1", "2" and "AR". For each state it edits expo, dual rate and dead band
 * on the nick, roll and rudder axes, a five-point pitch curve, a five-point throttle curve and,
 * when a curve source exists, three feed-forward sliders. The setters fill per-state arrays,
 * showClamped copies those arrays into the controls, and the button subscribers call applyCurves
 * to read the controls back into the arrays and hand them to flightModeLogic, curveSource and
 * curveListener. setText loads a curve XML file into the controls, and onSelect writes the
 * controls to an XML file in the curves folder. The setters should run before showClamped, because
 * showClamped is the only step that copies the arrays into the controls.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.Tab;
import de.lessvoid.nifty.controls.TabGroup;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.physics.IndexBuffer;
import net.ZaldeVel.nifty.PitchCurveController;
import net.ZaldeVel.nifty.StickCurveController;
import net.ZaldeVel.nifty.ThrottleCurveController;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Holds one window's copy of the curve settings and the popup that shows them. Throughout the
 * class the axis codes 1, 2 and 3 select the roll, nick and yaw arrays, and the table codes 4 and
 * 5 select the pitch and throttle tables.
 */
public final class FlightCurveWindow extends net.ZaldeVel.ui2.ResizableElement implements net.ZaldeVel.menu.SaveCallback, net.ZaldeVel.config2.PropertySink, net.ZaldeVel.nifty.ActivityListener {

    private Screen screen;
    private Nifty nifty;
    net.ZaldeVel.view.SimulatorApp host;
    /**
     * Created once in the constructor; every control lookup in this class goes through this popup
     * element.
     */
    Element popup = null;
    ResourceBundle bundle;
    private EventTopicSubscriber buttonSubscriber;
    private EventTopicSubscriber windowSubscriber;
    private EventTopicSubscriber sliderSubscriber;
    boolean unusedFlag = false;
    /**
     * Set to true by markChanged and set back to false by setActive and onSelect.
     */
    boolean changed = false;
    /**
     * Index i of every per-state array matches suffix i here when element ids are built, so state
     * 2 addresses ids such as "sliderARFFNick" and "textARFFNick".
     */
    final String[] idleUpSuffixes = {"1", "2", "AR"};
    float dualRateScale;
    float expoScale;
    /**
     * Each axis keeps three parallel arrays (expo, dual rate, dead band) indexed by idle-up state
     * 0 to 2.
     */
    int[] nickExpo = new int[3];
    int[] nickDualRate = new int[3];
    int[] nickDeadBand = new int[3];
    int[] rollExpo = new int[3];
    int[] rollDualRate = new int[3];
    int[] rollDeadBand = new int[3];
    int[] yawExpo = new int[3];
    int[] yawDualRate = new int[3];
    int[] yawDeadBand = new int[3];
    /**
     * One row per idle-up state and five points per row; rows are written by setCurveValues and
     * applyCurves.
     */
    int[][] pitchCurves = new int[3][5];
    int[][] throttleCurves = new int[3][5];
    /**
     * Selected indices of the two flight-mode drop-downs, for idle-up 1 and idle-up 2 in that
     * order.
     */
    int[] flightModeIndexes = new int[2];
    /**
     * Receives all stick and curve tables in applyCurves.
     */
    net.ZaldeVel.rotor.TireModel flightModeLogic;
    /**
     * When this is an IndexBuffer it also receives flightModeIndexes; saveTrimSettings is called
     * on it only when applyCurves runs with save set.
     */
    net.ZaldeVel.rotor.Vehicle curveListener;
    boolean dualMode;
    boolean hasPitchCurve;
    boolean hasFlightModes;
    /**
     * When null, the feed-forward sliders are neither filled, subscribed nor read.
     */
    net.ZaldeVel.rotor.Kinematics curveSource;

    public FlightCurveWindow(
            final net.ZaldeVel.view.SimulatorApp host,
            final float dualRateScale,
            final float expoScale,
            final net.ZaldeVel.rotor.TireModel flightModeLogic,
            final net.ZaldeVel.rotor.Vehicle curveListener,
            final boolean dualMode,
            final boolean hasPitchCurve,
            final boolean hasFlightModes,
            final net.ZaldeVel.rotor.Kinematics curveSource) {
        // Passes 1120 and 500, each multiplied by Simulator.scale, to the base class as its size
        // arguments, so at a scale of 1.5 these become 1680 and 750.
        super(1120 * net.ZaldeVel.menu.Simulator.scale,
                500 * net.ZaldeVel.menu.Simulator.scale,
                1120 * net.ZaldeVel.menu.Simulator.scale,
                1120 * net.ZaldeVel.menu.Simulator.scale,
                500 * net.ZaldeVel.menu.Simulator.scale,
                500 * net.ZaldeVel.menu.Simulator.scale, "popupFlightCurve");
        this.host = host;
        this.dualMode = dualMode;
        this.hasPitchCurve = hasPitchCurve;
        this.hasFlightModes = hasFlightModes;
        this.screen = host.getScreen();
        this.nifty = host.getNifty();
        this.bundle = net.ZaldeVel.i18n.Localization.getInstance().getBundle();
        this.dualRateScale = dualRateScale;
        this.expoScale = expoScale;
        this.flightModeLogic = flightModeLogic;
        this.curveListener = curveListener;
        this.curveSource = curveSource;
        // Registers a popup definition under getName2() + "Builder" and then creates an instance
        // of it with the id getName2(). The builder id must be the same in both calls, or the
        // popup cannot be created.
        if (this.popup == null) {
            final PopupBuilder popupBuilder = new PopupBuilder(this.getName2() + "Builder");
            popupBuilder.childLayoutAbsolute();
            popupBuilder.registerPopup(this.nifty);
            this.popup = this.nifty.createPopupWithId(this.getName2() + "Builder", this.getName2());
        }
        // element is inherited from the base class; the window is built once and placed inside the
        // popup, with the localized title under stickCurvesConfiguration.
        if (this.element == null) {
            this.element = new FlightCurveWindowBuilder(this, "windowFlightCurve", this.bundle.getString("stickCurvesConfiguration")).build(this.nifty, this.screen, this.popup);
        }
        // Each call appends four entries, so filling the drop-downs here, once per window, keeps
        // their item indices 0 to 3 in line with the flight-mode keys.
        this.populateFlightModes((DropDown) this.popup.findNiftyControl("IdleUp1DropDownFlightMode", (Class) DropDown.class));
        this.populateFlightModes((DropDown) this.popup.findNiftyControl("IdleUp2DropDownFlightMode", (Class) DropDown.class));
        // Gives the OK button keyboard focus once the window is shown.
        this.scheduleFocus("flightCurveButtonOk");
    }//FlightCurveWindow
    /**
     * Shows the popup and then pushes the stored arrays into the controls for states 0 to 2. When
     * the counter reaches 3 it syncs the feed-forward sliders, subscribes to events and selects
     * the tab that matches the current idle-up state before returning. The popup is shown before
     * the controls are looked up and filled.
     */
    @Override
    public final void showClamped() {
        net.ZaldeVel.nifty.PopupManager2.getInstance().showPopup(this.screen, this.getName2(), this);
        int index = 0;
        // The loop body handles states 0, 1 and 2; the branch for n >= 3 runs the finishing steps
        // and is the only way out of the loop.
        while (true) {
            final int n = index;
			if (n >= 3) {
                if (this.curveSource != null) {
                    // Speeds and angles are shown as whole percentages: the stored fraction is
                    // multiplied by 100 and rounded, so 0.123 becomes 12.3, which rounds to 12 and
                    // is labelled "12%".
                    final float[] speeds = this.curveSource.getSpeeds();
                    for (int i = 0; i < 3; ++i) {
                        final int round = Math.round(speeds[i] * 100.0f);
                        final Slider slider;
                        (slider = (Slider) this.popup.findNiftyControl("slider" + this.idleUpSuffixes[i] + "FFNick", (Class) Slider.class)).setValue(round);
                        this.updateNickLabel(i, round);
                    }
                    final float[] angles = this.curveSource.getAngles();
                    for (int j = 0; j < 3; ++j) {
                        final int round2 = Math.round(angles[j] * 100.0f);
                        final Slider slider2;
                        (slider2 = (Slider) this.popup.findNiftyControl("slider" + this.idleUpSuffixes[j] + "FFRoll", (Class) Slider.class)).setValue(round2);
                        this.updateRollLabel(j, round2);
                    }
                    // Torques are shown unscaled and only rounded, so 12.6 becomes 13.
                    final float[] torques = this.curveSource.getTorques();
                    for (int k = 0; k < 3; ++k) {
                        final int round3 = Math.round(torques[k]);
                        final Slider slider3;
                        (slider3 = (Slider) this.popup.findNiftyControl("slider" + this.idleUpSuffixes[k] + "FFPitch", (Class) Slider.class)).setValue(round3);
                        this.updatePitchLabel(k, round3);
                    }
                }
                // Each call builds new subscriber objects and registers them with Nifty.
                this.subscribeEvents();
                int n2;
                // Maps the control manager's idle-up state to a tab index: state 2 selects tab 1,
                // state 3 selects tab 2, and any other value selects tab 0.
                switch (net.ZaldeVel.nifty.ControlManager.getIdleUpState()) {
                    case 2: {
                        n2 = 1;
                        break;
                    }
                    case 3: {
                        n2 = 2;
                        break;
                    }
                    default: {
                        n2 = 0;
                        break;
                    }
                }
                this.popup.findNiftyControl("tabID2", (Class) Tab.class);
                ((TabGroup) this.popup.findNiftyControl("flightTabGroup", (Class) TabGroup.class)).setSelectedTabIndex(n2);
                return;
            }
            // Builds the same suffix as idleUpSuffixes: 0 gives "1", 1 gives "2" and 2 gives "AR".
            String str = "";
            switch (n) {
                case 0:
                case 1: {
                    str = n + 1 + "";
                    break;
                }
                case 2: {
                    str = "AR";
                    break;
                }
            }
            ((StickCurveController) this.popup.findControl("idleUp" + str + "Nick", (Class) StickCurveController.class)).setExpoDRDeadBeand(this.nickExpo[n], this.nickDualRate[n], this.nickDeadBand[n]);
            ((StickCurveController) this.popup.findControl("idleUp" + str + "Roll", (Class) StickCurveController.class)).setExpoDRDeadBeand(this.rollExpo[n], this.rollDualRate[n], this.rollDeadBand[n]);
            ((StickCurveController) this.popup.findControl("idleUp" + str + "Rudder", (Class) StickCurveController.class)).setExpoDRDeadBeand(this.yawExpo[n], this.yawDualRate[n], this.yawDeadBand[n]);
            // Pitch controls are looked up only when the model has a pitch curve, so their ids
            // need not exist otherwise.
            if (this.hasPitchCurve) {
                ((PitchCurveController) this.popup.findControl("idleUp" + str + "Pitch", (Class) PitchCurveController.class)).setVals(this.pitchCurves[n]);
            }
            ((ThrottleCurveController) this.popup.findControl("idleUp" + str + "Throttle", (Class) ThrottleCurveController.class)).setVals(this.throttleCurves[n]);
            // The drop-down indices do not depend on n; they come from setFlightModeSelection or
            // from the last applyCurves.
            if (this.hasFlightModes) {
                ((DropDown) this.popup.findNiftyControl("IdleUp1DropDownFlightMode", (Class) DropDown.class)).selectItemByIndex(this.flightModeIndexes[0]);
                ((DropDown) this.popup.findNiftyControl("IdleUp2DropDownFlightMode", (Class) DropDown.class)).selectItemByIndex(this.flightModeIndexes[1]);
            }
            ++index;
        }
    }

    /**
     * Appends the four localized flight-mode names (keys droneFlightMode0 to droneFlightMode3), so
     * item index i stands for droneFlightMode i; a null drop-down is skipped.
     */
    private void populateFlightModes(final DropDown dropDown) {
        if (dropDown != null) {
            dropDown.addItem(this.bundle.getString("droneFlightMode0"));
            dropDown.addItem(this.bundle.getString("droneFlightMode1"));
            dropDown.addItem(this.bundle.getString("droneFlightMode2"));
            dropDown.addItem(this.bundle.getString("droneFlightMode3"));
        }
    }

    /**
     * Returns the live pitch table for code 4 and the live throttle table for code 5, not copies.
     * Any other code writes a console message and returns null.
     */
    private int[][] getCurveTable(final int n) {
        switch (n) {
            case 4: {
                return this.pitchCurves;
            }
            case 5: {
                return this.throttleCurves;
            }
            default: {
                net.ZaldeVel.nifty.ConsoleLog.getInstance().append2("Problems in StickCurveWindow");
                return null;
            }
        }
    }

    /**
     * Returns the live expo array for roll (1), nick (2) or yaw (3). Any other code writes a
     * console message and returns null.
     */
    final int[] getExpoArray(final int n) {
        switch (n) {
            case 1: {
                return this.rollExpo;
            }
            case 2: {
                return this.nickExpo;
            }
            case 3: {
                return this.yawExpo;
            }
            default: {
                net.ZaldeVel.nifty.ConsoleLog.getInstance().append2("Problems in StickCurveWindow");
                return null;
            }
        }
    }

    /**
     * Same code mapping as getExpoArray, but for the dual-rate arrays.
     */
    private int[] getDualRateArray(final int n) {
        switch (n) {
            case 1: {
                return this.rollDualRate;
            }
            case 2: {
                return this.nickDualRate;
            }
            case 3: {
                return this.yawDualRate;
            }
            default: {
                net.ZaldeVel.nifty.ConsoleLog.getInstance().append2("Problems in StickCurveWindow");
                return null;
            }
        }
    }

    /**
     * Same code mapping as getExpoArray, but for the dead-band arrays.
     */
    final int[] getDeadBandArray(final int n) {
        switch (n) {
            case 1: {
                return this.rollDeadBand;
            }
            case 2: {
                return this.nickDeadBand;
            }
            case 3: {
                return this.yawDeadBand;
            }
            default: {
                net.ZaldeVel.nifty.ConsoleLog.getInstance().append2("Problems in StickCurveWindow");
                return null;
            }
        }
    }

    /**
     * Writes a value as a percentage into the nick label of state i; for example i = 2 and i2 = 40
     * set the text of "textARFFNick" to "40%".
     */
    private void updateNickLabel(final int i, final int i2) {
        final Element elementById;
        ((TextRenderer) (elementById = this.popup.findElementById("text" + this.idleUpSuffixes[i] + "FFNick")).getRenderer((Class) TextRenderer.class)).setText(i2 + "%");
    }//updateNickLabel

    /**
     * Same as updateNickLabel, but for the roll label "text<suffix>FFRoll".
     */
    final void updateRollLabel(final int i, final int i2) {
        final Element elementById;
        ((TextRenderer) (elementById = this.popup.findElementById("text" + this.idleUpSuffixes[i] + "FFRoll")).getRenderer((Class) TextRenderer.class)).setText(i2 + "%");
    }//updateRollLabel

    /**
     * Same as updateNickLabel, but for the pitch label "text<suffix>FFPitch", which also shows the
     * unscaled torque value with a "%" sign.
     */
    final void updatePitchLabel(final int i, final int i2) {
        final Element elementById;
        ((TextRenderer) (elementById = this.popup.findElementById("text" + this.idleUpSuffixes[i] + "FFPitch")).getRenderer((Class) TextRenderer.class)).setText(i2 + "%");
    }//updatePitchLabel

    /**
     * Copies the first three entries of the expo, dual-rate and dead-band arrays into the axis
     * selected by n (1 roll, 2 nick, 3 yaw). Each input array needs at least three elements. An
     * unknown code writes the console message once per state, so three times in all. The values
     * reach the controls only on the next showClamped.
     */
    public final void setStickCurves(final int n, final int[] array, final int[] array2, final int[] array3) {
        for (int i = 0; i < 3; ++i) {
            switch (n) {
                case 1: {
                    this.rollExpo[i] = array[i];
                    this.rollDualRate[i] = array2[i];
                    this.rollDeadBand[i] = array3[i];
                    continue;
                }
                case 2: {
                    this.nickExpo[i] = array[i];
                    this.nickDualRate[i] = array2[i];
                    this.nickDeadBand[i] = array3[i];
                    continue;
                }
                case 3: {
                    this.yawExpo[i] = array[i];
                    this.yawDualRate[i] = array2[i];
                    this.yawDeadBand[i] = array3[i];
                    continue;
                }
                default: {
                    net.ZaldeVel.nifty.ConsoleLog.getInstance().append2("Problems in StickCurveWindow");
                    continue;
                }
            }
        }
    }//setStickCurves

    /**
     * Stores the indices for the idle-up 1 and idle-up 2 drop-downs; showClamped selects them in
     * the controls.
     */
    public final void setFlightModeSelection(final int n, final int n2) {
        this.flightModeIndexes[0] = n;
        this.flightModeIndexes[1] = n2;
    }

    /**
     * Copies a 3 by 5 table element by element into the pitch (code 4) or throttle (code 5) table,
     * so later changes to the caller's array have no effect here. Pitch data is ignored when the
     * model has no pitch curve, and any other code writes a console message.
     */
    public final void setCurveValues(final int n, final int[][] array) {
        switch (n) {
            case 4: {
                if (this.hasPitchCurve) {
                    for (int i = 0; i < 3; ++i) {
                        for (int j = 0; j < 5; ++j) {
                            this.pitchCurves[i][j] = array[i][j];
                        }
                    }
                }
                break;
            }
            case 5: {
                for (int k = 0; k < 3; ++k) {
                    for (int l = 0; l < 5; ++l) {
                        this.throttleCurves[k][l] = array[k][l];
                    }
                }
                break;
            }
            default: {
                net.ZaldeVel.nifty.ConsoleLog.getInstance().append2("Problems in StickCurveWindow");
                break;
            }
        }
    }//setCurveValues

    /**
     * Closes this window's popup through PopupManager2, using the same id it was shown with.
     */
    @Override
    public final void onChanged() {
        net.ZaldeVel.nifty.PopupManager2.getInstance().closePopup(this.getName2());
    }

    /**
     * Registers one shared subscriber for all five buttons and one for the window-close event.
     * When a curve source exists, it also registers a slider subscriber for nine sliders: nick,
     * roll and pitch feed-forward for each of the three states.
     */
    private void subscribeEvents() {
        this.buttonSubscriber = new FlightCurveButtonSubscriber(this);
        this.windowSubscriber = new FlightCurveCloseSubscriber(this);
        this.sliderSubscriber = new FlightCurveSliderSubscriber(this);
        this.nifty.subscribe(this.screen, "flightCurveButtonCancel", ButtonClickedEvent.class, this.buttonSubscriber);
        this.nifty.subscribe(this.screen, "flightCurveButtonOk", ButtonClickedEvent.class, this.buttonSubscriber);
        this.nifty.subscribe(this.screen, "flightCurveButtonOkSave", ButtonClickedEvent.class, this.buttonSubscriber);
        this.nifty.subscribe(this.screen, "flightCurveButtonLoadCurve", ButtonClickedEvent.class, this.buttonSubscriber);
        this.nifty.subscribe(this.screen, "flightCurveButtonSaveCurve", ButtonClickedEvent.class, this.buttonSubscriber);
        this.nifty.subscribe(this.screen, "windowFlightCurve", WindowClosedEvent.class, this.windowSubscriber);
        if (this.curveSource != null) {
            for (int i = 0; i < 3; ++i) {
                this.nifty.subscribe(this.screen, "slider" + this.idleUpSuffixes[i] + "FFNick", SliderChangedEvent.class, this.sliderSubscriber);
                this.nifty.subscribe(this.screen, "slider" + this.idleUpSuffixes[i] + "FFRoll", SliderChangedEvent.class, this.sliderSubscriber);
                this.nifty.subscribe(this.screen, "slider" + this.idleUpSuffixes[i] + "FFPitch", SliderChangedEvent.class, this.sliderSubscriber);
            }
        }
    }//subscribeEvents

    /**
     * Loads the curve file at path straight into the controls for all three states; the stored
     * arrays are updated only when applyCurves later reads the controls. Missing keys fall back to
     * the default argument 0 of getInt.
     */
    @Override
    public final void setText(final String path, final String name, final String comment) {
        final net.ZaldeVel.config.XmlConfig configRef;
        final net.ZaldeVel.config.XmlConfig xmlConfig = configRef = new net.ZaldeVel.config.XmlConfig(path);
        for (int i = 0; i < 3; ++i) {
            String idleUp = "";
            String keySuffix = "";
            // The key suffix differs from the control suffix for two states: state 0 reads keys
            // with no suffix (for example "NickExpo"), and the AR state reads "NickExpoA" while
            // its controls use "AR".
            switch (i) {
                case 0: {
                    idleUp = "1";
                    keySuffix = "";
                    break;
                }
                case 1: {
                    idleUp = "2";
                    keySuffix = "2";
                    break;
                }
                case 2: {
                    idleUp = "AR";
                    keySuffix = "A";
                    break;
                }
            }
            final StickCurveController nickRef;
            final StickCurveController nickController = nickRef = (StickCurveController) this.popup.findControl("idleUp" + idleUp + "Nick", (Class) StickCurveController.class);
            // Expo and dual rate are read with true as the second argument and dead band with
            // false, the same split for all three axes.
            final int nickExpoValue = configRef.getInt("NickExpo" + keySuffix, true, 0);
            final int nickDualRateValue = xmlConfig.getInt("NickDualRate" + keySuffix, true, 0);
            final StickCurveController nickTarget = nickRef;
            final net.ZaldeVel.config.XmlConfig nickConfig;
            final int nickDeadBandValue = (nickConfig = xmlConfig).getInt("NickDeadBand" + keySuffix, false, 0);
            final int nickExpoArg = nickExpoValue;
            final int nickDualRateArg = nickDualRateValue;
            final int nickDeadBandArg = nickDeadBandValue;
            nickTarget.setExpoDRDeadBeand((float) nickExpoArg, (float) nickDualRateArg, nickDeadBandArg);
            final StickCurveController rollRef;
            final StickCurveController rollController = rollRef = (StickCurveController) this.popup.findControl("idleUp" + idleUp + "Roll", (Class) StickCurveController.class);
            final int rollExpoValue = xmlConfig.getInt("RollExpo" + keySuffix, true, 0);
            final int rollDualRateValue = xmlConfig.getInt("RollDualRate" + keySuffix, true, 0);
            final StickCurveController rollTarget = rollRef;
            final net.ZaldeVel.config.XmlConfig rollConfig;
            final int rollDeadBandValue = (rollConfig = xmlConfig).getInt("RollDeadBand" + keySuffix, false, 0);
            final int rollExpoArg = rollExpoValue;
            final int rollDualRateArg = rollDualRateValue;
            final int rollDeadBandArg = rollDeadBandValue;
            rollTarget.setExpoDRDeadBeand((float) rollExpoArg, (float) rollDualRateArg, rollDeadBandArg);
            final StickCurveController yawRef;
            final StickCurveController yawController = yawRef = (StickCurveController) this.popup.findControl("idleUp" + idleUp + "Rudder", (Class) StickCurveController.class);
            final int yawExpoValue = xmlConfig.getInt("YawExpo" + keySuffix, true, 0);
            final int yawDualRateValue = xmlConfig.getInt("YawDualRate" + keySuffix, true, 0);
            final StickCurveController yawTarget = yawRef;
            final net.ZaldeVel.config.XmlConfig yawConfig;
            final int yawDeadBandValue = (yawConfig = xmlConfig).getInt("YawDeadBand" + keySuffix, false, 0);
            final int yawExpoArg = yawExpoValue;
            final int yawDualRateArg = yawDualRateValue;
            final int yawDeadBandArg = yawDeadBandValue;
            yawTarget.setExpoDRDeadBeand((float) yawExpoArg, (float) yawDualRateArg, yawDeadBandArg);
            // Pitch controls exist only for models with a pitch curve, so the "PitchCurve" keys
            // are read only then.
            if (this.hasPitchCurve) {
                final PitchCurveController pitchRef;
                final PitchCurveController pitchController = pitchRef = (PitchCurveController) this.popup.findControl("idleUp" + idleUp + "Pitch", (Class) PitchCurveController.class);
                for (int j = 0; j < 5; ++j) {
                    pitchController.setVals(xmlConfig.getIntArray("PitchCurve" + keySuffix, ","));
                }
            }
            // Curve points are stored as one comma-separated integer list per key and state.
            final ThrottleCurveController throttleController = (ThrottleCurveController) this.popup.findControl("idleUp" + idleUp + "Throttle", (Class) ThrottleCurveController.class);
            for (int j = 0; j < 5; ++j) {
                throttleController.setVals(xmlConfig.getIntArray("ThrottleCurve" + keySuffix, ","));
            }
        }
    }//setText

    @Override
    public final void setFloatArray(final String path, final String name, final float[] values) {
    }

    @Override
    public final void setActive(final boolean changed) {
        this.changed = false;
    }

    /**
     * Writes the current control values of all three states to "<curves path><base name>.xml",
     * with Name set to the base name and Comment set to the property argument. A null name writes
     * nothing, but the changed mark is still cleared.
     */
    @Override
    public final void onSelect(final String name, final String property, final ViewKind curveType) {
        this.changed = false;
        if (name != null) {
            final String baseName = FilePaths.getBaseName(name);
            final net.ZaldeVel.config.XmlConfig configRef;
            final net.ZaldeVel.config.XmlConfig xmlConfig = configRef = new net.ZaldeVel.config.XmlConfig(FilePaths.getCurvesPath() + baseName + ".xml");
            configRef.setString("WWW", "www.sim.example");
            xmlConfig.setString("Name", baseName);
            xmlConfig.setString("Comment", property);
            final StickCurveController nick1Ref;
            final StickCurveController nick1 = nick1Ref = (StickCurveController) this.popup.findControl("idleUp1Nick", (Class) StickCurveController.class);
            // Expo and dual rate are cut to int toward zero, so 12.9 is written as "12"; dead band
            // is already an int.
            final int expo = (int) nick1.getExpo();
            xmlConfig.setString("NickExpo", expo + "");
            int value;
            xmlConfig.setString("NickDualRate", (value = (int) nick1.getDR()) + "");
            xmlConfig.setString("NickDeadBand", (value = nick1.getDeadBand()) + "");
            final StickCurveController nick2Ref;
            final StickCurveController nick2 = nick2Ref = (StickCurveController) this.popup.findControl("idleUp2Nick", (Class) StickCurveController.class);
            // Keys use the same suffixes that setText reads: none for state 1, "2" for state 2 and
            // "A" for the AR state.
            xmlConfig.setString("NickExpo2", (value = (int) nick2.getExpo()) + "");
            xmlConfig.setString("NickDualRate2", (value = (int) nick2.getDR()) + "");
            xmlConfig.setString("NickDeadBand2", (value = nick2.getDeadBand()) + "");
            final StickCurveController nickARRef;
            final StickCurveController nickAR = nickARRef = (StickCurveController) this.popup.findControl("idleUpARNick", (Class) StickCurveController.class);
            xmlConfig.setString("NickExpoA", (value = (int) nickAR.getExpo()) + "");
            xmlConfig.setString("NickDualRateA", (value = (int) nickAR.getDR()) + "");
            xmlConfig.setString("NickDeadBandA", (value = nickAR.getDeadBand()) + "");
            final StickCurveController roll1Ref;
            final StickCurveController roll1 = roll1Ref = (StickCurveController) this.popup.findControl("idleUp1Roll", (Class) StickCurveController.class);
            xmlConfig.setString("RollExpo", (value = (int) roll1.getExpo()) + "");
            xmlConfig.setString("RollDualRate", (value = (int) roll1.getDR()) + "");
            xmlConfig.setString("RollDeadBand", (value = roll1.getDeadBand()) + "");
            final StickCurveController roll2Ref;
            final StickCurveController roll2 = roll2Ref = (StickCurveController) this.popup.findControl("idleUp2Roll", (Class) StickCurveController.class);
            xmlConfig.setString("RollExpo2", (value = (int) roll2.getExpo()) + "");
            xmlConfig.setString("RollDualRate2", (value = (int) roll2.getDR()) + "");
            xmlConfig.setString("RollDeadBand2", (value = roll2.getDeadBand()) + "");
            final StickCurveController rollARRef;
            final StickCurveController rollAR = rollARRef = (StickCurveController) this.popup.findControl("idleUpARRoll", (Class) StickCurveController.class);
            xmlConfig.setString("RollExpoA", (value = (int) rollAR.getExpo()) + "");
            xmlConfig.setString("RollDualRateA", (value = (int) rollAR.getDR()) + "");
            xmlConfig.setString("RollDeadBandA", (value = rollAR.getDeadBand()) + "");
            final StickCurveController yaw1Ref;
            final StickCurveController yaw1 = yaw1Ref = (StickCurveController) this.popup.findControl("idleUp1Rudder", (Class) StickCurveController.class);
            xmlConfig.setString("YawExpo", (value = (int) yaw1.getExpo()) + "");
            xmlConfig.setString("YawDualRate", (value = (int) yaw1.getDR()) + "");
            xmlConfig.setString("YawDeadBand", (value = yaw1.getDeadBand()) + "");
            final StickCurveController yaw2Ref;
            final StickCurveController yaw2 = yaw2Ref = (StickCurveController) this.popup.findControl("idleUp2Rudder", (Class) StickCurveController.class);
            xmlConfig.setString("YawExpo2", (value = (int) yaw2.getExpo()) + "");
            xmlConfig.setString("YawDualRate2", (value = (int) yaw2.getDR()) + "");
            xmlConfig.setString("YawDeadBand2", (value = yaw2.getDeadBand()) + "");
            final StickCurveController yawARRef;
            final StickCurveController yawAR = yawARRef = (StickCurveController) this.popup.findControl("idleUpARRudder", (Class) StickCurveController.class);
           
			xmlConfig.setString("YawExpoA", (value = (int) yawAR.getExpo()) + "");
            xmlConfig.setString("YawDualRateA", (value = (int) yawAR.getDR()) + "");
            xmlConfig.setString("YawDeadBandA", (value = yawAR.getDeadBand()) + "");
            // Pitch keys are written only for models with a pitch curve, in step with setText,
            // which reads them only in that case.
            if (this.hasPitchCurve) {
                final PitchCurveController pitch1Ref;
                final PitchCurveController pitch1 = pitch1Ref = (PitchCurveController) this.popup.findControl("idleUp1Pitch", (Class) PitchCurveController.class);
                // Each point is cut to int and then negated, so a control value of 30.7 is written
                // as -30. The points are joined with commas in order 0 to 4.
                xmlConfig.setString("PitchCurve", -(int) pitch1.getVal(0) + "," + -(int) pitch1.getVal(1) + "," + -(int) pitch1.getVal(2) + "," + -(int) pitch1.getVal(3) + "," + -(int) pitch1.getVal(4));
                
				final PitchCurveController pitch2Ref;
                final PitchCurveController pitch2 = pitch2Ref = (PitchCurveController) this.popup.findControl("idleUp2Pitch", (Class) PitchCurveController.class);
                xmlConfig.setString("PitchCurve2", -(int) pitch2.getVal(0) + "," + -(int) pitch2.getVal(1) + "," + -(int) pitch2.getVal(2) + "," + -(int) pitch2.getVal(3) + "," + -(int) pitch2.getVal(4));
                
				final PitchCurveController pitchARRef;
                final PitchCurveController pitchAR = pitchARRef = (PitchCurveController) this.popup.findControl("idleUpARPitch", (Class) PitchCurveController.class);
                xmlConfig.setString("PitchCurveA", -(int) pitchAR.getVal(0) + "," + -(int) pitchAR.getVal(1) + "," + -(int) pitchAR.getVal(2) + "," + -(int) pitchAR.getVal(3) + "," + -(int) pitchAR.getVal(4));
            }
            final ThrottleCurveController throttle1Ref;
            final ThrottleCurveController throttle1 = throttle1Ref = (ThrottleCurveController) this.popup.findControl("idleUp1Throttle", (Class) ThrottleCurveController.class);
            xmlConfig.setString("ThrottleCurve", -(int) throttle1.getVal(0) + "," + -(int) throttle1.getVal(1) + "," + -(int) throttle1.getVal(2) + "," + -(int) throttle1.getVal(3) + "," + -(int) throttle1.getVal(4));
            final ThrottleCurveController throttle2Ref;
            final ThrottleCurveController throttle2 = throttle2Ref = (ThrottleCurveController) this.popup.findControl("idleUp2Throttle", (Class) ThrottleCurveController.class);
            xmlConfig.setString("ThrottleCurve2", -(int) throttle2.getVal(0) + "," + -(int) throttle2.getVal(1) + "," + -(int) throttle2.getVal(2) + "," + -(int) throttle2.getVal(3) + "," + -(int) throttle2.getVal(4));
            final ThrottleCurveController throttleARRef;
            final ThrottleCurveController throttleAR = throttleARRef = (ThrottleCurveController) this.popup.findControl("idleUpARThrottle", (Class) ThrottleCurveController.class);
            // Here the point is negated before the cast, which gives the same result because the
            // cast cuts toward zero: -30.7 becomes -30.
            xmlConfig.setString("ThrottleCurveA", (int) -throttleAR.getVal(0) + "," + (int) -throttleAR.getVal(1) + "," + (int) -throttleAR.getVal(2) + "," + (int) -throttleAR.getVal(3) + "," + (int) -throttleAR.getVal(4));
            // Nothing reaches the file until this call; the earlier setString calls only fill the
            // in-memory config.
            xmlConfig.save();
        }
    }//onSelect

    // Entry points for the event subscribers of this window.
    static void closeWindow(final FlightCurveWindow window) {
        // Closes without reading the controls, so the arrays keep the values from the setters or
        // from the last applyCurves.
        window.onChanged();
    }

    // Copies the control values into the curve arrays, hands them on and closes the window.
    static void applyCurves(final FlightCurveWindow window, final boolean save) {
        // Reads every control back into the per-state arrays, using the same suffix mapping as
        // showClamped.
        for (int i = 0; i < 3; ++i) {
            String str = "";
            switch (i) {
                case 0:
                case 1: {
                    str = i + 1 + "";
                    break;
                }
                case 2: {
                    str = "AR";
                    break;
                }
            }
            final StickCurveController nickController = (StickCurveController) window.popup.findControl("idleUp" + str + "Nick", (Class) StickCurveController.class);
            window.nickExpo[i] = (int) nickController.getExpo();
            window.nickDualRate[i] = (int) nickController.getDR();
            window.nickDeadBand[i] = nickController.getDeadBand();
            final StickCurveController rollController = (StickCurveController) window.popup.findControl("idleUp" + str + "Roll", (Class) StickCurveController.class);
            window.rollExpo[i] = (int) rollController.getExpo();
            window.rollDualRate[i] = (int) rollController.getDR();
            window.rollDeadBand[i] = rollController.getDeadBand();
            final StickCurveController yawController = (StickCurveController) window.popup.findControl("idleUp" + str + "Rudder", (Class) StickCurveController.class);
            window.yawExpo[i] = (int) yawController.getExpo();
            window.yawDualRate[i] = (int) yawController.getDR();
            window.yawDeadBand[i] = yawController.getDeadBand();
            if (window.hasPitchCurve) {
                final PitchCurveController pitchController = (PitchCurveController) window.popup.findControl("idleUp" + str + "Pitch", (Class) PitchCurveController.class);
                for (int j = 0; j < 5; ++j) {
                    // Curve points are negated after the int cast, so a control value of -45.6
                    // becomes (int) -45 and is stored as 45.
                    window.pitchCurves[i][j] = -(int) pitchController.getVal(j);
                }
            }
            final ThrottleCurveController throttleController = (ThrottleCurveController) window.popup.findControl("idleUp" + str + "Throttle", (Class) ThrottleCurveController.class);
            for (int j = 0; j < 5; ++j) {
                window.throttleCurves[i][j] = -(int) throttleController.getVal(j);
            }
        }
        // The nick, roll and yaw triples are passed in that order, axis codes 2, 1 and 3. A model
        // in dual mode without a pitch curve gets loadTablesExceptRight, which leaves out the
        // pitch table; every other model gets loadTables with both pitch and throttle tables.
        if (!window.dualMode) {
            window.flightModeLogic.loadTables(window.getExpoArray(2), window.getDualRateArray(2), window.getDeadBandArray(2), window.getExpoArray(1), window.getDualRateArray(1), window.getDeadBandArray(1), window.getExpoArray(3), window.getDualRateArray(3), window.getDeadBandArray(3), window.getCurveTable(4), window.getCurveTable(5));
        } else if (window.hasPitchCurve) {
            window.flightModeLogic.loadTables(window.getExpoArray(2), window.getDualRateArray(2), window.getDeadBandArray(2), window.getExpoArray(1), window.getDualRateArray(1), window.getDeadBandArray(1), window.getExpoArray(3), window.getDualRateArray(3), window.getDeadBandArray(3), window.getCurveTable(4), window.getCurveTable(5));
        } else {
            window.flightModeLogic.loadTablesExceptRight(window.getExpoArray(2), window.getDualRateArray(2), window.getDeadBandArray(2), window.getExpoArray(1), window.getDualRateArray(1), window.getDeadBandArray(1), window.getExpoArray(3), window.getDualRateArray(3), window.getDeadBandArray(3), window.getCurveTable(5));
        }
        // Speed and angle slider values are cut to int and scaled by 0.01, so a slider at 36 gives
        // 0.36. Torque values are used unscaled. With save set the arrays go to inverse, otherwise
        // to forward.
        if (window.curveSource != null) {
            final float[] speeds = new float[3];
            final float[] angles = new float[3];
            final float[] torques = new float[3];
            for (int i = 0; i < 3; ++i) {
                speeds[i] = (int) ((Slider) window.popup.findNiftyControl("slider" + window.idleUpSuffixes[i] + "FFNick", (Class) Slider.class)).getValue() * 0.01f;
                angles[i] = (int) ((Slider) window.popup.findNiftyControl("slider" + window.idleUpSuffixes[i] + "FFRoll", (Class) Slider.class)).getValue() * 0.01f;
                torques[i] = (int) ((Slider) window.popup.findNiftyControl("slider" + window.idleUpSuffixes[i] + "FFPitch", (Class) Slider.class)).getValue();
                if (save) {
                    window.curveSource.inverse(speeds, angles, torques);
                } else {
                    window.curveSource.forward(speeds, angles, torques);
                }
            }
        }
        // Trim settings are saved only for the OK-and-save path, and only when a listener exists.
        if (save && window.curveListener != null) {
            window.curveListener.saveTrimSettings();
        }
        // For an IndexBuffer listener, the drop-down selections are stored in flightModeIndexes
        // and that same array is passed on; flush runs only when saving.
        if (window.curveListener instanceof IndexBuffer) {
            final IndexBuffer drone = (IndexBuffer) window.curveListener;
            final DropDown dropDown = (DropDown) window.popup.findNiftyControl("IdleUp1DropDownFlightMode", (Class) DropDown.class);
            window.flightModeIndexes[0] = dropDown.getSelectedIndex();
            final DropDown dropDown2 = (DropDown) window.popup.findNiftyControl("IdleUp2DropDownFlightMode", (Class) DropDown.class);
            window.flightModeIndexes[1] = dropDown2.getSelectedIndex();
            drone.setIndices(window.flightModeIndexes);
            if (save) {
                drone.flush();
            }
        }
        // The window closes only after all values have been handed on.
        window.onChanged();
    }

    /**
     * Sets changed to true; setActive and onSelect clear it again.
     */
    static void markChanged(final FlightCurveWindow window, final boolean changed) {
        window.changed = true;
    }

    /**
     * Opens a curve-selection LoadPopup that starts at the curve folder and file name from the
     * host's app settings, with this window passed in both callback positions.
     */
    static void openCurveSelection(final FlightCurveWindow window) {
        new net.ZaldeVel.ui2.LoadPopup(window.host, window, window.bundle.getString("curveSelection"), window.host.getAppSettings().getCurveFolder(), window.host.getAppSettings().getCurveFileName(), window,
                net.ZaldeVel.ui2.SelectionType.CURVE_SELECTION);
    }

    /**
     * Opens an AskSavePopup of kind STICK_CURVE with this window as its callback.
     */
    static void openSaveDialog(final FlightCurveWindow window) {
        new AskSavePopup(window.host, ViewKind.STICK_CURVE, window);
    }

    /**
     * Gives code outside the class a way to refresh a nick label; updateRollLabel and
     * updatePitchLabel are package-private and can be called directly.
     */
    static void refreshNickLabel(final FlightCurveWindow window, final int i, final int i2) {
        window.updateNickLabel(i, i2);
    }
}
