package net.ZaldeVel.config;

import java.util.StringTokenizer;

import net.ZaldeVel.paths.FilePaths;

/**
 * This class stores the failure possibilities that can be
 * activated and deactivated. 
 */
public final class FailureSettings extends net.ZaldeVel.config.XmlConfig {
    // Array with the failures that must be named (user output)
    private String[] failureNames = {   "SWServo", "SPServoGear",
                                        "TailServo", "TailServoGear", 
                                        "BeltWearout", "BeltBroken",
                                        "DriveGearWearout", "EngineBroken",
                                        "ControllerBroken", "ControllerFSBroken"};
    
    /**
     * One threshold per entry of failureNames, in the same order; the two arrays and the 10-slot
     * arrays below must stay the same length.
     */
    private int[] thresholds = {20, 40, 20, 40, 40, 20, 40, 5, 4, 5};
    
    // Array to store info wether a given failure was enabled
    private boolean[] failureActive      = new boolean[10];
    // Array to store info wether a given failure is latched
    private boolean[] failureLatched     = new boolean[10];
    // Array to store the failure severity
    private int[]     failureSeverity    = new int    [10];
    // True if failures should be turned on randomly
    private boolean failuresOn = false;
    private boolean logging = true;
    

    /**
     * Lazily built singleton without synchronization; it loads the file on first use.
     */
    private static FailureSettings instance = null;
    
    /**
     * Hidden constructor
     */
    private FailureSettings() {
        super(FilePaths.getSettingsPath() + "FailureSettings.xml");
        load();
    }
    
    /**
     * Returns a pointer to the one-and-only instance of this settings object
     * @return The failure settings instance
     */
    public static FailureSettings getInstance() {
        if(instance == null)
            instance = new FailureSettings();
        return instance;
    }
    
    /**
     * Set all failure parameters for a given failure.
     * @param index  Index of the desired failure
     * @param active True if the failure is active
     * @param latched True if failure is latched
     * @param severity Failure severity
     */
    public void setFailure(int index, boolean active, boolean latched, int severity) {
        failureActive[index]   = active;
        failureLatched[index]  = latched;
        failureSeverity[index] = severity;
    }
    
    /**
     * Returns true if the desired failure is active
     * @param index Index of the desired failure
     * @return True if failure is active
     */
    public boolean isFailureActive(int index) {
        return failureActive[index];
    }
    
    /**
     * Returns true if the desired failure is latched
     * @param index Index of the desired failure
     * @return True if failure is latched
     */
    public boolean isFailureLatched(int index) {
        return failureLatched[index];
    }

    /**
     * Returns the severity of the desired failure
     * @param index Index of the desired failure
     * @return Failure severity
     */
    public int getFailureSeverity(int index) {
        return failureSeverity[index];
    }
    
    /**
     * Returns the duration of the failure in seconds depending on
     * severity.
     * @param index Index of the failure configuration
     * @return Failure duration in seconds
     */
    public float getFailureDuration(int index) {
        
        // Duration by severity: 0 gives 15 s, 1 gives 40, 2 gives 100, 3 gives 300. Any other
        // stored value gives 5.
        switch(failureSeverity[index]) {
            case 0: return  15; 
            case 1: return  40;
            case 2: return 100;
            case 3: return 300;
        }
        return 5;       // Unknown severity
    }
    
    /**
     * Returns the name of the failure (non-technical)
     * @param index Index of the desired failure
     * @return Failure name
     */
    public String getFailureName(int index) {
        return failureNames[index];
    }

    /**
     * Returns the threshold of the failure
     * @param index Index of the failure configuration
     * @return Failure threshold
     */
    public float getFailureThreshold(int index) {
        return thresholds[index];
    }
    
    /**
     * Returns the variable limit of the failure depending on
     * severity.
     * @param index Index of the failure configuration
     * @return Failure limit 
     */
    public float getFailureLimit(int index) {
        // Limit by severity: 0 gives 5, 1 gives 20, 2 gives 50, 3 gives 100. Any other value gives
        // 0.
        switch(failureSeverity[index]) {
            case 0: return  5; 
            case 1: return  20;
            case 2: return 50;
            case 3: return 100;
        }
        return 0;       // Unknown severity
    }
    
    /**
     * Set the active failure flag
     * @param failuresShouldBeOn True if failures should be active
     */
    public void setFailuresOn(boolean failuresShouldBeOn) {
        this.failuresOn = failuresShouldBeOn;
    }

    /**
     * Returns true if failures have been activated
     * @return True if failures have been activated
     */
    public boolean isFailuresOn() {
        return failuresOn;
    }
    
    /**
     * Load the failure configuration
     */
    private void load() {
        // Value format "active,latched,severity". Tokens are compared untrimmed, so " false" in
        // the default is never "true", and " true" written with a space would read as false.
        String def = "false, false,3";
        for(int i = 0; i < failureNames.length; i++) {
            // Load descriptive string and evaluate it
            String text = getString(failureNames[i], false, def);
            // Defaults are set before parsing; a short or malformed string keeps the fields parsed
            // so far and the default severity of 3 for the rest.
            failureActive[i]   = false;
            failureLatched[i]  = false;
            failureSeverity[i] = 3;
            StringTokenizer st = new StringTokenizer(text, ",");
            try {
                String token = st.nextToken();
                if(token.equals("true"))
                    failureActive[i] = true;
                token = st.nextToken();
                if(token.equals("true"))
                    failureLatched[i] = true;
                token = st.nextToken();
                failureSeverity[i] = Integer.parseInt(token);                
            } catch(Exception hopefullyIgnored) { /* ignore */} 
        }
    }
    
    /**
     * Set the logging flag
     * @param setting New logging mode
     */
    public void setLogging(boolean setting) {
        logging = setting;
    }
    
    /**
     * Returns the logging flag
     * @return Current logging flag
     */
    public boolean isLogging() {
        return logging;
    }
    
    /**
     * Stores all failure parameters and saves the configuration
     */
    public void save3() {
        for(int i = 0; i < failureNames.length; i++) {
            setString(failureNames[i], "" + failureActive[i] + "," + failureLatched[i]
                    + "," + failureSeverity[i]);
        }
        // Writes to the file. The failuresOn and logging flags are not saved and reset on each
        // start.
        save();
    }
}
