/*
 * Holds the simulator scene as an AssetPath plus a list of SoundObject utilities, converts them to
 * and from a SceneDescriptionMessage, and loads them into a SimulatorApp. fromMessage replaces the
 * scene and every utility, while toMessage flattens them into parallel arrays. load adds the
 * utilities only after the scene file has loaded.
 */
package net.ZaldeVel.model;

import Messages.SceneDescriptionMessage;

import java.util.ArrayList;
import java.util.Iterator;

import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.SimulatorApp;

/**
 * The scene configuration provides APIs for loading, setting and storing a simulator configuration
 *
 */
public final class SceneConfig {

	//****************************************************************************************Variables
	private AssetPath scene = null; //scene properties
	/**
	 * Holds SoundObject entries; toMessage and load cast each element to SoundObject.
	 */
	private ArrayList utilities = new ArrayList();
	
	public final void setScene(AssetPath scene)
	{
		this.scene = scene;
	}
	
	public final AssetPath getScene()
	{
		return this.scene;
	}
		
	public final void clearUtilities()
	{
		utilities.clear();
	}
	
	public final void addUtility(SoundObject u)
	{
		utilities.add(u);
	}
	
	/*
	 * Convert data to a scene description message
	 */
	public final SceneDescriptionMessage toMessage()
	{  
		SceneDescriptionMessage smsg = new SceneDescriptionMessage();

		// scene must be set before this call, since it is read without a null check.
		smsg.environmentFile = scene.getPath();
		smsg.environmentType = scene.getName();
	
		int numUtilities = utilities.size();
		// The five utility arrays are parallel: index i holds the name, type and offset of the
		// i-th utility, in list order.
		smsg.utilityFile = new String[numUtilities];
		smsg.utilityType = new String[numUtilities];
		smsg.utilityPosX = new float[numUtilities];
		smsg.utilityPosY = new float[numUtilities];
		smsg.utilityPosZ = new float[numUtilities];

		int i = 0;
		//add utilities data to arrays
		for(Iterator li = utilities.listIterator(); li.hasNext();)
		{
			SoundObject u = (SoundObject)li.next();
			smsg.utilityFile[i] = u.getName();
			smsg.utilityType[i] = u.getType();

			smsg.utilityPosX[i] = u.getOffset()[0];
			smsg.utilityPosY[i] = u.getOffset()[1];
			smsg.utilityPosZ[i] = u.getOffset()[2];
			i++;
		}
            
		//add default values for start position
		smsg.startPositionX = 4.0f;
		smsg.startPositionY = 0.0f;
		smsg.startPositionZ = -5.0f;

		
		return smsg;
	}

	/*
	 * Retrieve data from a scene description message
	 */
	public final void fromMessage(SceneDescriptionMessage smsg)
	{
		//get scene data
		scene = new AssetPath(smsg.environmentFile, smsg.environmentType);

		//get utility data
		utilities.clear();

		// Every utility array in the message must be at least as long as utilityFile.
		for(int i = 0; i <smsg.utilityFile.length; i++)
		{
			SoundObject u = new SoundObject(smsg.utilityFile[i], smsg.utilityType[i], smsg.utilityPosX[i], smsg.utilityPosY[i], smsg.utilityPosZ[i] );
			utilities.add(u);
		}
		
	}

	/*
	 * Load a scene from the current configuration
	 */	
	public final boolean load(SimulatorApp sim)
	{
            // Without a scene, load returns true without loading anything. A path not registered
            // as a known scene counts as a failed load and shows an error dialog.
            sim.setLoading(true);
            boolean status = true;

            if (scene != null)
            {

                ConsoleLog.getInstance().append2("Attempt to load "+this.scene.getPath());              
                
                // The trimmed path is used only for the registry check; loadAirportFile receives
                // the path as stored.
                if(ModelRegistry.isKnownScene(scene.getPath().trim()))
                {
					status = sim.loadAirportFile(scene.getPath(), scene.getName(), null, 80, false, null);
                }
                else
                {
					status = false;
                }
                
                ConsoleLog.getInstance().append2("Loading: " + status);
                
                if(!status)
                {
                    String s = "The online simulation requires the scene " + scene.getPath() + ",\n " +
							  "which is not available. Install the required file and reconnect.";
					MessageDialog.getInstance().showError(s);
                    return false;
                }

                //add the utilities to the scene
                if(utilities != null)
                {
                    for(int i = 0; i < utilities.size(); i++)
                    { 
                        // Utilities are added only after a successful scene load and before
                        // reloadScene.
                        sim.addSoundObject((SoundObject)utilities.get(i) );
                    }
                } 
 				sim.reloadScene();
				return status;
            }

            return true;
	}
}
