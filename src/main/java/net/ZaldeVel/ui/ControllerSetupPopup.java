/*
 * Shows a popup for editing how a game controller's axes and buttons map to flight functions, and
 * writes the result to a per-controller XML settings file. The constructor's order matters.
 * getPopup builds the window, and loadSettings fills the axis array, the five mapping indices and
 * flags, the button data and the analog mixes. subscribeEvents then finds the five
 * StickOutputController controls and pushes those values into them, and after that the
 * StickPollThreads are created around those controls. The controls report edits back through
 * setPointValue, setPointEnabled and setSelectedPoint, which update the fields and threads.
 * confirm validates, saves and closes; cancel only closes; onFilesSelected loads or saves under
 * another file name; onChanged stops every poller and closes the popup.
 */
package net.ZaldeVel.ui;

import com.aldavio.model.loader.ModelLoader;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.actions.Function;
import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.ui2.StickPopup;
import net.ZaldeVel.joystick.AnalogButton;
import net.ZaldeVel.joystick.ControllerPollThread;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.input.axis.Axis;
import net.ZaldeVel.nifty.ActivityListener;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.nifty.CurveListener;
import net.ZaldeVel.nifty.FileSelectionListener;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.nifty.StickOutputController;
import net.ZaldeVel.nifty.StickPollThread;
import net.ZaldeVel.config.ControllerSettings;
import net.ZaldeVel.camera.HelpOverlay;
import net.java.games.input.Component;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Displays the controller stick configuration.
 * 
 */
public final class ControllerSetupPopup extends ResizableElement 
    implements FileSelectionListener, CurveListener, ActivityListener
{
    private Screen screen;
    private Nifty nifty;
    SimulatorApp app;
    ResourceBundle bundle;
    private EventTopicSubscriber buttonListener;
    private EventTopicSubscriber checkBoxListener;
    private EventTopicSubscriber windowListener;
    private Element popupElement = null;
    /**
     * One Axis per controller axis, indexed by axis number, holding the gains and center read from
     * the settings file. The same array is handed to every StickPollThread and to StickPopup, so
     * it is edited in place.
     */
    Axis sticks[];
    /**
     * Deep copy of sticks taken by openStickSetup; restoreStickData reads it, so it stays null
     * until the stick setup has been opened once.
     */
    Axis originalSticks[];
    /**
     * Positions in sticks for the five functions; saveSettings writes a mapping only when its
     * index is inside the array.
     */
    private int pitchIndex, rollIndex, nickIndex, yawIndex, thrustIndex;
    private boolean pitchInverted, yawInverted, rollInverted, nickInverted, thrustInverted;
    JoystickManager modelConfig;
    private StickPollThread stickControls[];
    /**
     * Keyboard map loaded from the settings file; validateIdleUp reads its values as function
     * registry indices and may rewrite keys 2 and 3.
     */
    HashMap idleUpMap;
    /**
     * Per-button flags taken from the joystick manager; saveSettings writes them as the invert and
     * momentary flags of buttons numbered from 1.
     */
    boolean stickEnabled[], stickChecked[];
    private String stickNames[];
    /**
     * Function registry index for each button action name; saveSettings writes a negative entry as
     * "none".
     */
    int[] stickSlots;
  
    private StickPollThread pitchControl, rollControl, nickControl, yawControl, thrustControl;
    /**
     * Vector of AnalogButton entries that let axis directions act as buttons; setStickMapping
     * rebuilds it from the unmapped axes.
     */
    Vector mixes;
    private ControllerPollThread inputPoller;
    private ControllerSettings settingsFile;
	private boolean useFiveChannels = false;
	private boolean ignoreExpoDualRate = false;
	/**
	 * Set when the stick setup opens or markChangePending runs, and cleared by setActive and
	 * onFilesSelected.
	 */
	boolean changePending = false;
	/**
	 * Five controls in the fixed order pitch, roll, nick, rudder, engine speed; a control's
	 * position here is the point number it reports in setPointValue and setPointEnabled.
	 */
	private StickOutputController stickOutputControls[];
	boolean newFileMode;
	
    /**
     * Create a controller setup popup using the default controller file
     * @param app the simulator application instance.
     * @param createNew not used.
     */
    public ControllerSetupPopup(SimulatorApp app, boolean createNew)
    {        
    	super(630 * Simulator.scale, 
    			380 * Simulator.scale, 
    			630 * Simulator.scale, 
    			630 * Simulator.scale,    			
    			380 * Simulator.scale,
    			380 * Simulator.scale,    		
    			"popupController");
        this.app = app;
        this.screen = app.getScreen();        
        this.nifty = app.getNifty();
        bundle = Localization.getInstance().getBundle();
        modelConfig = app.getJoystickManager();
        // getPopup must build the window before subscribeEvents looks up controls in it, and
        // loadSettings must fill the fields before subscribeEvents shows them.
        getPopup();
        loadSettings(null);         
        subscribeEvents();
        // Each thread gets its mapped axis index, the inversion flag, the shared sticks array and
        // the matching output control, so this must come after subscribeEvents has created
        // stickOutputControls.
        pitchControl = new StickPollThread(modelConfig, pitchIndex, pitchInverted, sticks, stickOutputControls[0], 10);
        rollControl = new StickPollThread(modelConfig, rollIndex, rollInverted, sticks, stickOutputControls[1], 10);
        nickControl = new StickPollThread(modelConfig, nickIndex, nickInverted, sticks, stickOutputControls[2], 10);
        yawControl = new StickPollThread(modelConfig, yawIndex, yawInverted, sticks, stickOutputControls[3], 10);
        thrustControl = new StickPollThread(modelConfig, thrustIndex, thrustInverted, sticks, stickOutputControls[4], 10);
        // The array keeps the same order as stickOutputControls, so that onChanged can stop all
        // five threads in one loop.
        stickControls = new StickPollThread[5];
        stickControls[0] = pitchControl;
        stickControls[1] = rollControl;
        stickControls[2] = nickControl;
        stickControls[3] = yawControl;
        stickControls[4] = thrustControl;
        // A separate poller for the controller as a whole is started here and asked to stop in
        // onChanged.
        inputPoller = new ControllerPollThread(modelConfig);        
        inputPoller.start();
        PopupManager2.getInstance().showPopup(screen, getName2(),this);
        scheduleFocus("controllerButtonOk");
        
    }

    /**
     * Create the popup element and its window if they do not exist yet.
     */
    private void getPopup()
    {
        // The popup is registered and created only once per instance: a builder named after the
        // popup plus "Builder", then an instance whose id is the popup name, which later
        // findPopupByName calls rely on.
        if (popupElement == null)
        {
            PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
            builder.childLayoutAbsolute();
            builder.registerPopup(nifty);
            popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
        }
        // The inherited element field holds the window; it is built once inside the popup element.
        if (element == null)
        {
            element = new ControllerWindowBuilder(this, "windowController", bundle.getString("controllerConfiguration"))
                    .build(nifty, screen, popupElement);
        }
    }

    /**
     * Load the configuration from the stick file.
     * @param mappingFile the file to load, or null for the default file of the current stick.
     */
    private void loadSettings(String mappingFile) 
    {
        // With no file given, the default is the controller folder plus the stick name with unsafe
        // characters stripped plus ".xml"; saveSettings builds the same name, so both meet the
        // same file.
        File loadFile = null;
        if (mappingFile==null)
        {            
           String fileName = FilePaths.getControllerPath() 
                                            + ModelLoader.stripUnsafeChars(modelConfig.getStick().getName()) 
                                            + ".xml";
           loadFile = new File(fileName);
        }
        else
        {
            loadFile = new File(mappingFile);
        }
        boolean hasCreated = false;
        // A missing file is first written as an empty project, then filled with defaults below, so
        // a new controller always starts from a complete file.
        if (!loadFile.exists()) 
        {            
            ModelLoader.writeEmptyProjectXml(loadFile.getAbsoluteFile().toString());
            hasCreated = true;
        }                            
        if (hasCreated) 
        {            
        	settingsFile =
              new ControllerSettings(loadFile.getAbsoluteFile().toString(), false);
        	// One default servo entry per axis the joystick manager reports.
        	for (int i = 0; i < modelConfig.getAxisCount(); i++) 
        	{            	
                settingsFile.saveServo(new Axis(modelConfig.getAxisName(i) , i));            
        	}
        	// Buttons are numbered from 1 in the file, hence i + 1; every button starts as "none",
        	// not inverted and not momentary.
        	int buttons = modelConfig.getButtonCount();
        	for (int i = 0; i < buttons; i++) 
        	{
        	  settingsFile.setButton(i + 1, "none");
        	}
        	for (int i = 0; i < buttons; i++) 
        	{
        	  settingsFile.setInvertButton(i + 1, false);
        	}
        	for (int i = 0; i < buttons; i++) 
        	{
        	  settingsFile.setMomentaryButton(i + 1, false);
        	}
        	// The default keyboard mapping is stored before the first save so it goes into the new
        	// file.
        	settingsFile.saveKeyboard(Simulator.keyMappingList);
            settingsFile.saveAnalogButtons(new Vector());
        	// Saving and then loading makes the settings object read back exactly what it just
        	// wrote.
        	settingsFile.save();
        	settingsFile.load();
        }
        else
        {
            settingsFile =
                    new ControllerSettings(loadFile.getAbsoluteFile().toString(), true);
        }
        // The axis array is sized by the connected controller, not by the file; gains and offset
        // come from keys built from the axis name, for example axis "X" reads "ServoPlusX",
        // "ServoMinusX" and "OffsetX".
        int axes = modelConfig.getAxisCount();
        sticks = new Axis[axes];
        for (int i = 0; i < axes; i++) 
        {
            String axisName = modelConfig.getAxisName(i);
            sticks[i] = new Axis(axisName, i);
            sticks[i].setPositiveGain(settingsFile.getFloat("ServoPlus" + axisName, false, 0.01f));
            sticks[i].setNegativeGain(settingsFile.getFloat("ServoMinus" + axisName, false, 0.01f));
            sticks[i].setCenter(settingsFile.getFloat("Offset" + axisName, false, 0));             
        }        
        // Each index is resolved against the joystick manager, so the result refers to positions
        // in sticks.
        pitchIndex = settingsFile.getPitchIndex(modelConfig);        
        pitchInverted = settingsFile.isPitchInverted();
        rollIndex = settingsFile.getRollIndex(modelConfig);
        rollInverted = settingsFile.isRollInverted();
        nickIndex = settingsFile.getNickIndex(modelConfig);
        nickInverted = settingsFile.isNickInverted();
        yawIndex = settingsFile.getYawIndex(modelConfig);
        yawInverted = settingsFile.isYawInverted();
        thrustIndex = settingsFile.getThrustIndex(modelConfig);
        thrustInverted = settingsFile.isThrustInverted();
        idleUpMap = settingsFile.getKeyboardMap();
        mixes = settingsFile.getAnalogButtons();
        // useFiveChannels is filled from the IgnorePitchThrust flag, and applyStickSettings shows
        // it in check box 1.
        useFiveChannels = settingsFile.isIgnorePitchThrust();
        ignoreExpoDualRate = settingsFile.isIgnoreExpoDualRate();
        // The button names, inversion and toggle flags come from the joystick manager rather than
        // from settingsFile; the names are turned into registry indices for stickSlots.
        stickNames = modelConfig.getButtonActions();
        stickSlots = FunctionRegistry.getInstance().indicesOf(stickNames);
        stickEnabled = modelConfig.getButtonInverted();
        stickChecked = modelConfig.getButtonToggle();
    }

    
    /**
     * Save the current settings to the given configuration file.
     * @param configFile the file to write, or null for the default file of the current stick.
     */
    private void saveSettings(String configFile) 
    {
    	
        if (configFile==null)
        {             
            configFile =   FilePaths.getControllerPath() 
                                        + ModelLoader.stripUnsafeChars(modelConfig.getStick().getName()) 
                                        + ".xml";            
        }
        File saveFile = new File(configFile);
        // A missing target file is first created as an empty project so that ControllerSettings
        // has something to open.
        if (!saveFile.exists())
        {
            ModelLoader.writeEmptyProjectXml(configFile);
            
        }
        ControllerSettings stick =
          new ControllerSettings(configFile, false);
        // The old content is cleared so that entries no longer in use, such as a mapping whose
        // index is now out of range, do not survive the save.
        stick.clearContent();
        // A mapping is written only when its index lies in sticks; for example, with 4 axes a
        // thrust index of 4 or -1 leaves no "Thrust" entry.
        if (pitchIndex >= 0 && pitchIndex < sticks.length) 
        {
          stick.setTextWithEditFlag("Pitch", sticks[pitchIndex].getName(), 
                                    pitchInverted);
        }
        if (rollIndex >= 0 && rollIndex < sticks.length) 
        {
          stick.setTextWithEditFlag("Roll", sticks[rollIndex].getName(), 
                                    rollInverted);
        }
        if (nickIndex >= 0 && nickIndex < sticks.length) 
        {
          stick.setTextWithEditFlag("Nick", sticks[nickIndex].getName(), 
                                    nickInverted);
        }
        if (yawIndex >= 0 && yawIndex < sticks.length) 
        {
          stick.setTextWithEditFlag("Yaw", sticks[yawIndex].getName(), 
                                    yawInverted);
        }
        if (thrustIndex >= 0 && thrustIndex < sticks.length) 
        {
          stick.setTextWithEditFlag("Thrust", sticks[thrustIndex].getName(), 
                                    thrustInverted);
        }
        // The three flags are read from the check boxes at save time, so the popup must still
        // exist; box 0 is stored as UseFiveChannels, box 1 as IgnorePitchThrust and box 2 as
        // IgnoreExpoDualRate.
        stick.setString("UseFiveChannels", String.valueOf(isCheckBoxChecked(0)));
        stick.setString("IgnorePitchThrust", String.valueOf(isCheckBoxChecked(1)));
        stick.setString("IgnoreExpoDualRate", String.valueOf(isCheckBoxChecked(2)));
        for (int i = 0; i < sticks.length; i++) 
        {
          stick.saveServo(sticks[i]);
        }
        // Each button slot is stored by function name: a non-negative slot is looked up in the
        // registry, and a negative one becomes "none".
        for (int i = 0; i < stickSlots.length; i++) 
        {            
            String functionName = "none";            
            if (stickSlots[i] >= 0) 
            {                
                Function f =
                   (Function)FunctionRegistry.getInstance().getFunctions().get(stickSlots[i]);
                functionName = f.getName();            
            }            
            stick.setButton(i + 1, functionName);
        }
        for (int i = 0; i < stickEnabled.length; i++) 
        {            
            stick.setInvertButton(i + 1, stickEnabled[i]);
        }
        for (int i = 0; i < stickChecked.length; i++) 
        {            
            stick.setMomentaryButton(i + 1, stickChecked[i]);
        }
        stick.saveKeyboard(idleUpMap);        
        stick.saveAnalogButtons(mixes);
        // After the file is written, the application reloads its joysticks and settings so the new
        // mapping takes effect.
        stick.save();
        app.reloadJoysticks();    
        app.getAppSettings().reload();
    }
    
    /**
     * Shared closing path for cancel and confirm: it stops every poll thread that exists, requests
     * a stop of the controller poller, closes the popup, and resets the idle up state only while a
     * helicopter is loaded.
     */
    @Override
    public final void onChanged() {
        for (int i = 0; i < stickControls.length; i++) {
            if (stickControls[i] != null) {
              stickControls[i].stop(true);
            }
        }
        if (inputPoller != null) {
            inputPoller.requestStop(true);
          }
        PopupManager2.getInstance().closePopup(getName2());
        if (app.getHelicopter()!=null)
        {
            ControlManager.applyIdleUpState(false);            
        }         
    }
    /**
     * Subscribe the button event handlers.
     */
    private void subscribeEvents() 
    {
        // All seven buttons share one listener, and only the use5channels check box gets a change
        // listener.
        buttonListener = new ControllerButtonListener(this);
        checkBoxListener = new AutoZoomCheckListener(this);
        windowListener = new ControllerCloseListener(this);
        nifty.subscribe(screen, "controllerButtonCancel", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "controllerButtonLoad", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "controllerButtonSave", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "controllerButtonOk", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "controllerButtonSticks", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "controllerButtonKeyboard", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "controllerButtonButtons", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "windowController", WindowClosedEvent.class, windowListener);
        nifty.subscribe(screen, "use5channels", CheckBoxStateChangedEvent.class, checkBoxListener);
        // The controls are looked up in the popup built by getPopup, in the order that the point
        // numbers 0 to 4 follow.
        stickOutputControls = new StickOutputController[5];
        stickOutputControls[0] = nifty.findPopupByName(getName2()).findControl("controlPitch", StickOutputController.class);
        stickOutputControls[1] = nifty.findPopupByName(getName2()).findControl("controlRoll", StickOutputController.class);
        stickOutputControls[2] = nifty.findPopupByName(getName2()).findControl("controlNick", StickOutputController.class);
        stickOutputControls[3] = nifty.findPopupByName(getName2()).findControl("controlRudder", StickOutputController.class);
        stickOutputControls[4] = nifty.findPopupByName(getName2()).findControl("controlEngineSpeed", StickOutputController.class);
        // Each control's axis list comes from the joystick manager, so a list position is the same
        // axis index used in sticks.
        String newAxisNames[] = new String[modelConfig.getAxisCount()];
        for (int i=0;i<newAxisNames.length;i++)
        {
            newAxisNames[i] = modelConfig.getAxisName(i);
        }
        // Each control reports back to this popup and carries its own position as its internal
        // index; setPointValue and setPointEnabled switch on that index.
        for (int i=0;i<5;i++)
        {
           stickOutputControls[i].setStickNames(newAxisNames);
           stickOutputControls[i].setStickOutputObserver(this);
           stickOutputControls[i].setInternalIndex(i);

        }        
        // Runs last because it writes into the controls found above.
        applyStickSettings();
        
    }

    /**
     * Show the loaded stick assignments and check box states in the controls.
     */
    private void applyStickSettings()
    {
        stickOutputControls[0].setStickIndex(pitchIndex);
        stickOutputControls[0].setInverted(pitchInverted);
        stickOutputControls[1].setStickIndex(rollIndex);
        stickOutputControls[1].setInverted(rollInverted);
        stickOutputControls[2].setStickIndex(nickIndex);
        stickOutputControls[2].setInverted(nickInverted);
        stickOutputControls[3].setStickIndex(yawIndex);
        stickOutputControls[3].setInverted(yawInverted);
        stickOutputControls[4].setStickIndex(thrustIndex);
        stickOutputControls[4].setInverted(thrustInverted);
        // Five channels are possible only with more than four axes; for example, a four-axis
        // controller gets false here whatever the file says.
        boolean fiveChannels = modelConfig.getAxisCount() <= 4 ? false : settingsFile.isFiveChannels();
        // The returned value is the state that was actually applied, which may be forced to false,
        // and that is what check box 0 shows.
        fiveChannels = applyFiveChannelMode(fiveChannels);
        setCheckBoxChecked(0, fiveChannels);
        setCheckBoxChecked(1, useFiveChannels);
        setCheckBoxChecked(2, ignoreExpoDualRate);
        
    }

    /**
     * @param index the value to look for
     * @param ints the values to search
     * @return true if the index is contained in the array
     */
    private static boolean containsIndex(int index, int[] ints)
    {
        // Linear scan; an empty array gives false.
        for (int i=0;i<ints.length;i++)
        {
            if (ints[i]==index) return true;
        }
        return false;
    }

    /**
     * Create an analog button entry for one direction of an axis, keeping the button
     * assignment of an existing entry with the same name.
     * @param a the axis
     * @return the entry, or null if the gain of that direction is not positive
     */
    private static AnalogButton createMixEntry(Axis a, boolean positiveDirection, Vector mixes)
    {
        // An entry is made only for a direction whose gain is above zero. For example, positive
        // gain 0.5 and negative gain 0 on axis "Z" give just "Z+" with scale 0.5, and a negative
        // direction gets the negated gain as its scale.
        if (positiveDirection && a.getPositiveGain()>0.0f || !positiveDirection && a.getNegativeGain()>0.0f) 
        {
            AnalogButton pos = new AnalogButton();
            if (positiveDirection)
            {
                pos.setName(a.getName()+"+");
                pos.setScale(a.getPositiveGain());                
            }
            else
            {
                pos.setName(a.getName()+"-");
                pos.setScale(-a.getNegativeGain());                
            }
            // The entry reads the same axis component and takes the axis center as its offset.
            pos.setComponentIndex(a.getIndex());
            pos.setOffset(a.getCenter());
            // By default the entry has no button (-1) and is not inverted; the loop below replaces
            // these values with those of the first old entry that has the same name.
            pos.setButtonIndex(-1);
            pos.setInverted(false);
            for (int j = 0; j < mixes.size(); j++) {                
                if (((AnalogButton)mixes.get(j)).getName().equals(
                 pos.getName())) {
                    pos.setButtonIndex(((AnalogButton)mixes.get(j)).getButtonIndex());
                    pos.setInverted(((AnalogButton)mixes.get(j)).isInverted());
                    break;
                }
            }
            return pos;            
          }
        return null;
    }
    /**
     * Copies center, gains and enabled flag back into the existing Axis objects instead of
     * replacing them, because the poll threads and StickPopup hold the same array. openStickSetup
     * must have run on an array of the same length.
     */
    public final void restoreStickData()
    {
        for (int i = 0; i < sticks.length; i++) 
        {
            sticks[i].setCenter(originalSticks[i].getCenter());
            sticks[i].setPositiveGain(originalSticks[i].getPositiveGain());
            sticks[i].setNegativeGain(originalSticks[i].getNegativeGain());
            sticks[i].setEnabled(originalSticks[i].isEnabled());   
        }
    }
  
    /**
     * Applies a new mapping from the stick setup. Thrust takes the pitch axis and pitch inversion,
     * every axis outside the five mapped indices becomes analog button entries, and five-channel
     * mode is switched off.
     */
    public final void setStickMapping(int pitchIndex, int nickIndex, int rollIndex, int yawIndex, 
            boolean pitchInverted, boolean nickInverted, boolean rollInverted, boolean yawInverted)
    {
        // Indices of the axes taken by the five functions; any axis not listed here is turned into
        // mix entries.
        int defaultIndices [] = new int[5];
        this.pitchIndex = pitchIndex;
        this.nickIndex = nickIndex;
        this.rollIndex = rollIndex;
        this.yawIndex = yawIndex;
        this.thrustIndex = pitchIndex;
        this.pitchInverted = pitchInverted;
        this.nickInverted = nickInverted;
        this.rollInverted = rollInverted;
        this.yawInverted = yawInverted;
        this.thrustInverted = pitchInverted;
        this.stickOutputControls[0].setStickIndex(pitchIndex);
        this.stickOutputControls[1].setStickIndex(rollIndex);
        this.stickOutputControls[2].setStickIndex(nickIndex);
        this.stickOutputControls[3].setStickIndex(yawIndex);
        this.stickOutputControls[4].setStickIndex(pitchIndex);
        this.stickOutputControls[0].setInverted(pitchInverted);
        this.stickOutputControls[1].setInverted(rollInverted);
        this.stickOutputControls[2].setInverted(nickInverted);
        this.stickOutputControls[3].setInverted(yawInverted);
        this.stickOutputControls[4].setInverted(pitchInverted);
        defaultIndices[0] = pitchIndex;
        defaultIndices[1] = rollIndex;
        defaultIndices[2] = nickIndex;
        defaultIndices[3] = yawIndex;
        defaultIndices[4] = this.thrustIndex;
        AnalogButton pos,neg;
        Vector newMixes = new Vector();
        // For example, with six axes and axes 0 to 3 mapped, axes 4 and 5 each yield up to two
        // entries, "name+" and "name-", depending on their gains.
        for (int i = 0; i < sticks.length; i++) 
        {
            int currentIndex = sticks[i].getIndex();
            if (!containsIndex(currentIndex, defaultIndices))
            {
                if ((pos=createMixEntry(sticks[i], true, mixes))!=null)
                {
                    newMixes.add(pos);
                }
                if ((neg=createMixEntry(sticks[i], false, mixes))!=null)
                {
                    newMixes.add(neg);
                }
            }
        }
        // The new list replaces the old one, so mixes on axes that are now mapped are dropped;
        // button assignments carry over only through matching names.
        mixes = newMixes;
        applyFiveChannelMode(false);
    }
  
    /**
     * Clears changePending whatever the argument is.
     */
    @Override
    public final void setActive(boolean active) 
    {
        changePending = false;
    }
    
    /**
     * The point is the internal index of a StickOutputController (0 pitch, 1 roll, 2 nick, 3 yaw,
     * 4 thrust), and other values are ignored. The threads are null until the constructor creates
     * them after subscribeEvents, hence the checks.
     */
    @Override
    public final void setPointValue(int point, int axis) 
    {
        switch (point) 
        {
        case 0:
          pitchIndex = axis;
          if (pitchControl != null) {
            pitchControl.setAxisIndex(axis);
          }
          break;
        case 1:
          rollIndex = axis;          
          if (rollControl != null) {
            rollControl.setAxisIndex(axis);
          }
          break;
        case 2:
          nickIndex = axis;          
          if (nickControl != null) {
            nickControl.setAxisIndex(axis);
          }
          break;
        case 3:
          yawIndex = axis;          
          if (yawControl != null) {
            yawControl.setAxisIndex(axis);
          }
          break;        
        case 4:
          thrustIndex = axis;
          if (thrustControl!=null)
          {
              thrustControl.setAxisIndex(axis);
          }
        break;        
        }
        
      }

      /**
       * The enabled value reported by the control is stored as the inversion flag of that function
       * and passed to its poll thread.
       */
      @Override
      public final void setPointEnabled(int point, boolean enabled) 
      {
        switch (point) 
        {
        case 0:
          pitchInverted = enabled;          
          if (pitchControl != null) {
            pitchControl.setInverted(Boolean.valueOf(enabled));
          }
          break;
        case 1:
          rollInverted = enabled ;          
          if (rollControl != null) {
            rollControl.setInverted(Boolean.valueOf(enabled));
          }
          break;
        case 2:
          nickInverted = enabled;          
          if (nickControl != null) {
            nickControl.setInverted(Boolean.valueOf(enabled));
          }
          break;
        case 3:
          yawInverted = enabled;          
          if (yawControl != null) {
            yawControl.setInverted(Boolean.valueOf(enabled));
          }
          break;        
        case 4:
          thrustInverted = enabled;          
          if (thrustControl != null) {
              thrustControl.setInverted(Boolean.valueOf(enabled));
            }
          break;
          
        }
      }
      
      /**
       * Id 1 selects ignorePitchThrust, id 2 ignoreExpoDualRate, and any other id use5channels;
       * the parent is laid out again after the change.
       */
      private void setCheckBoxEnabled(int id, boolean enabled)
      {
          String checkBoxName = "use5channels";          
          switch (id)
          {
              case 1:
                   checkBoxName = "ignorePitchThrust" ;
                   break;
              case 2:
                   checkBoxName = "ignoreExpoDualRate" ;
                   break;
          }
          nifty.findPopupByName(getName2()).findNiftyControl(checkBoxName, CheckBox.class).setEnabled(enabled);
          nifty.findPopupByName(getName2()).findNiftyControl(checkBoxName, CheckBox.class).getElement().getParent().layoutElements();   

      }
      /**
       * Uses the same id-to-check-box mapping as setCheckBoxEnabled.
       */
      private boolean isCheckBoxChecked(int id)
      {
          String checkBoxName = "use5channels";          
          switch (id)
          {
              case 1:
                   checkBoxName = "ignorePitchThrust" ;
                   break;
              case 2:
                   checkBoxName = "ignoreExpoDualRate" ;
                   break;
          }
          return nifty.findPopupByName(getName2()).findNiftyControl(checkBoxName, CheckBox.class).isChecked();
      }
      /**
       * Uses the same id-to-check-box mapping; the parent is laid out again after the change.
       */
      private void setCheckBoxChecked(int id, boolean checked)
      {
          String checkBoxName = "use5channels";          
          switch (id)
          {
              case 1:
                   checkBoxName = "ignorePitchThrust" ;
                   break;
              case 2:
                   checkBoxName = "ignoreExpoDualRate" ;
                   break;
          }
          nifty.findPopupByName(getName2()).findNiftyControl(checkBoxName, CheckBox.class).setChecked(checked);
          nifty.findPopupByName(getName2()).findNiftyControl(checkBoxName, CheckBox.class).getElement().getParent().layoutElements();   

      }

    /**
     * Applies five-channel mode and returns the state actually set. When it is off, thrust mirrors
     * the pitch axis and inversion and its control is disabled, and check boxes 1 and 2 are
     * disabled. With four axes or fewer, check box 0 is disabled, and nothing in this class
     * enables it again.
     */
    boolean applyFiveChannelMode(boolean newState) 
    {

        // cannot set five channels.
        if (modelConfig.getAxisCount()<=4)
        {
            setCheckBoxEnabled(0, false);
            newState = false;
        }
        if (newState==false)
        {
            setCheckBoxChecked(0, false);
            setCheckBoxEnabled(1, false);
            setCheckBoxEnabled(2, false);
            this.stickOutputControls[4].setEnabled(false);
            thrustInverted = pitchInverted;
            thrustIndex = pitchIndex;
            stickOutputControls[4].setInverted(thrustInverted);
            stickOutputControls[4].setStickIndex(thrustIndex);
        }
        else
        {
            setCheckBoxEnabled(1, true);
            setCheckBoxEnabled(1, true);
            setCheckBoxEnabled(2, true);
            this.stickOutputControls[4].setEnabled(true);
        }
        return newState;
    }
    
    
    /**
     * newFileMode chooses the action. In load mode the chosen file replaces all loaded settings
     * and the controls are updated; in save mode ".xml" is appended when missing (for example
     * "myStick" becomes "myStick.xml") before saving. If OK was not pressed, only changePending is
     * cleared.
     */
    @Override
    public final void onFilesSelected(boolean okPressed, File currentDir,
                                      File selectedFile) 
    {
        changePending = false;        
        if (okPressed && newFileMode) {         
            loadSettings(selectedFile.getAbsoluteFile().toString());
            applyStickSettings();
          }
        if (okPressed && !newFileMode) {
            String fileName = selectedFile.getAbsoluteFile().toString();
            if (!fileName.endsWith(".xml"))
            {
                fileName = fileName + ".xml";
              }
            saveSettings(fileName);
          }  
    }

    /**
     * Here the index is an axis number: the axis's current poll value is read from the joystick
     * manager and passed to recalibrate on the matching entry of sticks.
     */
    @Override
    public final void setSelectedPoint(int pointIndex) 
    {                
        Component newSelection = modelConfig.getAxis(pointIndex);        
        float p = newSelection.getPollData();                 
        sticks[pointIndex].recalibrate(p);
        
    }

    /**
     * Discard the changes and close the popup.
     */
    void cancel()
    {
        // The joysticks are reloaded before the popup closes; nothing is written to the settings
        // file.
        app.reloadJoysticks();
        onChanged();
    }

    /**
     * Check that idle up 1 and 2 are each assigned exactly once and autorotation at most once.
     * If neither idle up is assigned anywhere, keys 2 and 3 of the keyboard get them.
     * @return true if the assignment is valid
     */
    private boolean validateIdleUp()
    {
        // Flags are collected from three sources: keyboard map values, button slots and analog mix
        // buttons. Mix and button assignments both count as button.
        boolean buttonIdleUp1 = false;
        boolean keyIdleUp1 = false;
        boolean buttonIdleUp2 = false;
        boolean keyIdleUp2 = false;
        boolean buttonAutoRotation = false;
        boolean keyAutoRotation = false;
        // Keyboard values at or beyond the registry size are skipped, whereas button and mix
        // indices are used whenever they are non-negative.
        for (Map.Entry entry : (Set<Map.Entry>) idleUpMap.entrySet())
        {
            int functionIndex = (Integer) entry.getValue();
            if (functionIndex < FunctionRegistry.getInstance().getFunctions().size())
            {
                String name = ((Function) FunctionRegistry.getInstance().getFunctions().get(functionIndex)).getName();
                if (name.equals("idleUp1"))
                {
                    keyIdleUp1 = true;
                }
                if (name.equals("idleUp2"))
                {
                    keyIdleUp2 = true;
                }
                if (name.equals("autoRotation"))
                {
                    keyAutoRotation = true;
                }
            }
        }
        if (stickSlots != null)
        {
            for (int i = 0; i < stickSlots.length; i++)
            {
                int functionIndex = stickSlots[i];
                if (functionIndex >= 0)
                {
                    String name = ((Function) FunctionRegistry.getInstance().getFunctions().get(functionIndex)).getName();
                    if (name.equals("idleUp1"))
                    {
                        buttonIdleUp1 = true;
                    }
                    if (name.equals("idleUp2"))
                    {
                        buttonIdleUp2 = true;
                    }
                    if (name.equals("autoRotation"))
                    {
                        buttonAutoRotation = true;
                    }
                }
            }
        }
        if (mixes != null)
        {
            for (int i = 0; i < mixes.size(); i++)
            {
                int functionIndex = ((AnalogButton) mixes.get(i)).getButtonIndex();
                if (functionIndex >= 0)
                {
                    String name = ((Function) FunctionRegistry.getInstance().getFunctions().get(functionIndex)).getName();
                    if (name.equals("idleUp1"))
                    {
                        buttonIdleUp1 = true;
                    }
                    if (name.equals("idleUp2"))
                    {
                        buttonIdleUp2 = true;
                    }
                    if (name.equals("autoRotation"))
                    {
                        buttonAutoRotation = true;
                    }
                }
            }
        }
        // If neither idle up is assigned anywhere, keys 2 and 3 get idleUp1 and idleUp2, replacing
        // what they held, and the check passes without the checks below.
        if (!keyIdleUp1 && !buttonIdleUp1 && !keyIdleUp2 && !buttonIdleUp2)
        {
            if (idleUpMap.containsKey(2))
            {
                idleUpMap.remove(Integer.valueOf(2));
            }
            if (idleUpMap.containsKey(3))
            {
                idleUpMap.remove(Integer.valueOf(3));
            }
            idleUpMap.put(2, FunctionRegistry.getInstance().indexOf("idleUp1"));
            idleUpMap.put(3, FunctionRegistry.getInstance().indexOf("idleUp2"));
            return true;
        }
        else if (!buttonIdleUp1 && !keyIdleUp1)
        {
            MessageDialog.getInstance().showError(bundle.getString("idleup1HasToBeDefined"));
            return false;
        }
        else if (!buttonIdleUp2 && !keyIdleUp2)
        {
            MessageDialog.getInstance().showError(bundle.getString("idleup2HasToBeDefined"));
            return false;
        }
        else if (buttonIdleUp1 && keyIdleUp1)
        {
            MessageDialog.getInstance().showError(bundle.getString("noIdleUp1Double"));
            return false;
        }
        else if (buttonIdleUp2 && keyIdleUp2)
        {
            MessageDialog.getInstance().showError(bundle.getString("noIdleUp2Double"));
            return false;
        }
        else if (buttonAutoRotation && keyAutoRotation)
        {
            MessageDialog.getInstance().showError(bundle.getString("noAutorotationDouble"));
            return false;
        }
        return true;
    }

    /**
     * Save the settings, apply them and close the popup.
     */
    void confirm()
    {
        // Validation is skipped only when check boxes 0 and 1 are both checked.
        if (!isCheckBoxChecked(0) || !isCheckBoxChecked(1))
        {
            if (!validateIdleUp())
            {
                return;
            }
        }
        // Always saves to the default file for the current stick, then rebuilds the controls from
        // the reloaded joystick manager.
        saveSettings(null);
        ControlManager.reloadControls(app.getJoystickManager());
        Simulator.pauseAll();
        // The sticks display is refreshed once before the check and again before it is hidden and
        // a refresh task gets queued.
        HelpOverlay.refresh();
        if (HelpOverlay.getInstance().isShowing())
        {
            HelpOverlay.refresh();
            HelpOverlay.hide();
            new RefreshAction(this, 5);
        }
        Simulator.resumeAll();
        onChanged();
    }

    /**
     * Keep a copy of the current axis data and open the stick setup.
     */
    void openStickSetup()
    {
        // Each Axis is copied, not just the array, so edits made in StickPopup on the live sticks
        // can be undone by restoreStickData.
        changePending = true;
        originalSticks = new Axis[sticks.length];
        for (int i = 0; i < sticks.length; i++)
        {
            originalSticks[i] = new Axis(sticks[i]);
        }
        new StickPopup(app, modelConfig, sticks, this, this);
    }

    /**
     * Sets changePending to true whatever value is passed.
     */
    void markChangePending(boolean state)
    {
        changePending = true;
    }
    
}
