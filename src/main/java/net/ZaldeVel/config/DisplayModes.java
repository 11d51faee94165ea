package net.ZaldeVel.config;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.Collections;
import java.util.Vector;

import org.lwjgl.opengl.Display;

/**
 * This class stores the currently available display modes of the present graphics device.
 */
public final class DisplayModes {
    // List of display modes
    private DisplayMode[] modes;
    // Textual list of descriptions (for dropdown list)
    private String[]      modeNames;
    // Flag wether fullscreen is supported
    private boolean 	  fullScreenSupported;
    // The singleton instance
    private static DisplayModes instance = null;
    // The selected mode (-1 if no mode selected and last one used)
    private 	   int    selectedIndex = 0;
    // Resolutions which are present for at least one mode
    private  DisplayResolution[] resolutions;
    
	/**
	 * Widths and heights are offered independently, so a width/height pair need not be a real
	 * display mode.
	 */
	private int[] widths;	// *Sorted* array of widths to offer
	private int[] heights;	// *Sorted* array of heights to offer
	
	/**
	 * The floor of 100 stays only when no height exceeds it.
	 */
	private int maxHeight;	// Maximum height of all offered heights (at least 100)
    
    /**
     * Private constructor
     */
    private DisplayModes() {
        
        // Get graphics device and supported display modes
        GraphicsDevice gdev = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        modes               = gdev.getDisplayModes();
        fullScreenSupported = gdev.isFullScreenSupported();
        
        // Now create descriptive texts for each mode
        modeNames = new String[modes.length];
        for(int i = 0; i < modes.length; i++)
            modeNames[i] = "" + modes[i].getWidth() + "x" + modes[i].getHeight() +
                            " " + modes[i].getBitDepth() + "bit " + 
                            modes[i].getRefreshRate() + "Hz";

        // Select highest mode as default
        selectedIndex = modes.length - 1;
        
        // Check if resolution of desktop can be found and use this as default then
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension scrSize = toolkit.getScreenSize ();
        int width  = (int)scrSize.getWidth();
        int height = (int)scrSize.getHeight();
        // Scanning from the end picks the last matching mode, so the highest-indexed refresh rate
        // or bit depth for the desktop size wins.
        for (int i = modes.length - 1; i >= 0; i--) {
            if(modes[i].getWidth() == width && modes[i].getHeight() == height) {
                selectedIndex = i;
                break;
            }
        }
        
    	// Collects each width/height pair once, ignoring bit depth and refresh rate; the order
    	// follows the first appearance in modes.
    	Vector v = new Vector();
        
        // Calculate distinct modes
        for(int i = 0; i < modes.length; i++) {
            boolean found = false;
            for(int j = 0; j < v.size(); j++) {
                // If width and height are equal, we found the same mode
                if(modes[i].getWidth() == ((DisplayResolution)v.get(j)).width &&
                   modes[i].getHeight() == ((DisplayResolution)v.get(j)).height) {
                    found = true;
                    break;
                }
            }
            // If we didn't find the mode, add it
            if(!found) {
                DisplayResolution dr = new DisplayResolution(this);
                dr.width = modes[i].getWidth();
                dr.height = modes[i].getHeight();
                v.add(dr);
            }
        }
        // Create array
        resolutions = new DisplayResolution[v.size()];
        for(int i = 0; i < v.size(); i++) {
            resolutions[i] = (DisplayResolution)v.get(i);
        }
        
        // STEP1: Extract widths
        // 1a. Initialize vector with supported widths
        v.clear();
        // The desktop width is added before the standard widths so that the standard ones are kept
        // up to it even when it exceeds every mode width.
        for(int i = 0; i < modes.length; i++)
			DisplayModes.addIfAbsent(v, modes[i].getWidth());
		
		// 1b. Add width of desktop resolution (might be larger than max. width!)
		DisplayModes.addIfAbsent(v, Display.getDesktopDisplayMode().getWidth());
		
		// 1c. Add useful standard widths
		DisplayModes.addIfBelowMax(v, 640);
		DisplayModes.addIfBelowMax(v, 720);
		DisplayModes.addIfBelowMax(v, 800);
		DisplayModes.addIfBelowMax(v, 1024);
		DisplayModes.addIfBelowMax(v, 1280);
		DisplayModes.addIfBelowMax(v, 1440);
		DisplayModes.addIfBelowMax(v, 1680);
		DisplayModes.addIfBelowMax(v, 1920);
		
		// 1d. Sort vector
		Collections.sort(v);
		
		// 1e. Create array
        widths = new int[v.size()];
        for(int i = 0; i < v.size(); i++)
        	widths[i] = ((Integer)v.get(i)).intValue();
        
        // STEP2: Extract heights
        // 2a. Initialize vector with supported heights
        v.clear();
        for(int i = 0; i < modes.length; i++)
			DisplayModes.addIfAbsent(v, modes[i].getHeight());
		
		// 2b. Add height of desktop resolution (might be larger than max. height!)
		DisplayModes.addIfAbsent(v, Display.getDesktopDisplayMode().getHeight());
		
		// 2c. Add useful standard heights
		DisplayModes.addIfBelowMax(v, 480);
		DisplayModes.addIfBelowMax(v, 576);
		DisplayModes.addIfBelowMax(v, 600);
		DisplayModes.addIfBelowMax(v, 720);
		DisplayModes.addIfBelowMax(v, 768);
		DisplayModes.addIfBelowMax(v, 800);
		DisplayModes.addIfBelowMax(v, 900);
		DisplayModes.addIfBelowMax(v, 1024);
		DisplayModes.addIfBelowMax(v, 1050);
		DisplayModes.addIfBelowMax(v, 1080);		
		
		// 2d. Sort vector
		Collections.sort(v);
		
		// 2e. Create array
        heights = new int[v.size()];
        for(int i = 0; i < v.size(); i++)
        	heights[i] = ((Integer)v.get(i)).intValue();
        
        // STEP3: Extract max height
        this.maxHeight = 100;
        for(int i=0; i<this.heights.length; i++)
			if(heights[i] > this.maxHeight) this.maxHeight = heights[i];
    }
    
    /**
     * Get instance of display modes
     * @return Instance of this class
     */
    public static DisplayModes getInstance() {
        if(instance == null)
            instance = new DisplayModes();
        return instance;
    }
    
    /**
     * Get count of modes
     * @return Number of modes available
     */
    public int getModeCount() {
        return modes.length;
    }
    
    /**
     * Get the list of mode names
     * @return List of mode names
     */
    public String[] getModeNames() {
        return modeNames;
    }
    
    /**
     * Get the selected mode
     * @return Selected mode (highest res. if none selected)
     */
    public DisplayMode getSelectedMode() {
        // Only a negative index falls back to the last mode; an index past the end throws.
        if(selectedIndex < 0)
            return modes[modes.length-1];
        return modes[selectedIndex];
    }
    
    /**
     * Sets the index of the mode that should be selected
     * @param index Mode index
     */
    public void setSelectedIndex(int index) {
        // Not range-checked; -1 selects the last mode, and other out-of-range values fail later in
        // getSelectedMode.
        selectedIndex = index;
    }
    
    /**
     * Get the index of the selected mode
     * @return Index of a mode or -1 if none
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    /**
     * True if the present graphics device supports full screen modes
     * @return Full Screen supported flag
     */
    public boolean isFullScreenSupported() {
        return fullScreenSupported;
    }
    
	/**
	 * Add an integer to a vector if it's not already there (subroutine)
	 * @param v Vector of integers
	 * @param i Value to add
	 */
	private static void addIfAbsent(Vector v, int i) {
		boolean absent = true;
		for(int j = 0; j < v.size(); j++) {
			if(((Integer)v.get(j)).intValue() == i) {
				absent = false;
				break;
			}
		}
		if(absent) v.add(new Integer(i));
	}
	
    /**
	 * Add an integer to a vector if it's not already there
	 *  AND add the integer if it's below the maximum of all values
	 *  already present in the vector
	 * @param v Vector of integers
	 * @param i Value to add
	 */
	private static void addIfBelowMax(Vector v, int i) {
		
		// Determine max
		int max = 0;
		// An exact duplicate returns at once; otherwise the value is added only if it is strictly
		// below the current maximum, so an empty vector never grows.
		for(int j = 0; j < v.size(); j++) {
			if(((Integer)v.get(j)).intValue() == i)
				return;
			if(((Integer)v.get(j)).intValue() > max)
				max = ((Integer)v.get(j)).intValue();
		}
		
		// Add if less than max
		if(i < max)
			v.add(new Integer(i));
	}

    
    /** Get list of supported widths */
    public int[] getWidths() {
		return widths;
	}

    /** Get list of supported heights */
	public int[] getHeights() {
		return heights;
	}

	/** Get maximum resolution height */
	public int getMaxHeight() {
		return maxHeight;
	}
}
