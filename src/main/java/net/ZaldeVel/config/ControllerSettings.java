package net.ZaldeVel.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.actions.Function;
import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.input.axis.Axis;
import net.ZaldeVel.joystick.AnalogButton;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.nifty.ConsoleLog;

/**
 * Manages all controller settings such as mappings, inversions and so forth
 */
public final class ControllerSettings extends XmlConfig {

    // True if the pitch should be inverted
    private boolean invertPitch;
    // True if the roll should be inverted
    private boolean invertRoll;
    // True if the nick should be inverted
    private boolean invertNick;
    // True if the yaw should be inverted
    private boolean invertYaw;
    // True if the thrust should be inverted
    private boolean invertThrust;
    // True if the buttons should be inverted (one per button)
    private boolean[] invertButtons;
    // True if the button is handled as a momentary button
    private boolean[] momentaryButtons;
    // Names of buttons
    private String[] buttonNames;
    // Keyboard mappings
    private HashMap keyboardMap;
    // Analog button configurations
    private Vector analogButtons;
    // True if five channels should be used
    private boolean useFiveChannels;
    
    /**
     * Flags read from IgnorePitchThrust and IgnoreExpoDualRate; both default to false when the tag
     * is absent.
     */
    private boolean ignorePitchThrust;
    private boolean ignoreExpoDualRate;
    
    /**
     * Constructor
     * @param fileName Filename of the configuration file
     * @param load True if the file should be loaded immediately 
     */
    public ControllerSettings(String fileName, boolean load) {
        // The file name goes to the base class; nothing is read until load() runs, so getters
        // return defaults or null before then.
        super(fileName);
        if(load)
            load();
    }

    /**
     * Loads the controller parameters from the configuration 
     */
    public void load() {
        // Load settings for analog sticks
        invertPitch = getBoolean("InvertPitch", false);
        invertRoll = getBoolean("InvertRoll", false);
        invertNick = getBoolean("InvertNick", false);
        invertYaw = getBoolean("InvertYaw", false);
        // Thrust inversion defaults to the pitch inversion flag, so a file without InvertThrust
        // keeps thrust and pitch inverted together.
        invertThrust = getBoolean("InvertThrust", invertPitch);
        useFiveChannels = getBoolean("UseFiveChannels", false);
        ignorePitchThrust = getBoolean("IgnorePitchThrust", false);
        ignoreExpoDualRate = getBoolean("IgnoreExpoDualRate", false);
                
        // Load names of buttons
        Vector names = new Vector();
        // Button tags are numbered from 1 and read until the first missing or empty one, so a gap
        // (Button1, Button3) drops Button3 and every later entry.
        int dataCount = 1;
        while(true) {
           String name = getString("Button" + dataCount, false, "");
           if(name.equals(""))
               break;
           names.add(name);
           dataCount++;
        }
        
        // Load flags for inverted buttons
        Vector inverts = new Vector();
        dataCount = 1;
        while(true) {
            // getBooleanFlag returns a negative value when the tag is absent, which ends the list;
            // zero means false and positive means true.
            int inv = getBooleanFlag("InvertButton" + dataCount);
            if(inv < 0)
                break;
            if(inv > 0)
                inverts.add(new Boolean(true));
            else
                inverts.add(new Boolean(false));
            dataCount++;
        }
        
        // Load flags for momentary buttons
        Vector mbs = new Vector();
        dataCount = 1;
        while(true) {
            // Same scheme as the invert flags: the first missing MomentaryButtonN ends the list.
            int inv = getBooleanFlag("MomentaryButton" + dataCount);
            if(inv < 0)
                break;
            if(inv > 0)
                mbs.add(new Boolean(true));
            else
                mbs.add(new Boolean(false));
            dataCount++;
        }
        
        // Counts should be equal. If not, limit to the number of invert flags
        int size  = names.size();
        int size2 = inverts.size();
        if(size != size2) {
            ConsoleLog.getInstance().append2("Unequal situation in config");
            if(size > size2)
                size = size2;
        }
        
        // Now transfer the data
        buttonNames   = new String [size];
        invertButtons = new boolean[size];
        momentaryButtons = new boolean[size];
        for(int i = 0; i < size; i++) {
            buttonNames[i]   = (String)names.get(i);
            invertButtons[i] = ((Boolean)inverts.get(i)).booleanValue();
        }
        // Momentary flags are used only when their count matches the final button count exactly;
        // any mismatch turns every button non-momentary rather than mixing partial data.
        if(size != mbs.size()) {
            for(int i = 0; i < size; i++)
                momentaryButtons[i] = false;
        } else {
            for(int i = 0; i < size; i++)
                momentaryButtons[i] = ((Boolean)mbs.get(i)).booleanValue();            
        }
        
        // Load keyboard map
        reportMissingTag("Keyboard");
        
        // Load analog button configurations
        loadAnalogButtons();
    }
    
    /**
     * Loads the keyboard assignment map from the user's configuration.
     * @param tag Tag to be read from the configuration
     */
    private void reportMissingTag(String tag) { 
       // The Keyboard value is a list of "keyCode,functionName" pairs separated by ';'. Example:
       // "32,Reset;65,Pause" maps key 32 and key 65. An entry without a comma, or with a
       // non-numeric key code, throws and aborts the rest of load().
       String map = getString(tag, true, ""); 
       StringTokenizer st = new StringTokenizer(map, ";");
       keyboardMap = new HashMap();
       while(st.hasMoreTokens()) {
            String data = st.nextToken();
            String keyCodeString = data.substring(0, data.indexOf(",")).trim();
            String nameString = data.substring(data.indexOf(",") + 1).trim();
            int keyCode = Integer.parseInt(keyCodeString);
            // Function names are stored as names but kept as registry indices; names the registry
            // does not know are dropped silently.
            int funcIndex = FunctionRegistry.getInstance().indexOf(nameString); 
            if(funcIndex >= 0)
                keyboardMap.put(keyCode, funcIndex);  
       }
    }
    /**
     * Loads the analog button configuration 
     */
    private void loadAnalogButtons() {
        // A fresh Vector on each call, so reloading replaces the buttons instead of appending to
        // them.
        analogButtons = new Vector();
        
        // Load list of buttons
        String buttonDefinition = getString("AnalogButton", false, "");
        StringTokenizer st = new StringTokenizer(buttonDefinition, ";");
        while(st.hasMoreTokens()) {
            String data = st.nextToken();
            AnalogButton button = new AnalogButton();
            // Entries that AnalogButton.parse rejects are skipped, and the rest are still loaded.
            if(button.parse(data))
                analogButtons.add(button);
        }
    }    
    
    /**
     * Get a copy of the currently defined button names 
     * @param names Array for the names
     */
    public void getButtonNames(String[] names) {
        // Copies at most names.length entries; slots past the loaded button count are left as they
        // were. The array must be allocated by the caller.
        for(int i = 0; i < names.length; i++) {
            if(i < buttonNames.length)
                names[i] = buttonNames[i];
        }        
    }
    
    /**
     * Returns true if the yaw axis should be inverted
     * @return Yaw axis inverted flag
     */
    public boolean isYawInverted() {
        return invertYaw;
    }
    
    /**
     * Returns true if the thrust should be inverted
     * @return Thrust axis inverted flag
     */
    public boolean isThrustInverted() {
        return invertThrust;
    }
    
    /**
     * Returns true if the nick should be inverted
     * @return Nick axis inverted flag
     */
    public boolean isNickInverted() {
        return invertNick;
    }

    /**
     * Returns true if the roll should be inverted
     * @return Roll axis inverted flag
     */
    public boolean isRollInverted() {
        return invertRoll;
    }

    /**
     * Returns true if the pitch should be inverted
     * @return Pitch axis inverted flag
     */
    public boolean isPitchInverted() {
        return invertPitch;
    }
    
    /**
     * Returns all button inversion flags
     * @param inverted Pointer to an array with booleans that should be set
     */
    public void getInvertButtons(boolean[] inverted) {
        // Same bounded copy as getButtonNames: extra slots in the caller's array are left
        // untouched.
        for(int i = 0; i < inverted.length; i++) {
            if(i < invertButtons.length)
                inverted[i] = invertButtons[i];
        }
    }

    /**
     * Returns all momentary button flags
     * @param mb Pointer to an array with booleans that should be set
     */
    public void getMomentaryButtons(boolean[] mb) {
        for(int i = 0; i < mb.length; i++) {
            if(i < momentaryButtons.length)
                mb[i] = momentaryButtons[i];
        }        
    }
    
    /**
     * Get the current keyboard assignment map
     * @return Keyboard assignment map
     */
    public HashMap getKeyboardMap() {
        // The live map is returned, so changes made by the caller are seen here until the next
        // load().
        return keyboardMap;
    }
    
    /**
     * Returns a pointer to the currently loaded set of analog buttons
     * @return Vector with all analog buttons
     */
    public Vector getAnalogButtons() {
        return analogButtons;
    }
    
    /**
     * Load a configuration for a servo
     * @param name Name of the servo
     * @param controller Controller device to be used
     * @return Axis describing this servo
     */
    private Axis loadServo(String name, JoystickManager controller) {
        // The servo key (e.g. "Pitch") holds the name of the controller axis. That axis name, not
        // the servo key, prefixes the gain and offset tags, so two servos on the same axis share
        // ServoPlus, ServoMinus and Offset.
        int index = findStickIndex(name, controller);
        String stickName = getString(name, false, "");
        Axis servo = new Axis(stickName, index);
        servo.setPositiveGain(getFloat("ServoPlus" + stickName, false, 0.01f));
        servo.setNegativeGain(getFloat("ServoMinus" + stickName, false, 0.01f));
        servo.setCenter(getFloat("Offset" + stickName, false, 0.0f));
        return servo;
    }
    
    /**
     * Find the index of an axis within a controller.
     * @param name Name of the stick that should be used
     * @param controller Controller device to be used
     */
    private int findStickIndex(String name, JoystickManager controller) {
        // Returns the position of the first controller axis whose name matches the configured name
        // exactly. If none matches, it returns 0.
        int index = -1;
        String axis = getString(name, false, "");
        for(int i = 0; i < controller.getAxisCount(); i++) {
            if(controller.getAxisName(i).equals(axis)) {
                index = i;
                break;
            }
        }
        if(index == -1) {
            index = 0;  // Fall back to the first axis
            // A servo that has no axis configured falls back to axis 0 without a log entry; only a
            // named axis that cannot be found is reported.
            if(!axis.equalsIgnoreCase(""))
                ConsoleLog.getInstance().append2("Could not find stick " + axis);
        }
        return index;        
    }

    public int getPitchIndex(JoystickManager controller) {
        return findStickIndex("Pitch", controller);
    }
    
    public int getNickIndex(JoystickManager controller) {
        return findStickIndex("Nick", controller);
    }
    
    public int getRollIndex(JoystickManager controller) {
        return findStickIndex("Roll", controller);
    }

    public int getThrustIndex(JoystickManager controller) {
        return findStickIndex("Thrust", controller);
    }
    
    public int getYawIndex(JoystickManager controller) {
        return findStickIndex("Yaw", controller);
    }

    /**
     * Get settings for pitch servo
     * @param controller Controller device to be used
     * @return Pitch servo
     */
    public Axis getPitchServo(JoystickManager controller) {
        // Each call reads the configuration again and builds a new Axis.
        return loadServo("Pitch", controller);        
    }

    /**
     * Set text with invert flag for editing
     * @param name Field name
     * @param text Text of field
     * @param inverted True for inverted
     */
    public void setTextWithEditFlag(String name, String text, boolean inverted) {
        setString(name, text);
        String invText = "false";
        if(inverted)
            invText = "true";        
        // The flag goes under "Invert" + name, so for name "Yaw" it lands in InvertYaw, the same
        // tag load() reads.
        setString("Invert" + name, invText);
    }
    
    
    /**
     * Get settings for roll servo
     * @param controller Controller device to be used
     * @return Roll servo
     */
    public Axis getRollServo(JoystickManager controller) {
        return loadServo("Roll", controller);        
    }

    /**
     * Get settings for nick servo
     * @param controller Controller device to be used
     * @return Nick servo
     */
    public Axis getNickServo(JoystickManager controller) {
        return loadServo("Nick", controller);        
    }

    /**
     * Get settings for yaw servo
     * @param controller Controller device to be used
     * @return Yaw servo
     */
    public Axis getYawServo(JoystickManager controller) {
        return loadServo("Yaw", controller);        
    }

    /**
     * Get settings for thrust servo
     * @param controller Controller device to be used
     * @return Thrust servo (or Pitch servo if no separate Thrust entry is present)
     */
    public Axis getThrustServo(JoystickManager controller) {        
        // When there is no Thrust element at all, the thrust servo is built from the Pitch
        // settings.
        if(rootElement.getChild("Thrust") == null)
            return loadServo("Pitch", controller);        
        else
            return loadServo("Thrust", controller);            
    }
    
    /**
     * Save current servo settings for a given axis
     * @param axis Axis to save
     */
    public void saveServo(Axis axis) {
        String name = axis.getName();
        // Tags are keyed by the axis name, matching the lookup in loadServo, so a saved servo is
        // reloaded under the same keys.
        setString("ServoPlus" + name,  "" + axis.getPositiveGain());
        setString("ServoMinus" + name, "" + axis.getNegativeGain());
        setString("Offset" + name,     "" + axis.getCenter());
    }
    
    /**
     * Save the keyboard map
     * @param keyboardMap Keyboard map to be saved
     */
    public void saveKeyboard(HashMap keyboardMap) {
        String config = "";
        // The separator is placed by counting down the entries, so no trailing ';' is written. An
        // entry whose function index is out of range writes nothing but still gets its separator,
        // which can leave empty tokens; StringTokenizer skips those when reading back.
        int   count = keyboardMap.size();
        Set keySet = keyboardMap.keySet();
        for (Iterator iter = keySet.iterator(); iter.hasNext();) {
            int key = ((Integer)iter.next()).intValue();
            if(((Integer)keyboardMap.get(key)).intValue() < FunctionRegistry.getInstance().getFunctions().size())
                config += key + "," + ((Function)FunctionRegistry.getInstance().getFunctions().get(
                            ((Integer)keyboardMap.get(key)).intValue())).getName(); 
            
            // Add separator if not last entry
            if(--count > 0)
                config += ";";
        }
        // Only updates the in-memory value; nothing here writes the file.
        setString("Keyboard", config);
    }
    
    /**
     * Saves the analog button configurations
     * @param analogButtons Vector with all AnalogButtons
     */
    public void saveAnalogButtons(Vector analogButtons) {
        String config = "";
        int count = analogButtons.size();
        for(int i = 0; i < count; i++) {
            // Entries are joined with ';', the same separator loadAnalogButtons splits on, so
            // serialize() output must not contain ';'.
            config += ((AnalogButton)analogButtons.get(i)).serialize();
            if(i < count - 1)
                config += ";";
        }
        setString("AnalogButton", config);
    }


    /**
     * Set the descriptive text for a button
     * @param which Button index
     * @param text Text of the button
     */
    public void setButton(int which, String text) {
        // Indices are 1-based here to match the ButtonN tags that load() reads from 1.
        setString("Button" + which, text);
    }

    /**
     * Set the invert flag for a button
     * @param which Button index
     * @param inverted Button inverted
     */
    public void setInvertButton(int which, boolean inverted) {
        String text = "false";
        if(inverted)
            text = "true";
        setString("InvertButton" + which, text);
    }
    
    /**
     * Set the momentary flag for a button
     * @param which   Button index
     * @param setting Button is momentary button
     */
    public void setMomentaryButton(int which, boolean setting) {
        String text = "false";
        if(setting)
            text = "true";
        setString("MomentaryButton" + which, text);        
    }

    /**
     * Returns true if five channels should be used
     * @return Use five channels flag
     */
    public boolean isFiveChannels() {
        return useFiveChannels;
    }

    public boolean isIgnorePitchThrust() {
        return ignorePitchThrust;
    }

    public boolean isIgnoreExpoDualRate() {
        return ignoreExpoDualRate;
    }
}
