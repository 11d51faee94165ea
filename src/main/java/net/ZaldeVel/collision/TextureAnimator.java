/*
 * Cycles the DiffuseMap texture of registered geometries through a series of frames. addAnimation
 * loads the frame textures and adds one entry to each of six parallel vectors, so one index refers
 * to the same animation in all of them. update sums frame times into fixed steps, and on each new
 * step it counts every animation down and applies the next frame once the countdown runs out.
 * clear drops all animations, but the step clock keeps running.
 */
package net.ZaldeVel.collision;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.scene.Geometry;
import com.jme3.texture.Texture;

import java.util.Vector;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.nifty.ConsoleLog;

public final class TextureAnimator 
{	
	private int count;
	private Vector geometries;
	private Vector textures;
	private Vector countdowns;
	private Vector baseIntervals;
	private Vector frameCounts;
	private Vector frameIndices;

	private static TextureAnimator instance = null;
	
	private long elapsed;
	private long lastStep;

	public static TextureAnimator getInstance() 
	{
		if (instance == null) 
		{
			instance = new TextureAnimator();
		}
		return instance;
	}

	private TextureAnimator() 
	{
		geometries = new Vector();
		textures = new Vector();
		countdowns = new Vector();
		frameCounts = new Vector();
		frameIndices = new Vector();
		baseIntervals = new Vector();
		elapsed = 0;
		lastStep = 0;
		count = 0;
	}

	public final void clear() 
	{
		geometries.clear();
		textures.clear();
		countdowns.clear();
		frameCounts.clear();
		frameIndices.clear();
		baseIntervals.clear();
		count = 0;
	}

	/**
	 * Loads each name by registering its directory as a temporary asset root, loading the file
	 * name relative to it, then unregistering the root and clearing the manager's cache. A name
	 * that fails is logged and leaves null in its slot, so the result has one entry per name.
	 */
	private static Texture[] loadTextures(String[] textureNames) 
	{
		Texture[] result = new Texture[textureNames.length];

		for (int i = 0; i < result.length; i++) 
		{
			try
			{
				// Names with the site's http or https prefix are read through a URL locator; all
				// other names are read from the file system.
				if ((textureNames[i].startsWith("http://www.flightsim.example")) ||
						(textureNames[i].startsWith("https://www.flightsim.example")))
				{
					AssetManager am = FilePaths.getAssetManager();
					String basePath = textureNames[i].substring(0, textureNames[i].lastIndexOf("/")+1); // including "/"
					String filename = textureNames[i].substring(textureNames[i].lastIndexOf("/")+1);
					am.registerLocator(basePath, com.jme3.asset.plugins.UrlLocator.class);
					result[i] = am.loadTexture(filename);
					am.unregisterLocator(basePath, com.jme3.asset.plugins.UrlLocator.class);
					((DesktopAssetManager) am).clearCache();
				}
				else
				{
					AssetManager am = FilePaths.getAssetManager();
					String basePath = textureNames[i].substring(0, textureNames[i].lastIndexOf("/")+1); // including "/"
					String filename = textureNames[i].substring(textureNames[i].lastIndexOf("/")+1);
					am.registerLocator(basePath, com.jme3.asset.plugins.FileLocator.class);
					result[i] = am.loadTexture(filename);
					am.unregisterLocator(basePath, com.jme3.asset.plugins.FileLocator.class);
					((DesktopAssetManager) am).clearCache();
				}
			}
			catch(Exception ex)
			{
				ConsoleLog.getInstance().append2("File " + textureNames[i] + " not found");
				result[i] = null;
			}
		}

		return result;
	}

	/**
	 * The countdown starts at interval, so the first frame change comes after interval steps;
	 * frame index 0 is recorded here, but no texture is applied.
	 */
	public final void addAnimation(Geometry geometry, String[] textureNames, int interval) 
	{
		baseIntervals.add(interval);
		countdowns.add(interval);
		frameCounts.add(textureNames.length);
		frameIndices.add(0);
		geometries.add(geometry);
		textures.add(loadTextures(textureNames));
		count = geometries.size();
	}

	public final void update(long timePerFrame) 
	{
		if (count == 0) return;

		elapsed += timePerFrame;
		long newStep = elapsed / 100000000L;
		// Only one tick is applied per call even when several steps have passed, for example when
		// a single timePerFrame spans three multiples of 100,000,000.
		if (newStep > lastStep) 
		{
			int numAnims = countdowns.size();
			for (int i = 0; i < numAnims; i++) 
			{
				int countdown = ((Integer)countdowns.get(i)).intValue();
				countdown--;
				// With interval 3 the countdown runs 3, 2, 1, 0; on reaching 0 it resets to 3 and
				// the frame advances, so frames change every third step and wrap to 0 after the
				// last one.
				if (countdown <= 0) 
				{
					countdowns.set(i, baseIntervals.get(i));
					int frameIndex = ((Integer)frameIndices.get(i)).intValue();
					frameIndex ++;
					if (frameIndex >= ((Integer)frameCounts.get(i)).intValue())
					{
						frameIndex = 0;
					}
					frameIndices.set(i, frameIndex);
					Geometry geometry = (Geometry)geometries.get(i);
					geometry.getMaterial().
							setTexture("DiffuseMap", 
									((Texture[])textures.get(i))[frameIndex]);
				}
				else 
				{
					countdowns.set(i, countdown);
				}
			}
		}
		lastStep = newStep;
	}
}
