package net.ZaldeVel.nifty;

import com.jme3.font.BitmapFont;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;

/**
 * This class is handling several fonts at once.
 */
public final class FontManager{
	
	/**
	 * One slot per size index 0..3; fonts are loaded lazily on first use.
	 */
	private BitmapFont[] fontCache = new BitmapFont[4]; //holds references to the fonts
	//saves fonts to avoid loading each font multiple times from disk
	private BitmapFont arialFont32 = null;
	private BitmapFont arialFont64 = null;
	
	private static FontManager instance = null; //only one instance of this class at any time
	
	/**
	 * Index 1, the 18px font, is the default.
	 */
	private int fontSizeIndex = 1;
	private int savedFontSize = 1;
	
	private SimulatorApp app = null; //reference to the application to access the asset-manager

	//Singleton: private constructor
    private FontManager(){
    	
    }
    
    //store a reference to the application
    public void setApplication(SimulatorApp app){
    	this.app = app;
    }
    
    //returns the instance of FontManager; if it does not exist, it will be created
    public static FontManager getInstance(){
    	// Lazy singleton with no synchronization, so it must be called from one thread.
    	if (instance == null){
    		instance = new FontManager();
    	}
    	return instance;
    }
    
    //loads the fonts from disk
    private void loadFont2(){
    	// Without the application or its asset manager nothing is loaded, and the cache slot stays
    	// null.
    	if (app == null){ // no reference to application
    		return;
    	}
    	if (app.getAssetManager() == null){ // asset manager is not available
    		return;
    	}
		//load only the font of the current size
    	switch (fontSizeIndex){
    		case 0:
    			fontCache[0] = app.getAssetManager().loadFont("HeliX16.fnt");
    			// Sizes 0 and 1 use scale 1, sizes 2 and 3 use scale 2, the same rule as in
    			// setFontSize.
    			Simulator.scale = 1;
    			break;
    		case 2:
    			fontCache[2] = app.getAssetManager().loadFont("HeliX32.fnt");
    			Simulator.scale = 2;
    			break;
    		case 3:
    			fontCache[3] = app.getAssetManager().loadFont("HeliX36.fnt");
    			Simulator.scale = 2;
    			break;
    		default:
    			fontCache[1] = app.getAssetManager().loadFont("HeliX18.fnt");
    			Simulator.scale = 1;
    			break;
    	}		
    }
    
    //returns the standard font
    public BitmapFont getFont(){
    	if (fontCache[fontSizeIndex] == null){
    		loadFont2();
    	}
    	return fontCache[fontSizeIndex];
    }

    //returns an object of the arial-Font of at least the size required
    public BitmapFont getArialFont(){
    	// At scale 2 the 64px Arial is used, otherwise the 32px one; each is loaded once.
    	if (Simulator.scale > 1){
    		if (arialFont64 == null){
    			arialFont64 = app.getAssetManager().loadFont("Arial64.fnt");
    		}
    		return arialFont64;
    	}
    	else{
    		if (arialFont32 == null){
    			arialFont32 = app.getAssetManager().loadFont("Arial32.fnt");
    		}
    		return arialFont32;
    	}
    }
    
    //returns the text, if it fits inside nPixels; the text is
    //clipped otherwise
    //		text: the original text
    //		nPixels: the maximum allowed length
    public String fitText(String text, float nPixels){
    	
    	// Keeps 5px of slack, so text must fit in nPixels - 5.
    	float maxWidth = nPixels - 5;
    	
    	//load the intended font if not yet done
    	if (fontCache[fontSizeIndex] == null){
    		loadFont2();
    	}
    	if (fontCache[fontSizeIndex].getLineWidth(text) < maxWidth ){
    		//return the original, text fits
    		return text;
    	}
    	else{
    		//we use a shortened name
    		for (int letters = text.length();letters >=2;letters--){
    			if (fontCache[fontSizeIndex].getLineWidth(text.substring(0,letters)) < maxWidth){
    				//return the shortened text
    				return text.substring(0,letters);
    			}
    		}
    		//no reduction success, return the original
    		return text;
    	}
    }
    
    //returns the actual length of the text
    public float getTextWidth(String text){
    	if (text == null){
    		// Returns 50 as a fallback width when there is no text or no font.
    		return 50f;
    	}
    	if (fontCache[fontSizeIndex] == null){
    		loadFont2();
    	}
    	if (fontCache[fontSizeIndex] != null){
    		return fontCache[fontSizeIndex].getLineWidth(text);
    	}
    	else{
    		return 50f;
    	}
    }
    
    //returns the height of one text-line without any spacing
    public int getLineHeight(){
    	// Preferred size plus 2px, rounded; this needs the font to be loaded already.
    	return Math.round(fontCache[fontSizeIndex].getPreferredSize()+2);
    }
    
    //returns the file-name of the current font-size
    public String getFontFileName(){
		// Must stay in step with the file names in loadFont2.
		switch (fontSizeIndex){
		case 0:
			return "HeliX16.fnt";
		case 2:
			return  "HeliX32.fnt";
		case 3:
			return  "HeliX36.fnt";
		default:
			return "HeliX18.fnt";
		}
    }
    
    //sets the current font-size
    //		size: four sizes are supported: 0,1,2 and 3
    public void setFontSize(int size){
    	
		// The index is not checked; a value outside 0..3 would index past the cache array.
		fontSizeIndex = size;
		savedFontSize = size;
		
    	//select the right font-size value
		if (fontCache[fontSizeIndex] == null){
    		loadFont2();
    	}
		//calculate the scaling-factor for all other components
		if (fontSizeIndex <2){
			Simulator.scale = 1;
		}
		else{
			Simulator.scale = 2;
		}
    }
    
    public void setSavedFontSize(int size){
    	savedFontSize = size;
    }
    
    public int getSavedFontSize(){
    	return savedFontSize;
    }
}
