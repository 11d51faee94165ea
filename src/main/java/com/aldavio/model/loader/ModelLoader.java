/*
 * Builds the simulator's scenes and flying models from their XML configurations and model files,
 * plus a set of static helpers around them. For a flying model, loadAirframe calls loadModelFiles
 * for geometry and scale and buildPhysics for the flight model. It then turns Sound sections into
 * sound objects through the curve parsers, and createAnimations, createMovableParts and
 * createRodParts re-hang named geometries under pivot nodes. Last, buildHelicopterRotors or
 * buildPropellers pass the rotor parts to createRotor. loadAirport builds a scene in a fixed order
 * that puts terrain in place before the objects standing on it. configurePaths hands directories
 * from system properties to FilePaths, whose getters every loader and the installation check use;
 * the only instance state is a fixed-size image that fillRect and drawLine paint into.
 */
package com.aldavio.model.loader;

import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.light.Light;
import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.texture.Image;
import com.jme3.texture.Texture;
import com.jme3.texture.image.ImageRaster;
import com.jme3.util.BufferUtils;

import java.awt.Component;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.audio.AngleAttenuation;
import net.ZaldeVel.audio.Attenuation;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.audio.ParameterCurve;
import net.ZaldeVel.audio.EngineAttenuation;
import net.ZaldeVel.audio.EngineGainCurve;
import net.ZaldeVel.audio.GainCurve;
import net.ZaldeVel.audio.HorizontalCurve;
import net.ZaldeVel.audio.VerticalCurve;
import net.ZaldeVel.audio.IndexCurve;
import net.ZaldeVel.audio.HorizontalSpeedAttenuation;
import net.ZaldeVel.audio.StepAttenuationB;
import net.ZaldeVel.audio.PositionalSound;
import net.ZaldeVel.audio.StepAttenuationA;
import net.ZaldeVel.audio.LinearGain;
import net.ZaldeVel.audio.RotationAttenuation;
import net.ZaldeVel.audio.SteadyCurve;
import net.ZaldeVel.audio.SoundDef;
import net.ZaldeVel.audio.SoundPreset;
import net.ZaldeVel.audio.SpeedAttenuation;
import net.ZaldeVel.audio.SpeedGainCurve;
import net.ZaldeVel.audio.StallAttenuation;
import net.ZaldeVel.audio.TailAttenuation;
import net.ZaldeVel.audio.VerticalStallAttenuation;
import net.ZaldeVel.camera.AircraftData;
import net.ZaldeVel.camera.EngineSound;
import net.ZaldeVel.camera.FlightControlLinkage;
import net.ZaldeVel.camera.RotorSoundController;
import net.ZaldeVel.camera.JointAnimator;
import net.ZaldeVel.camera.MovablePart;
import net.ZaldeVel.camera.MovableParts;
import net.ZaldeVel.camera.RouteData;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.collision.PartSettings;
import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.EnvironmentSettings;
import net.ZaldeVel.config.ScenarioSettings;
import net.ZaldeVel.config.SceneConfig;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.model.AirplaneEntity;
import net.ZaldeVel.model.BalloonEntity;
import net.ZaldeVel.model.ObjectShape;
import net.ZaldeVel.model.RotorContext;
import net.ZaldeVel.model.RotorModel;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.paths.ControlNames;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.aircraft.LinkType;
import net.ZaldeVel.aircraft.ServoLinkage;
import net.ZaldeVel.joystick.AxisValues;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.physics.OctreeNode;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.PointHolder;
import net.ZaldeVel.physics.actors.FallingBody;
import net.ZaldeVel.physics.bodies.Anchor;
import net.ZaldeVel.physics.bodies.ClothBody;
import net.ZaldeVel.physics.bodies.Platform;
import net.ZaldeVel.physics.bodies.RigidBody;
import net.ZaldeVel.physics.bodies.Segment;
import net.ZaldeVel.physics.bodies.SoftBody;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.HeightField;
import net.ZaldeVel.mesh.Windsock;
import net.ZaldeVel.throwing.TerrainBuilder;
import net.ZaldeVel.throwing.MeshBody;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.splash.ProgressListener;
import net.ZaldeVel.tools.FileNameSplitter;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.tools.MessageBox;
import net.ZaldeVel.tools.RotorDiameterCalculator;
import net.ZaldeVel.tools.WingSpanCalculator;
import net.ZaldeVel.area.Track;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.SimulatorApp;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public class ModelLoader
{
    /**
     * Backing image of 125 by 125 pixels, created once in the constructor; getImage hands out this
     * same object, so later drawing shows in it.
     */
    private final Image image;
    /**
     * Raster view on slice 0 of image; every pixel read and write in blendPixel goes through it,
     * and its width and height are the bounds fillRect clips against.
     */
    private final ImageRaster raster;

    /**
     * Scratch color for drawLine's edge pixels: it takes the line color and has only its alpha
     * lowered for partly covered pixels, so the caller's color object is never changed.
     */
    private final ColorRGBA tmpColor = new ColorRGBA();
	/**
	 * Receives the existing pixel in blendPixel and carries the blended result back to the raster;
	 * it is reused and overwritten by every call.
	 */
	private final ColorRGBA pixelColor = new ColorRGBA();

	/**
	 * Allocates the pixel buffer for the given format as 15625 pixels times bits per pixel divided
	 * by 8, e.g. 62500 bytes for a 32-bit format.
	 */
	public ModelLoader(Image.Format format, int imageWidth, int imageHeight)
	{
		final ColorRGBA tmpColors[] = { new ColorRGBA(), new ColorRGBA(), new ColorRGBA(), new ColorRGBA() };
		// The image always has a fixed size of 125 x 125 pixels
		final ByteBuffer imageData = BufferUtils.createByteBuffer(15625 * format.getBitsPerPixel() / 8);
		this.image = new Image(format, 125, 125, imageData);
		this.raster = ImageRaster.create(this.image, 0);
    }

    /**
     * Returns the image object itself, not a copy, so callers see every later change made by
     * fillRect and drawLine.
     */
    public final Image getImage()
    {
		return this.image;
    }

    /**
     * Blends a solid rectangle clipped to the raster: the end is cut at the raster width and
     * height and the start raised to 0, so x = -5 with width 10 paints columns 0 to 4. Every
     * covered pixel goes through blendPixel with the full color, row by row.
     */
    public final void fillRect(int x, int y, int width, int height, ColorRGBA color, BlendMode blender)
    {
        int maxX0 = x + width > this.raster.getWidth() ? this.raster.getWidth() : x + width;
		int maxY0 = y + height > this.raster.getHeight() ? this.raster.getHeight() : y + height;
        for (int i = Math.max(0, y); i < maxY0; i++)
        {
			for (int j = Math.max(0, x); j < maxX0; j++)
            {
				this.blendPixel(j, i, color, blender);
            }// for j
        }// for i
    }

    /**
     * Draws an antialiased line from (pX0, pY0) towards (pX1, pY1), stepping one pixel along the
     * longer axis and covering a span across the other axis at each step. The end point itself is
     * not painted, because the loop stops when its counter reaches it; with equal end points
     * nothing is drawn.
     */
    public final void drawLine(int pX0, int pY0, int pX1, int pY1, float width, ColorRGBA color, BlendMode blender)
    {
        final int deltaXAbs = pX1 - pX0;
        final int deltaYAbs = pY1 - pY0;
		this.tmpColor.set(color);

        // Looping along the axis with the larger difference keeps the per-step slope at most 1 in
        // magnitude, so consecutive steps leave no gaps.
        if (FastMath.abs(deltaXAbs) > FastMath.abs(deltaYAbs))
        {
            // Slope per step along x; abs is taken only on the divisor, so the sign of the y
            // difference is kept and y climbs or falls as x advances in either direction.
            final float dyDivDxAbs = deltaYAbs / FastMath.abs(deltaXAbs);
            // Height of the span a line covers at this slope: 1 / sin(pi/2 + atan(s)) equals 1 /
            // cos(atan(s)) = sqrt(1 + s*s), about 1.414 for a 45 degree line and 1 for a flat one.
            final float proportion = 1.0f / FastMath.sin(FastMath.HALF_PI + FastMath.atan(dyDivDxAbs));
            final int dx = deltaXAbs < 0 ? -1 : 1;
            // Starts half a span above the ideal y so that the span is centered on the line.
            float y = pY0 - proportion * 0.5f;
            // i moves by +1 or -1 until it equals pX1, so the step direction follows the sign of
            // the x difference.
            for (int i = pX0; i != pX1; i += dx, y += dyDivDxAbs)
            {
                // The partially covered pixels at both ends of the span get a reduced alpha
                this.tmpColor.a = color.a * (1.0f - (y - (int) y));
                this.blendPixel(i, (int) y, this.tmpColor, blender);
                float lastY = y + proportion;
                // Rows strictly between the two edge rows get the full color. Example: y = 2.3 and
                // span 1.414 give row 2 with 0.7 of the alpha, lastY = 3.714 so j = 3 already
                // fails j < 2.714, and row 3 gets 0.714 of the alpha.
                for (int j = (int) y + 1; j < lastY - 1.0f; j++)
                {
                    this.blendPixel(i, j, color, blender);
                }// for j
                // The last row gets the fraction of it that the span reaches into, taken from the
                // fractional part of lastY.
                this.tmpColor.a = color.a * (lastY - (int) lastY);
                this.blendPixel(i, (int) lastY, this.tmpColor, blender);
            }// for i
        }// if
        else
        {
            // Same scheme with x and y swapped: y is the loop axis and x carries the fractional
            // position and the span.
            final float dxDivDyAbs = deltaXAbs / FastMath.abs(deltaYAbs);
            final float proportion = 1.0f / FastMath.sin(FastMath.HALF_PI + FastMath.atan(dxDivDyAbs));
            final int dy = deltaYAbs < 0 ? -1 : 1;
            float x = pX0 - proportion * 0.5f;
            for (int j = pY0; j != pY1; j += dy, x += dxDivDyAbs)
            {
                this.tmpColor.a = color.a * (1.0f - (x - (int) x));
                this.blendPixel((int) x, j, this.tmpColor, blender);
                float lastX = x + proportion;
                for (int i = (int) x + 1; i < lastX - 1.0f; i++)
                {
                    this.blendPixel(i, j, color, blender);
                }
                this.tmpColor.a = color.a * (lastX - (int) lastX);
                this.blendPixel((int) lastX, j, this.tmpColor, blender);
            }// for j
        }// else
    }

    /**
     * Blends one color into one pixel. A color with alpha of zero or less returns at once; the
     * existing pixel is read into pixelColor only when the blend mode's shouldRead accepts this
     * alpha, and the result is written back in every other case. Coordinates are not clipped here;
     * fillRect clips before calling.
     */
    private void blendPixel(int tileX, int tileY, ColorRGBA color, BlendMode blender)
    {
        if(color.a <= 0.0f)
        {
            return;
        }// if

        if(blender.shouldRead(color.a))
        {
            this.raster.getPixel(tileX, tileY, this.pixelColor);
        }// if

        blender.blend(this.pixelColor, color.r, color.g, color.b, color.a);
        this.raster.setPixel(tileX, tileY, this.pixelColor);
    }

	/**
	 * Sets the resource and user-files roots from three system properties. The home directory
	 * defaults to "./" and gets a trailing slash; resources and user files use their own property
	 * when set and otherwise fall back to the canonical home path. If making a path canonical
	 * fails the empty string is kept, which for the home path turns into "/" once the slash is
	 * appended.
	 */
	public static void configurePaths()
	{
		// Read the home directory
		// Default, if the property heliX.path.home is not set 
		String homeDirectoryName = "./";
		String currentHomeDirectoryName;
		// Assigning inside the condition both reads the property and tests whether it is set.
		if ((currentHomeDirectoryName = System.getProperty("heliX.path.home")) != null)
		{
			if (!currentHomeDirectoryName.endsWith("/"))
			{
				currentHomeDirectoryName += "/";
			}
			homeDirectoryName = currentHomeDirectoryName;
		}
		File homeDirectory = new File(homeDirectoryName);
		String homeDirsAbsolutePath = "";
		try
		{
			// getCanonicalPath resolves "." and ".." and drops a trailing separator, which is why
			// the slash is appended again just below.
			homeDirsAbsolutePath = homeDirectory.getCanonicalPath();
		}
		catch (IOException ex)
		{
			// No action required
		}
		if (!homeDirsAbsolutePath.endsWith("/"))
		{
			homeDirsAbsolutePath += "/";
		}

		boolean resourceDirectorySet = false;
		boolean filesDirectorySet = false;
		String resourcesDirectoryName = "";
		String filesDirectoryName = "";

		// Read the resource directory
		String currentResourceDirectoryName;
		if ((currentResourceDirectoryName = System.getProperty("heliX.path.resources")) != null)
		{
			resourcesDirectoryName = currentResourceDirectoryName;
			if (!resourcesDirectoryName.endsWith("/"))
			{
				resourcesDirectoryName += "/";
			}
			resourceDirectorySet = true;
		}

		// Read the target directory
		String currentFilesDirectoryName;
		if ((currentFilesDirectoryName = System.getProperty("heliX.path.files")) != null)
		{
			filesDirectoryName = currentFilesDirectoryName;
			if (!filesDirectoryName.endsWith("/"))
			{
				filesDirectoryName += "/";
			}
			filesDirectorySet = true;
		}

		// Set the resource directory
		if (resourceDirectorySet)
		{
			File resourceDirectory = new File(resourcesDirectoryName);
			String resourceDirsAbsolutePath = "";
			try
			{
				resourceDirsAbsolutePath = resourceDirectory.getCanonicalPath();
			}
			catch (IOException ex)
			{
				// No action required
			}
			// An explicit resource directory goes to setResourcesPath in canonical form without a
			// trailing slash, whereas the fallback hands the home path, with its slash, to
			// setResourcesRoot.
			FilePaths.setResourcesPath(resourceDirsAbsolutePath);
		}
		else
		{
			FilePaths.setResourcesRoot(homeDirsAbsolutePath);
		}

		// Set the target directory
		if (filesDirectorySet)
		{
			File filesDirectory = new File(filesDirectoryName);
			String filesDirsAbsolutePath = "";
			try
			{
				filesDirsAbsolutePath = filesDirectory.getCanonicalPath();
			}
			catch (IOException ex)
			{
				// No action required
			}
			// Same split as for resources: an explicit directory goes to setUserFilesPath,
			// otherwise the home path goes to setUserFilesRoot.
			FilePaths.setUserFilesPath(filesDirsAbsolutePath);
		}
		else
		{
			FilePaths.setUserFilesRoot(homeDirsAbsolutePath);
		}
	}

	/**
	 * Makes sure, that a specific directory exists. If the directory does not exist, an attempt is made to create it.
	 *
	 * @param aComponent	The parent component, which may be used for a message
	 * @param aDirectory	The directory, which has to be checked
	 * @return	The directory exists (or is successfully created) or not
	 */
	private static boolean ensureDirectory(Component aComponent, String aDirectory)
	{
		File directory = new File(aDirectory);
		if (!directory.isDirectory())
		{
			// Create the directory
			if (!directory.mkdir())
			{
				// File.mkdir creates only the last path element, so the parent must already exist.
				// A failure is shown in a message box when a component is given, otherwise printed
				// to standard output, and the method returns false.
				String message = Localization.getInstance().getBundle().getString("directoryNotCreated");
				message += "\n" + new File(aDirectory).getAbsolutePath();
				if (aComponent != null)
				{
					new MessageBox(aComponent, message, true);
				}
				else
				{
					System.out.println(message);
				}
				return false;
			}
			// Log the message
			ConsoleLog.getInstance().append2("Directory " + aDirectory + " created");
		}
		return true;
	}

	/**
	 * Like ensureDirectory but never creates anything: a missing directory is only reported, with
	 * its absolute path, and gives false.
	 */
	private static boolean requireDirectory(Component aComponent, String aDirectory)
	{
		File directory = new File(aDirectory);
		if (!directory.isDirectory())
		{
			// Directory not found
			String message = Localization.getInstance().getBundle().getString("directoryNotFound");
			message += "\n" + new File(aDirectory).getAbsolutePath();
			if (aComponent != null)
			{
				new MessageBox(aComponent, message, true);
			}
			else
			{
				System.out.println(message);
			}
			return false;
		}
		// Directory found
		return true;
	}

	/**
	 * Check, if the environment is set correctly. HeliX requires a number of directories to be present.
	 *
	 * @param aComponent	The parent component (not used, the checks run without a parent)
	 * @return	Are all required resources available?
	 */
	public static boolean checkInstallation(Component aComponent)
	{
		// Directories are checked in a fixed order, and the first failure ends the check with
		// false. The first five must already exist; the twelve after them are created when
		// missing. Each call gets a null component, so messages go to standard output.
		if (!requireDirectory(null, FilePaths.getResourcesPath()))
		{
			return false;
		}
		if (!requireDirectory(null, FilePaths.getEnvironmentsDirectory()))
		{
			return false;
		}
		if (!requireDirectory(null, FilePaths.getModelsPath()))
		{
			return false;
		}
		if (!requireDirectory(null, FilePaths.getRotorPath()))
		{
			return false;
		}
		if (!requireDirectory(null, FilePaths.getMiscPath()))
		{
			return false;
		}
		// From here on a missing directory is created through ensureDirectory, as a single level
		// below a parent that must already exist.
		if (!ensureDirectory(null, FilePaths.getScenesPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getUtilsPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getTranslationPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getFlightsPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getUserFilesPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getSettingsPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getControllerPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getScreenshotsPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getCurvesPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getServerPath()))
		{
			return false;
		}
		if (!ensureDirectory(null, FilePaths.getListsPath()))
		{
			return false;
		}
		return ensureDirectory(null, FilePaths.getMyFlightsPath());
	}

	/**
	 * Deletes a file, or a directory tree depth first, and returns whether everything was removed.
	 * The first failed deletion stops the walk and returns false; entries deleted before it stay
	 * deleted and the rest remain.
	 */
	public static boolean deleteRecursively(File aFile)
	{
		// Single files can be deleted with java.io.File.delete()
		if (!aFile.isDirectory())
		{
			return aFile.delete();
		}
		// Folders can not be deleted directly. Delete all files in the folder and subfolders before deleting the folder.
		File[] files = aFile.listFiles();
		// listFiles gives null when the directory cannot be listed; the loop is then skipped and
		// the final delete decides the result.
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				if (files[i].isDirectory())
				{
					if (!deleteRecursively(files[i]))
					{
						return false;
					}
				}
				else
				{
					if (!files[i].delete())
					{
						return false;
					}
				}
			}
		}
		// The directory is empty at this point, so a plain delete can remove it.
		return aFile.delete();
	}

	/**
	 * Writes a pretty-printed XML document holding only an empty project root element to the given
	 * file, replacing its content. Failures are printed as stack traces and not passed to the
	 * caller.
	 */
	public static void writeEmptyProjectXml(String aFileName)
	{
		// Create root element
		Element scenarioElement = new Element("project");
		Document xmlDocument = new Document(scenarioElement);
		// Write out the document to a file	
		try
		{
			FileOutputStream os = new FileOutputStream(aFileName);

			// create an XMLOutputter that generates a nice looking output
			XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
			// write the document to a file
			out.output(xmlDocument, os);
			os.close();
		}
		catch (FileNotFoundException ex)
		{
			ex.printStackTrace();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Shifts the input by aCenter and scales the difference with one factor above the center and
	 * another at or below it. Example: input 0.8, center 0.5, factors 2 and 3 give 0.3 * 2 = 0.6;
	 * input 0.2 gives -0.3 * 3 = -0.9; the center itself gives 0.
	 */
	public static float weightByDirection(float aInput, float aPositiveFactor, float aNegativeFactor, float aCenter)
	{
		float input = aInput - aCenter;
		if (input > 0.0f)
		{
			return input * aPositiveFactor;
		}
		return input * aNegativeFactor;
	}

	/**
	 * Places the scene's objects on the terrain and registers them with the landscape, then adds
	 * the windsock and the tracks. It returns false as soon as one object's mesh fails to load;
	 * objects registered before that stay registered. When a scenario config is given, its objects
	 * and tracks are processed after those of the schedule.
	 */
	private static boolean loadObjectParts(SceneConfig aSchedule, SkyNode aLandscape, ScenarioSettings aConfig)
	{
		// Lift up the objects to the altitude of the terrain
		Vector objs = aSchedule.getObjects();
		if (aConfig != null)
		{
			// The scenario's objects are appended to the vector that getObjects returned, so the
			// single loop below handles both sets.
			objs.addAll(aConfig.getObjectDefinitions());
		}

		// One map shared by all objects, handed to every MeshBody created in the loop.
		HashMap colliders = new HashMap();
		for (int i = 0; i < objs.size(); i++)
		{
			PartSettings settings = (PartSettings) objs.get(i);
			// Only active objects are lifted by the terrain height at (scaleX, scaleZ); inactive
			// ones keep scaleY as their altitude. The special terrain source answers the height
			// query when present, TrackRenderer otherwise.
			float altitude = settings.scaleY;
			if (settings.active)
			{
				if (aLandscape.getSource() != null)
				{
					altitude += aLandscape.getSource().getHeightAt(settings.scaleX, settings.scaleZ);
				}
				else
				{
					altitude += TrackRenderer.getHeightAtPoint(settings.scaleX, settings.scaleZ);
				}
			}

			String collisionPath;
			String fullPath = settings.partName + settings.partLabel;
			// Joining name and label can double a slash; collapsing "//" keeps the path well
			// formed, e.g. "obj//tree.obj" becomes "obj/tree.obj".
			collisionPath = fullPath.replace("//", "/");

			// The texture folder is partName up to and including its last slash, e.g.
			// "objects/tree/tree.obj" gives "objects/tree/". partName must contain a slash, since
			// lastIndexOf gives -1 otherwise and substring(0, -1) throws.
			String texturePath = settings.partName.substring(0, settings.partName.lastIndexOf("/")) + "/";

			texturePath = texturePath.replace("//", "/");
			MeshBody part = new MeshBody(settings.scaleX, altitude, settings.scaleZ, settings.rotation, settings.speed, settings.visible, settings.solid, settings.closed, collisionPath, settings.hidden, settings.minValue, settings.maxValue, 0.0f, settings.looping, colliders, settings.partPath, settings.partNames, settings.partCount, texturePath, settings.locked);
			if (!part.isLoaded())
			{
				return false;
			}
			// A hidden object is registered with the constraint solver as a dynamic region, but
			// only when computeBounds leaves it with at least one triangle.
			if (settings.hidden)
			{
				part.computeBounds();
				if (part.getTriangles().size() > 0)
				{
					ConstraintSolver.getInstance().addDynamicRegion(part);
				}
			}
			aLandscape.addListener(part);
		}

		// Load the windsock
		if (aSchedule.getWindsock() != null)
		{
			// The windsock is built only when the schedule describes one, and it becomes the
			// landscape's outline.
			aLandscape.setOutline(new Windsock(Simulator.getInstance().getHud(), aSchedule.getWindsock()));
		}

		// Load the tracks
		Vector trackNames = aSchedule.getTrackNames();
		// Track names and files are parallel vectors: entry i of one belongs to entry i of the
		// other, and the scenario's pairs are appended in the same order.
		Vector trackFiles = aSchedule.getTrackPaths();

		if (aConfig != null)
		{
			Vector tmpNames = aConfig.getTrackNames();
			Vector tmpFiles = aConfig.getTrackFiles();
			for (int i = 0; i < tmpNames.size(); i++)
			{
				trackNames.addElement((String) tmpNames.get(i));
				trackFiles.addElement((String) tmpFiles.get(i));
			}

		}

		for (int i = 0; i < trackNames.size(); i++)
		{
			String trackFileName = (String) trackFiles.get(i);
			Track track = new Track(trackFileName, (String) trackNames.get(i), Simulator.getInstance().getHud());
			// A track that fails to load is skipped without failing the scene; valid tracks are
			// keyed by their file name.
			if (track.isValid())
			{
				aLandscape.addSourceObject(trackFileName, track);
			}
		}
		return true;
	}

	/**
	 * Builds a complete scene from its XML file in the scenery folder: sky, lights, name, terrain,
	 * objects and wind, in that order. It returns null when the XML file is missing, the sky
	 * textures fail or an object fails to load. Objects take their altitude from the terrain
	 * height, so the terrain and any special terrain must be in place before loadObjectParts runs.
	 */
	public static SkyNode loadAirport(String aConfigPath, String aType, SimulatorApp aInput, ProgressListener aProgressBar, int aQuality, ScenarioSettings aConfig, boolean aVisible, Texture tex[])
	{
		// Read the scene settings from the XML file
		String modelXML = getAircraftXmlPath(aConfigPath);
		SceneConfig schedule = new SceneConfig(modelXML);
		SkyNode scene = new SkyNode(aConfigPath, aType, aInput, schedule);
		if (modelXML == null)
		{
			return null;
		}

		// The sky is given the eye height above ground, HeightOfEyes minus HeightOfGround.
		if (!scene.loadSkyTextures(aConfigPath, aType, schedule.getHeightOfEyes() - schedule.getHeightOfGround(), aProgressBar, aQuality, aVisible, tex))
		{
			return null;
		}

		// Create the lights
		Vector3f lightDirection = schedule.getLightDir();
		// Two lights, a white ambient one and a white directional one along the schedule's light
		// direction, are collected and then copied into an array for setLighting.
		Vector lightVector = new Vector();
		AmbientLight ambientLight = new AmbientLight();
		ambientLight.setColor(ColorRGBA.White);
		lightVector.add(ambientLight);
		DirectionalLight directionalLight = new DirectionalLight();
		directionalLight.setColor(ColorRGBA.White);
		// The openmali direction is copied component by component into a jME vector, because the
		// lights take the jME type.
		directionalLight.setDirection(new com.jme3.math.Vector3f(lightDirection.getX(), lightDirection.getY(), lightDirection.getZ()));
		lightVector.add(directionalLight);
		scene.setDirection2(lightDirection);

		int lightArrayLength = lightVector.size();
		Light[] lightItems = new Light[lightArrayLength];
		for (int i = 0; i < lightArrayLength; i++)
		{
			lightItems[i] = (Light) lightVector.elementAt(i);
		}
		// Sunshine is enabled only when the schedule asks for it and the skybox material view
		// setting is on.
		scene.setLighting(lightItems, schedule.getLightFactor(), schedule.getSunFocusFactor(), schedule.getSunshineFactor(), schedule.isUseSunshine() && ViewSettings.getInstance().isSkyboxMaterialEnabled());

		// Load the scene's name
		int lastSlashPos = modelXML.lastIndexOf("/");
		// The default name is the file name between the last slash and the last dot, e.g.
		// ".../Field.xml" gives "Field"; a Name entry in the schedule takes precedence.
		int lastPointPos = modelXML.lastIndexOf(".");
		String defaultName = modelXML.substring(lastSlashPos + 1, lastPointPos);
		String xmlStringName = "Name";
		String sceneName = schedule.getString(xmlStringName, false, defaultName);
		scene.setName(sceneName);

		// Load the terrain points
		scene.loadPointMaps();

		// Load the terrain sources
		scene.loadSourceMap();

		// Create the terrain
		TrackRenderer.loadTrack(schedule, schedule.getHeightOfGround(), schedule.getHeightOfEyes(), scene, schedule.isDebugTopography(), schedule.isVariablePilotPosition(), schedule.getMaxPilotRadiusAir(), schedule.getMaxPilotRadiusGround());

		// Create special terrain
		if (schedule.getTerrain() != null)
		{
			// Create and attach the follower node
			TerrainBuilder follower = new TerrainBuilder(schedule.getTerrain(), aInput.getCamera());
			// The follower becomes the terrain source only when it produced a node; collision
			// against its height map is set up separately, whenever the terrain enables collision.
			if (follower.getNode() != null)
			{
				scene.setSource(follower);
			}
			if (schedule.getTerrain().collisionEnabled)
			{
				ConstraintSolver.getInstance().setHeightField(new HeightField(schedule.getTerrain(), follower.getHeightMap()));
			}
		}

		// The camera reset position is determined
		aInput.resetCameraPosition();

		// The scene is shined up according to the current lightness setting
		scene.setLevel(EnvironmentSettings.getInstance().getLightness());

		// Load the object parts
		if (!loadObjectParts(schedule, scene, aConfig))
		{
			return null;
		}

		// Update the terrain sampler
		TrackRenderer.refreshSampler();

		// Load the wind
		if (schedule.hasChild("WindSpeed"))
		{
			// Wind is configured only when the schedule has a WindSpeed entry; each missing entry
			// falls back to its default: speed 0, direction 0, turbulence 0, time constant 1 and
			// lightness 100.
			String xmlStringWindSpeed = "WindSpeed";
			float defaultWindSpeed = 0.0f;
			float windSpeed = schedule.getFloat(xmlStringWindSpeed, false, defaultWindSpeed);
			float windDirection;
			String xmlStringWindDirectionDegree = "WindDirectionDegree";
			float defaultWindDirectionDegree = 0.0f;
			float windDirectionDegree = schedule.getFloat(xmlStringWindDirectionDegree, false, defaultWindDirectionDegree);
			// A degree value within 0.01 of zero counts as absent and the WindDirection entry is
			// used as given; otherwise the degrees are converted, e.g. 90 becomes about 1.5708.
			if (Math.abs(windDirectionDegree) < 0.01f)
			{
				String xmlStringWindDirection = "WindDirection";
				float defaultWindDirection = 0.0f;
				windDirection = schedule.getFloat(xmlStringWindDirection, false, defaultWindDirection);
			}
			else
			{
				windDirection = windDirectionDegree * FastMath.DEG_TO_RAD;
			}
			String xmlStringTurbulentSettings = "TurbulentWindSpeed";
			float defaultTurbulentSettings = 0.0f;
			float turbulentSettings = schedule.getFloat(xmlStringTurbulentSettings, false, defaultTurbulentSettings);
			String xmlStringTurbulentTimeConstant = "TurbulentTimeConstant";
			float defaultTurbulentTimeConstant = 1.0f;
			float turbulentTimeConstant = schedule.getFloat(xmlStringTurbulentTimeConstant, false, defaultTurbulentTimeConstant);
			boolean windActive = schedule.getBoolean("WindActive", false);
			String xmlStringLightness = "Lightness";
			int defaultLightness = 100;
			int lightness = schedule.getInt(xmlStringLightness, false, defaultLightness);

			// The one turbulence time constant read above is passed for two parameters of
			// configure.
			Turbulence.getInstance().configure(windSpeed, windDirection, turbulentSettings, turbulentTimeConstant, turbulentTimeConstant, windActive);
			EnvironmentSettings.getInstance().setEnvironment(windSpeed, turbulentSettings, windDirection, turbulentTimeConstant, lightness, windActive);
		}
		else
		{
			// Without a WindSpeed entry the turbulence is stopped and the environment's wind is
			// marked inactive.
			Turbulence.getInstance().stop(false);
			EnvironmentSettings.getInstance().setWindActive(false);
		}

		return scene;
	}

	/**
	 * Reads a comma-separated list of exactly five ints; any other count is logged and replaced by
	 * five zeros, so callers can index 0 to 4 without checks.
	 */
	private static int[] readCurveValues(ConfigReader schedule, String aTagName)
	{
		int[] result = schedule.getIntArray(aTagName, ",", true);
		if (result.length != 5)
		{
			ConsoleLog.getInstance().append2("Problems while reading tag " + aTagName + ". Expecting 5 values");
			result = new int[5];
		}
		return result;
	}

	/**
	 * Builds up the rotor object, axis and speed functions
	 *
	 * @param aEntity	The helicopter entity
	 * @param aScene	The helicopter model
	 * @param aSchedule	The helicopter's configuration saved in XML
	 * @param aInput	The simulators application
	 */
	public static void buildHelicopterRotors(RotorcraftEntity aEntity, Attachment aScene, ConfigReader aSchedule, SimulatorApp aInput)
	{
		// The six main rotors and the tail rotor are found by part name, each with a matching Keep
		// list that is passed to createRotor as the rotor's axis parts.
		Vector rotors1 = aScene.getParts("Mainrotor");
		Vector rotors2 = aScene.getParts("Main2rotor");
		Vector rotors3 = aScene.getParts("Main3rotor");
		Vector rotors4 = aScene.getParts("Main4rotor");
		Vector rotors5 = aScene.getParts("Main5rotor");
		Vector rotors6 = aScene.getParts("Main6rotor");

		Vector rotors = aScene.getParts("Tailrotor");

		Vector additions1 = aScene.getParts("KeepMainrotor");
		Vector additions2 = aScene.getParts("KeepMain2rotor");
		Vector additions3 = aScene.getParts("KeepMain3rotor");
		Vector additions4 = aScene.getParts("KeepMain4rotor");
		Vector additions5 = aScene.getParts("KeepMain5rotor");
		Vector additions6 = aScene.getParts("KeepMain6rotor");

		Vector additions = aScene.getParts("KeepTailrotor");

		// Read the sense of orientation
		String xmlStringSenseOfOrientation = "SenseOfOrientation";
		int defaultSenseOfOrientation = -1;
		// A missing SenseOfOrientation means -1; the sign is negated for the second, fourth and
		// sixth main rotor and for the tail rotor.
		int senseOfOrientation = aSchedule.getInt(xmlStringSenseOfOrientation, false, defaultSenseOfOrientation);

		float tailFactor = 1.0f;
		// The tail frequency ratio is read only when tail rotor parts exist; otherwise it stays 1.
		if (rotors.size() > 0)
		{
			String xmlStringTailFactor = "TailFrequencyRatio";
			tailFactor = aSchedule.getFloat(xmlStringTailFactor, true, 0.0f);
		}

		// First pass: angular rotor speeds (rad/s) used for the minimum rotor speed
		float mainRotorTMin = 0.0f;
		float mainRotorTMax = 0.0f;
		float mainRotorTFull;
		// With RotorRevPerMin100 the full speed comes straight from that entry and minimum and
		// maximum stay 0, so the default throttle curves below keep 30 and 70. Otherwise
		// RotorRevPerMin lists minimum and maximum rpm, and the maximum is taken as 85 percent of
		// full speed; "1500,1700" gives 157.08 and 178.02 rad/s and a full speed of 209.44 rad/s.
		if (aSchedule.hasChild("RotorRevPerMin100"))
		{
			String xmlStringRPM = "RotorRevPerMin100";
			float RPM = aSchedule.getFloat(xmlStringRPM, true, 0.0f);
			mainRotorTFull = RPM * 0.10471976f;
		}
		else
		{
			String xmlStringRPM = "RotorRevPerMin";
			float[] RPMs = aSchedule.getFloatArray(xmlStringRPM, ",", true);
			float rotorRPMMin;
			// An empty list is logged and treated as 1800 rpm; a single value serves as both
			// minimum and maximum.
			if (RPMs.length <= 0)
			{
				ConsoleLog.getInstance().append2("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
				rotorRPMMin = 1800.0f;
			}
			else
			{
				rotorRPMMin = RPMs[0];
			}
			float rotorRPMMax;
			if (RPMs.length > 1)
			{
				rotorRPMMax = RPMs[1];
			}
			else
			{
				rotorRPMMax = rotorRPMMin;
			}

			// rpm to rad/s
			mainRotorTMin = (float) (rotorRPMMin * 0.10471975511965977);
			mainRotorTMax = (float) (rotorRPMMax * 0.10471975511965977);
			mainRotorTFull = mainRotorTMax / 0.85f;
		}
		// Read throttle curve 1
		int[][] throttleCurves1 = new int[3][5];
		if (aSchedule.hasChild("ThrottleCurve"))
		{
			int[] tmpCurve = readCurveValues(aSchedule, "ThrottleCurve");
			for (int i = 0; i < 5; i++)
			{
				throttleCurves1[0][i] = tmpCurve[i];
			}
		}
		else
		{
			int defaultCurve1 = 30;
			if (mainRotorTMin > 0.0f)
			{
				// The default curve turns the minimum speed into a throttle value on a -100 to 100
				// scale where 100 is full speed: 100 * (-1 + 2 * T / TFull). With the example
				// above, 157.08 / 209.44 = 0.75 gives 50.
				defaultCurve1 = Math.round(100.0f * (-1.0f + mainRotorTMin * 2.0f / mainRotorTFull));
			}
			for (int i = 0; i < 5; i++)
			{
				throttleCurves1[0][i] = defaultCurve1;
			}
		}

		// Read throttle curve 2
		if (aSchedule.hasChild("ThrottleCurve2"))
		{
			int[] tmpCurve = readCurveValues(aSchedule, "ThrottleCurve2");
			for (int i = 0; i < 5; i++)
			{
				throttleCurves1[1][i] = tmpCurve[i];
			}
		}
		else
		{
			int defaultCurve2 = 70;
			if (mainRotorTMax > 0.0f)
			{
				// The same mapping for the maximum speed: 178.02 / 209.44 = 0.85 gives 70.
				defaultCurve2 = Math.round(100.0f * (-1.0f + mainRotorTMax * 2.0f / mainRotorTFull));
			}
			for (int i = 0; i < 5; i++)
			{
				throttleCurves1[1][i] = defaultCurve2;
			}
		}

		// Read throttle curve A
		if (aSchedule.hasChild("ThrottleCurveA"))
		{
			int[] tmpCurve = readCurveValues(aSchedule, "ThrottleCurveA");
			for (int i = 0; i < 5; i++)
			{
				throttleCurves1[2][i] = tmpCurve[i];
			}
		}
		else
		{
			// Curve A defaults to -100 at all five points.
			int defaultCurveA = -100;
			for (int i = 0; i < 5; i++)
			{
				throttleCurves1[2][i] = defaultCurveA;
			}
		}

		// Find the maximum discrete frequencies
		for (int i = 0; i < 5; i++)
		{
			// Each throttle value maps back to a speed, 0.005 * (value + 100) * TFull, and can
			// only raise the minimum or maximum; -100 gives 0 and 100 gives TFull. With
			// RotorRevPerMin100 = 2000, TFull is 209.44 rad/s, so the defaults 30 and 70 give
			// 136.14 and 178.02 rad/s.
			if (0.005 * (throttleCurves1[0][i] + 100) * mainRotorTFull > mainRotorTMin)
			{
				mainRotorTMin = 0.005f * (throttleCurves1[0][i] + 100) * mainRotorTFull;
			}
			if (0.005 * (throttleCurves1[1][i] + 100) * mainRotorTFull > mainRotorTMax)
			{
				mainRotorTMax = 0.005f * (throttleCurves1[1][i] + 100) * mainRotorTFull;
			}
		}

		// The smaller of the two raised speeds, converted back to rpm, becomes the minimum rpm
		// passed to every rotor; 136.14 rad/s gives 1300 rpm.
		float mainRotorTwind = mainRotorTMin;
		if (mainRotorTMax < mainRotorTMin)
		{
			mainRotorTwind = mainRotorTMax;
		}
		float minRotorRPM = (float) (mainRotorTwind / Math.PI * 30.0f);

		// Second pass: the same evaluation, used for the mean rotor speed
		float visualRotorTMin = 0.0f;
		// This pass repeats the first pass's evaluation of the same entries in its own variables;
		// only its last step differs, taking the mean of minimum and maximum instead of the
		// smaller one.
		float visualRotorTMax = 0.0f;
		float visualRotorTFull;

		if (aSchedule.hasChild("RotorRevPerMin100"))
		{
			String xmlStringRPM = "RotorRevPerMin100";
			float RPM = aSchedule.getFloat(xmlStringRPM, true, 0.0f);
			visualRotorTFull = (float) (RPM * 0.10471975511965977);
		}
		else
		{
			String xmlStringRPM = "RotorRevPerMin";
			float[] RPMs = aSchedule.getFloatArray(xmlStringRPM, ",", true);
			float visualRotorRPMMin;
			if (RPMs.length <= 0)
			{
				ConsoleLog.getInstance().append2("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
				visualRotorRPMMin = 1800.0f;
			}
			else
			{
				visualRotorRPMMin = RPMs[0];
			}
			float visualRotorRPMMax;
			if (RPMs.length > 1)
			{
				visualRotorRPMMax = RPMs[1];
			}
			else
			{
				visualRotorRPMMax = visualRotorRPMMin;
			}

			visualRotorTMin = (float) (visualRotorRPMMin * 0.10471975511965977);
			visualRotorTMax = (float) (visualRotorRPMMax * 0.10471975511965977);
			visualRotorTFull = visualRotorTMax / 0.85f;
		}
		// Read throttle curve 1
		int[][] visualRotorThrottleCurves = new int[3][5];
		if (aSchedule.hasChild("ThrottleCurve"))
		{
			int[] tmpCurve = readCurveValues(aSchedule, "ThrottleCurve");
			for (int i = 0; i < 5; i++)
			{
				visualRotorThrottleCurves[0][i] = tmpCurve[i];
			}
		}
		else
		{
			int defaultCurve1 = 30;
			if (visualRotorTMin > 0.0f)
			{
				defaultCurve1 = Math.round(100.0f * (-1.0f + visualRotorTMin * 2.0f / visualRotorTFull));
			}
			for (int i = 0; i < 5; i++)
			{
				visualRotorThrottleCurves[0][i] = defaultCurve1;
			}
		}

		// Read throttle curve 2
		if (aSchedule.hasChild("ThrottleCurve2"))
		{
			int[] tmpCurve = readCurveValues(aSchedule, "ThrottleCurve2");
			for (int i = 0; i < 5; i++)
			{
				visualRotorThrottleCurves[1][i] = tmpCurve[i];
			}
		}
		else
		{
			int defaultCurve2 = 70;
			if (visualRotorTMax > 0.0f)
			{
				defaultCurve2 = Math.round(100.0f * (-1.0f + visualRotorTMax * 2.0f / visualRotorTFull));
			}
			for (int i = 0; i < 5; i++)
			{
				visualRotorThrottleCurves[1][i] = defaultCurve2;
			}
		}

		// Read throttle curve A
		if (aSchedule.hasChild("ThrottleCurveA"))
		{
			int[] tmpCurve = readCurveValues(aSchedule, "ThrottleCurveA");
			for (int i = 0; i < 5; i++)
			{
				visualRotorThrottleCurves[2][i] = tmpCurve[i];
			}
		}
		else
		{
			int defaultCurveA = -100;
			for (int i = 0; i < 5; i++)
			{
				visualRotorThrottleCurves[2][i] = defaultCurveA;
			}
		}

		// Find the maximum discrete frequencies
		for (int i = 0; i < 5; i++)
		{
			if (0.005 * (visualRotorThrottleCurves[0][i] + 100) * visualRotorTFull > visualRotorTMin)
				visualRotorTMin = 0.005f * (visualRotorThrottleCurves[0][i] + 100) * visualRotorTFull;
			if (0.005 * (visualRotorThrottleCurves[1][i] + 100) * visualRotorTFull > visualRotorTMax)
				visualRotorTMax = 0.005f * (visualRotorThrottleCurves[1][i] + 100) * visualRotorTFull;
		}

		// The mean of the raised speeds in rpm; with the 2000 rpm example, (136.14 + 178.02) / 2 =
		// 157.08 rad/s, which is 1500 rpm.
		float visualRotorTMean = 0.5f * (visualRotorTMin + visualRotorTMax);
		float meanRotorRPM = visualRotorTMean / FastMath.PI * 30.0f;

		// Read the parameters of the rotor-plate movement
		float speed = 2000.0f;
		String xmlStringSpeed = "RotorRevPerMin100";
		// Without RotorRevPerMin100 the speed stays 2000, and each blade curve gets 1 / speed as
		// its minimum, 0.0005 for that default.
		speed = aSchedule.getFloat(xmlStringSpeed, false, speed);

		// Blade transparence info
		Curve pltCurve, rotCurve, flickeringCurve;
		// Each of the three blade curves is built from its sample list in the schedule when
		// present, otherwise from fixed default samples.
		if (aSchedule.hasChild("VisualPlateAlphaPercentage"))
		{
			pltCurve = Curve.fromSamples(aSchedule.getFloatArray("VisualPlateAlphaPercentage", ",", true));
		}
		else
		{
			pltCurve = Curve.fromSamples(new float[]
					{
						0.0f, 0.0f, 600.0f, 0.0f, 1500.0f, 100.0f
					});
		}
		pltCurve.setMin(1.0f / speed);
		if (aSchedule.hasChild("VisualRotorAlphaPercentage"))
		{
			rotCurve = Curve.fromSamples(aSchedule.getFloatArray("VisualRotorAlphaPercentage", ",", true));
		}
		else
		{
			rotCurve = Curve.fromSamples(new float[]
					{
						0.0f, 100.0f, 900.0f, 0.0f
					});
		}
		rotCurve.setMin(1.0f / speed);
		if (aSchedule.hasChild("VisualPlateFlickeringPercentage"))
		{
			flickeringCurve = Curve.fromSamples(aSchedule.getFloatArray("VisualPlateFlickeringPercentage", ",", true));
		}
		else
		{
			flickeringCurve = Curve.fromSamples(new float[]
					{
						0.0f, 0.0f, 1000.0f, 0.0f
					});
		}
		flickeringCurve.setMin(1.0f / speed);

		// Read the blade flex factors
		float bladeFlexPitchFactor = 0.0f;
		String xmlStringBladeFlexPitchFactor = "FactorVisualElasticBladePitch";
		// Both elastic blade factors default to 0 and are shared by every rotor.
		bladeFlexPitchFactor = aSchedule.getFloat(xmlStringBladeFlexPitchFactor, false, bladeFlexPitchFactor);
		float bladeFlexCyclicFactor = 0.0f;
		String xmlStringBladeFlexCyclicFactor = "FactorVisualElasticBladeCyclic";
		bladeFlexCyclicFactor = aSchedule.getFloat(xmlStringBladeFlexCyclicFactor, false, bladeFlexCyclicFactor);

		// Each main rotor reads its own Angle, Position and TurnAxis entries named by its number,
		// and the turn axis is normalized before createRotor uses it. Only the first main rotor
		// gets the tail frequency ratio; the other main rotors get 1.
		if (rotors1.size() > 0)
		{
			// Get the Main rotor's parameters
			String xmlStringMainrotorAngle = "MainrotorAngle";
			float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);
			Vector3f mainrotorPosition = aSchedule.getVector3("MainrotorPosition");
			Vector3f mainrotorTurnAxis = aSchedule.getVector3("MainrotorTurnAxis");
			mainrotorTurnAxis.normalize();

			// Attach the plate geometries
			RotorModel r1 = createRotor(aEntity, rotors1, additions1, null, mainrotorPosition, mainrotorTurnAxis, senseOfOrientation, mainrotorAngle, false, minRotorRPM, meanRotorRPM, pltCurve, rotCurve, flickeringCurve, aInput, tailFactor, bladeFlexPitchFactor, bladeFlexCyclicFactor, 1, false);
			aEntity.addController(r1);
		}
		// The second rotor turns the other way: its sense of orientation is negated, as for rotors
		// four and six, while three and five keep the original sign.
		if (rotors2.size() > 0)
		{
			// Get the Main rotor's parameters
			String xmlStringMainrotorAngle = "Main2rotorAngle";
			float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);
			Vector3f mainrotorPosition = aSchedule.getVector3("Main2rotorPosition");
			Vector3f mainrotorTurnAxis = aSchedule.getVector3("Main2rotorTurnAxis");
			mainrotorTurnAxis.normalize();

			// Attach the plate geometries
			RotorModel r2 = createRotor(aEntity, rotors2, additions2, null, mainrotorPosition, mainrotorTurnAxis, -senseOfOrientation, mainrotorAngle, false, minRotorRPM, meanRotorRPM, pltCurve, rotCurve, flickeringCurve, aInput, 1.0f, bladeFlexPitchFactor, bladeFlexCyclicFactor, 2, false);
			aEntity.addController(r2);
		}
		if (rotors3.size() > 0)
		{
			// Get the Main rotor's parameters
			String xmlStringMainrotorAngle = "Main3rotorAngle";
			float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);
			Vector3f mainrotorPosition = aSchedule.getVector3("Main3rotorPosition");
			Vector3f mainrotorTurnAxis = aSchedule.getVector3("Main3rotorTurnAxis");
			mainrotorTurnAxis.normalize();

			// Attach the plate geometries
			RotorModel r3 = createRotor(aEntity, rotors3, additions3, null, mainrotorPosition, mainrotorTurnAxis, senseOfOrientation, mainrotorAngle, false, minRotorRPM, meanRotorRPM, pltCurve, rotCurve, flickeringCurve, aInput, 1.0f, bladeFlexPitchFactor, bladeFlexCyclicFactor, 3, false);
			aEntity.addController(r3);
		}
		if (rotors4.size() > 0)
		{
			// Get the Main rotor's parameters
			String xmlStringMainrotorAngle = "Main4rotorAngle";
			float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);
			Vector3f mainrotorPosition = aSchedule.getVector3("Main4rotorPosition");
			Vector3f mainrotorTurnAxis = aSchedule.getVector3("Main4rotorTurnAxis");
			mainrotorTurnAxis.normalize();

			// Attach the plate geometries
			RotorModel r4 = createRotor(aEntity, rotors4, additions4, null, mainrotorPosition, mainrotorTurnAxis, -senseOfOrientation, mainrotorAngle, false, minRotorRPM, meanRotorRPM, pltCurve, rotCurve, flickeringCurve, aInput, 1.0f, bladeFlexPitchFactor, bladeFlexCyclicFactor, 4, false);
			aEntity.addController(r4);
		}
		if (rotors5.size() > 0)
		{
			// Get the Main rotor's parameters
			String xmlStringMainrotorAngle = "Main5rotorAngle";
			float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);
			Vector3f mainrotorPosition = aSchedule.getVector3("Main5rotorPosition");
			Vector3f mainrotorTurnAxis = aSchedule.getVector3("Main5rotorTurnAxis");
			mainrotorTurnAxis.normalize();

			// Attach the plate geometries
			RotorModel r5 = createRotor(aEntity, rotors5, additions5, null, mainrotorPosition, mainrotorTurnAxis, senseOfOrientation, mainrotorAngle, false, minRotorRPM, meanRotorRPM, pltCurve, rotCurve, flickeringCurve, aInput, 1.0f, bladeFlexPitchFactor, bladeFlexCyclicFactor, 5, false);
			aEntity.addController(r5);
		}
		if (rotors6.size() > 0)
		{
			// Get the Main rotor's parameters
			String xmlStringMainrotorAngle = "Main6rotorAngle";
			float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);
			Vector3f mainrotorPosition = aSchedule.getVector3("Main6rotorPosition");
			Vector3f mainrotorTurnAxis = aSchedule.getVector3("Main6rotorTurnAxis");
			mainrotorTurnAxis.normalize();

			// Attach the plate geometries
			RotorModel r6 = createRotor(aEntity, rotors6, additions6, null, mainrotorPosition, mainrotorTurnAxis, -senseOfOrientation, mainrotorAngle, false, minRotorRPM, meanRotorRPM, pltCurve, rotCurve, flickeringCurve, aInput, 1.0f, bladeFlexPitchFactor, bladeFlexCyclicFactor, 6, false);
			aEntity.addController(r6);
		}
		// The tail rotor is built last, flagged as tail, with index 0, the negated sense and the
		// tail frequency ratio.
		if (rotors.size() > 0)
		{
			// Get the tail rotor's parameters
			Vector3f mainrotorPosition = aSchedule.getVector3("TailrotorPosition");
			Vector3f mainrotorTurnAxis = aSchedule.getVector3("TailrotorTurnAxis");
			mainrotorTurnAxis.normalize();
			String xmlStringMainrotorAngle = "TailrotorAngle";
			float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);

			// Attach the plate geometries
			RotorModel r = createRotor(aEntity, rotors, additions, null, mainrotorPosition, mainrotorTurnAxis, -senseOfOrientation, mainrotorAngle, true, minRotorRPM, meanRotorRPM, pltCurve, rotCurve, flickeringCurve, aInput, tailFactor, bladeFlexPitchFactor, bladeFlexCyclicFactor, 0, false);
			aEntity.addController(r);
		}
	}

	/**
	 * Regroups one rotor's geometries so they can turn about its hub, and wraps them in a
	 * RotorModel. Every plate, axis and fill geometry is detached from its parent; the parent of
	 * the last one detached receives the new head node. The head moves to aPosition with a fixed
	 * start rotation about the turn axis, and its child temp moves back by -aPosition, so head
	 * rotations act about the hub. The geometries are not re-attached here but go to RotorModel
	 * along with temp.
	 */
	private static RotorModel createRotor(RotorContext aEntity, Vector aPlates, Vector aAxis, Vector aFill, Vector3f aPosition, Vector3f aAxisOfRotation, int aSenseOfOrientation, float[] aMiniRotorValues, boolean aIsTail, float aTurnParam, float aRevsParam, Curve aPltCurve, Curve aRotCurve, Curve aFlickeringCurve, SimulatorApp aInput, float aTailFactor, float aFlexPitchFactor, float aFlexCyclicFactor, int aIndex, boolean aIsPropeller)
	{
		Node rotorNode = new Node();

		Node temp = new Node();
		temp.setLocalTranslation(-aPosition.getX(), -aPosition.getY(), -aPosition.getZ());

		Node tmpParent = null;
		for (int i = 0; i < aPlates.size(); i++)
		{
			Geometry part = (Geometry) aPlates.get(i);
			tmpParent = part.getParent();
			tmpParent.detachChild(part);
		}
		for (int i = 0; i < aAxis.size(); i++)
		{
			// second part
			Geometry part = (Geometry) aAxis.get(i);
			tmpParent = part.getParent();
			tmpParent.detachChild(part);
		}

		if (aFill != null)
		{
			for (int i = 0; i < aFill.size(); i++)
			{
				Geometry part = (Geometry) aFill.get(i);
				tmpParent = part.getParent();
				tmpParent.detachChild(part);
			}
		}

		Node rotorHead4 = new Node();
		// With no geometries at all there is no parent: the problem is logged and the head stays
		// unattached.
		if (tmpParent != null)
		{
			tmpParent.attachChild(rotorHead4);
		}
		else
		{
			ConsoleLog.getInstance().append2("Problems with Rotor");
		}
		rotorHead4.attachChild(rotorNode);

		rotorNode.attachChild(temp);

		float sinu = org.openmali.FastMath.sin(2.0f);
		float cosi = org.openmali.FastMath.cos(2.0f);
		Quaternion key = new Quaternion(sinu * aAxisOfRotation.getX(), sinu * aAxisOfRotation.getY(), sinu * aAxisOfRotation.getZ(), cosi);
		rotorHead4.setLocalRotation(key);

		rotorHead4.setLocalTranslation(aPosition.getX(), aPosition.getY(), aPosition.getZ());

		RotorModel rotor = new RotorModel(aInput, aEntity, aAxisOfRotation, aPlates, aAxis, aFill, temp, aSenseOfOrientation, aMiniRotorValues, rotorHead4, aRevsParam, aPltCurve, aRotCurve, aFlickeringCurve, aIsTail, aTailFactor, aFlexPitchFactor, aFlexCyclicFactor, aIndex, aPosition.getY(), aIsPropeller);
		return rotor;
	}

	/**
	 * Builds a JointAnimator from one kind of schedule track: Animation when carrierTrack is set,
	 * else LandingGear when animationTrack is set, else PowerTrain when controlTrack is set. With
	 * no flag or no tracks it returns null. Each track's geometries are detached and re-hung under
	 * pivot nodes kept on the track, and tracks that ask for it append their part names to aList.
	 */
	public static JointAnimator createAnimations(SceneObject aModel, ConfigReader aSchedule, Vector aList, boolean carrierTrack, boolean animationTrack, boolean controlTrack)
	{
		net.ZaldeVel.camera.Track[] tracks = new net.ZaldeVel.camera.Track[0];
		if (carrierTrack)
		{
			tracks = aSchedule.getTracks("Animation");
		}
		else
		{
			if (animationTrack)
			{
				tracks = aSchedule.getTracks("LandingGear");
			}
			else
			{
				if (controlTrack)
				{
					tracks = aSchedule.getTracks("PowerTrain");
				}
			}
		}

		if (tracks.length == 0)
		{
			return null;
		}

		JointAnimator result = new JointAnimator();

		Node tmpParent = null;
		for (int j = 0; j < tracks.length; j++)
		{
			// For AircraftData, a track whose named parts are all missing from the model is
			// skipped entirely.
			if (tracks[j] instanceof AircraftData)
			{
				AircraftData tmp = (AircraftData) tracks[j];

				Vector elements = aModel.getAttachment().getPartsByNames(tmp.children);
				if (elements.size() == 0)
				{
					continue;
				}

				for (int i = 0; i < elements.size(); i++)
				{
					// All parts are re-attached below the parent of the last part detached.
					tmpParent = ((Geometry) elements.get(i)).getParent();
					((Geometry) elements.get(i)).getParent().detachChild((Geometry) elements.get(i));
				}

				tmp.modelNode = null;
				if (tmp.visible)
				{
					tmp.modelNode = new Node();
					tmp.modelNode.getLocalTransform().setTranslation(0.0f, 0.0f, 0.0f); 
				}

				tmp.pivotNode = null;
				Node parent2 = null;
				Node parent3 = null;

				// A locked track gets a pivot chain: parent2 moves to the point stored in
				// velocity, pivotNode rotates, and parent3 moves back by the same amount, so
				// rotating pivotNode turns the parts about that point.
				if (tmp.locked)
				{
					tmp.pivotNode = new Node();
					tmp.pivotNode.getLocalRotation().fromAngles(0.0f, 0.0f, 0.0f);

					parent2 = new Node();
					parent2.setLocalTranslation(tmp.velocity.getX(), tmp.velocity.getY(), tmp.velocity.getZ());
					parent3 = new Node();
					parent3.setLocalTranslation(-tmp.velocity.getX(), -tmp.velocity.getY(), -tmp.velocity.getZ());
				}

				if (tmp.locked)
				{
					for (int i = 0; i < elements.size(); i++)
					{
						parent3.attachChild((Geometry) elements.get(i));
					}
					tmp.pivotNode.attachChild(parent3);
					parent2.attachChild(tmp.pivotNode);
				}
				// The four combinations: locked and visible puts the pivot chain under modelNode;
				// locked only hangs the chain straight on the parent; visible only puts the parts
				// under modelNode; with neither flag the parts stay detached and leave the scene
				// graph.
				if ((tmp.locked) && (tmp.visible))
				{
					tmp.modelNode.attachChild(parent2);
					tmpParent.attachChild(tmp.modelNode);
				}
				if ((tmp.locked) && (!tmp.visible))
				{
					tmpParent.attachChild(parent2);
				}
				if ((!tmp.locked) && (tmp.visible))
				{
					for (int i = 0; i < elements.size(); i++)
					{
						tmp.modelNode.attachChild((Geometry) elements.get(i));
					}
					tmpParent.attachChild(tmp.modelNode);
				}

				result.addTrack(tmp);
				// Collect all names
				if (tmp.collectNames)
				{
					for (int i = 0; i < tmp.children.size(); i++)
					{
						aList.add((String) tmp.children.get(i));
					}
				}
			}
			// RouteData describes a linkage: four lengths between its points come from
			// GeometryMath.distanceToAxis, and the angles follow from the law of cosines,
			// acos((a*a + b*b - c*c) / (2*a*b)).
			if (tracks[j] instanceof RouteData)
			{
				RouteData route = (RouteData) tracks[j];

				route.speed = GeometryMath.distanceToAxis(route.current, route.end, route.start);
				route.length2 = GeometryMath.distanceToAxis(route.up, route.forward, route.start);
				route.progress = GeometryMath.distanceToAxis(route.up, route.current, route.start);
				route.duration = GeometryMath.distanceToAxis(route.end, route.forward, route.start);

				// Angles of the linkage triangles (law of cosines)
				float diagonal = GeometryMath.distance(route.current, route.forward);
				route.elapsed = org.openmali.FastMath.acos((route.duration * route.duration + route.speed * route.speed - diagonal * diagonal) / (2.0f * route.duration * route.speed));
				float angleAtCurrent = org.openmali.FastMath.acos((diagonal * diagonal + route.speed * route.speed - route.duration * route.duration) / (diagonal * 2.0f * route.speed));
				route.spacing = angleAtCurrent + org.openmali.FastMath.acos((diagonal * diagonal + route.progress * route.progress - route.length2 * route.length2) / (diagonal * 2.0f * route.progress));
				// The expression equals elapsed + angleAtCurrent minus the last acos term, because
				// the two pi terms cancel.
				route.offset = 3.1415927f - (3.1415927f - route.elapsed - angleAtCurrent) - org.openmali.FastMath.acos((diagonal * diagonal + route.length2 * route.length2 - route.progress * route.progress) / (diagonal * 2.0f * route.length2));

				Vector path1 = aModel.getAttachment().getPartsByNames(route.points);
				Vector path2 = aModel.getAttachment().getPartsByNames(route.segments);
				Vector path3 = aModel.getAttachment().getPartsByNames(route.markers);

				// Points, segments and markers are all detached; the parent of the last one
				// detached is where both chains built below are attached.
				for (int i = 0; i < path1.size(); i++)
				{
					tmpParent = ((Geometry) path1.get(i)).getParent();
					((Geometry) path1.get(i)).getParent().detachChild((Geometry) path1.get(i));
				}
				for (int i = 0; i < path2.size(); i++)
				{
					tmpParent = ((Geometry) path2.get(i)).getParent();
					((Geometry) path2.get(i)).getParent().detachChild((Geometry) path2.get(i));
				}

				for (int i = 0; i < path3.size(); i++)
				{
					tmpParent = ((Geometry) path3.get(i)).getParent();
					((Geometry) path3.get(i)).getParent().detachChild((Geometry) path3.get(i));
				}

				// Markers hang under startNode, a pivot at route.current built like the locked
				// chain above.
				route.startNode = new Node();
				route.startNode.getLocalRotation().fromAngles(0.0f, 0.0f, 0.0f);
				Node parent2 = new Node();
				parent2.setLocalTranslation(route.current.getX(), route.current.getY(), route.current.getZ());
				Node parent3 = new Node();
				parent3.setLocalTranslation(-route.current.getX(), -route.current.getY(), -route.current.getZ());

				for (int i = 0; i < path3.size(); i++)
				{
					parent3.attachChild((Geometry) path3.get(i));
				}
				route.startNode.attachChild(parent3);

				parent2.attachChild(route.startNode);
				route.endNode = new Node();

				route.endNode.getLocalRotation().fromAngles(0.0f, 0.0f, 0.0f);
				Node parent4 = new Node();
				parent4.setLocalTranslation(route.end.getX(), route.end.getY(), route.end.getZ());
				Node parent5 = new Node();
				parent5.setLocalTranslation(-route.end.getX(), -route.end.getY(), -route.end.getZ());

				for (int i = 0; i < path1.size(); i++)
				{
					parent5.attachChild((Geometry) path1.get(i));
				}
				// The marker chain sits inside the end chain, so markers follow endNode's rotation
				// about route.end as well as startNode's own rotation.
				parent5.attachChild(parent2);
				route.endNode.attachChild(parent5);
				parent4.attachChild(route.endNode);
				tmpParent.attachChild(parent4);

				// Segments get a third pivot, currentNode, also about route.end but attached
				// directly to the parent, so they do not follow endNode.
				route.currentNode = new Node();
				route.currentNode.getLocalRotation().fromAngles(0.0f, 0.0f, 0.0f);
				Node parent6 = new Node();
				parent6.setLocalTranslation(route.end.getX(), route.end.getY(), route.end.getZ());
				Node parent7 = new Node();
				parent7.setLocalTranslation(-route.end.getX(), -route.end.getY(), -route.end.getZ());

				for (int i = 0; i < path2.size(); i++)
				{
					parent7.attachChild((Geometry) path2.get(i));
				}
				route.currentNode.attachChild(parent7);
				parent6.attachChild(route.currentNode);
				tmpParent.attachChild(parent6);
				result.addTrack(route);

				// Collect all names
				if (route.collectNames)
				{
					for (int i = 0; i < route.points.size(); i++)
					{
						aList.add((String) route.points.get(i));
					}
					for (int i = 0; i < route.segments.size(); i++)
					{
						aList.add((String) route.segments.get(i));
					}
					for (int i = 0; i < route.markers.size(); i++)
					{
						aList.add((String) route.markers.get(i));
					}
				}
			}
		}
		return result;
	}

	/**
	 * Builds up the servo axes
	 *
	 * @param aModel	The aircraft entity
	 * @param aSchedule	The aircraft's configuration saved in XML
	 * @return	The movable parts or null, if there are none
	 */
	public static MovableParts createMovableParts(SceneObject aModel, ConfigReader aSchedule)
	{
		// Each MovablePart from the schedule gets its node set below and is then added to the
		// result; an empty list means no result at all.
		MovablePart[] aTracks = aSchedule.getMovableParts();
		if (aTracks.length == 0)
		{
			return null;
		}

		MovableParts result = new MovableParts();

		// Find the media source
		Vector3Source temp = null;
		// The model's body is cast to Vector3Source and serves as the result's source; without a
		// body nothing is built.
		if ((temp = (Vector3Source) aModel.getBody()) == null)
		{
			return null;
		}
		result.setSource(temp);

		// Find the geometries specified by name
		for (int i = 0; i < aTracks.length; i++)
		{
			// Create an array with the required parts
			Vector parts = aModel.getAttachment().getParts(aTracks[i].name);

			// Parts are re-hung like the locked animation chain: Work1 moves to the part's
			// position, node rotates, Rest1 moves back, so node turns the geometries about that
			// position.
			Node tmpParent = null;
			// Detach the elements from their geometry
			for (int j = 0; j < parts.size(); j++)
			{
				tmpParent = ((Geometry) parts.get(j)).getParent();
				((Geometry) parts.get(j)).getParent().detachChild((Geometry) parts.get(j));
			}

			// Create intermediate nodes
			aTracks[i].node = null;
			aTracks[i].node = new Node();
			aTracks[i].node.getLocalRotation().fromAngles(0.0f, 0.0f, 0.0f);

			Node Work1 = new Node();
			Work1.setLocalTranslation(aTracks[i].position.getX(), aTracks[i].position.getY(), aTracks[i].position.getZ());
			Node Rest1 = new Node();
			Rest1.setLocalTranslation(-aTracks[i].position.getX(), -aTracks[i].position.getY(), -aTracks[i].position.getZ());

			// Attach the elements to the first intermediate node
			for (int j = 0; j < parts.size(); j++)
			{
				Rest1.attachChild((Geometry) parts.get(j));
			}
			aTracks[i].node.attachChild(Rest1);
			Work1.attachChild(aTracks[i].node);
			// When no geometry carries the part's name there is no parent and the chain stays
			// unattached, but the part is still added to the result.
			if (tmpParent != null)
			{
				tmpParent.attachChild(Work1);
			}

			// Attach the info to the result
			result.addPart(aTracks[i]);
		}

		return result;
	}

	/**
	 * Builds up the propellers' plates and axis
	 *
	 * @param aEntity	The aircraft entity
	 * @param aScene	The aircraft model
	 * @param aSchedule	The aircraft's configuration saved in XML
	 * @param aInput	The simulators application
	 */
	public static void buildPropellers(AirplaneEntity aEntity, Attachment aScene, ConfigReader aSchedule, SimulatorApp aInput)
	{
		float maxPropellerRevPerSec = 0.0f;

		// Handles up to four propellers; the first uses names without a number, the others put 2,
		// 3 or 4 into part and entry names, e.g. Keep2Propeller and Visual2PropellerPosition.
		for (int count = 1; count <= 4; count++)
		{
			String propelName;
			String keepName;
			String foldedName;
			String modifier;
			switch (count)
			{
				case 2:
					// handle the second propeller
					propelName = "2Propeller";
					keepName = "Keep2Propeller";
					foldedName = "Folded2Propeller";
					modifier = "2";
					break;
				case 3:
					// handle the third propeller
					propelName = "3Propeller";
					keepName = "Keep3Propeller";
					foldedName = "Folded3Propeller";
					modifier = "3";
					break;
				case 4:
					// handle the fourth propeller
					propelName = "4Propeller";
					keepName = "Keep4Propeller";
					foldedName = "Folded4Propeller";
					modifier = "4";
					break;
				default:
					// handle the first propeller (default without modifier)
					propelName = "Propeller";
					keepName = "KeepPropeller";
					foldedName = "FoldedPropeller";
					modifier = "";
					break;
			}

			Vector plates = aScene.getParts(propelName);
			Vector additions = aScene.getParts(keepName);
			Vector folding = aScene.getParts(foldedName);
			// An empty folded list becomes null so that createRotor skips the fill parts.
			if (folding.size() == 0)
			{
				folding = null;
			}
			// A propeller is built when it has plates or keep parts; a number with neither is
			// skipped.
			if ((plates.size() > 0) || (additions.size() > 0))
			{
				// Read the sense of orientation
				String xmlStringSenseOfOrientation = "Visual" + modifier + "SenseOfOrientation";
				int defaultSenseOfOrientation = -1;
				int senseOfOrientation = aSchedule.getInt(xmlStringSenseOfOrientation, false, defaultSenseOfOrientation);

				String xmlStringRevPerSecMax = modifier + "PropellerRevPerMinMax";
				// The previous value serves as the default, so a propeller without its own maximum
				// entry inherits the value of the propeller before it; the first falls back to 0.
				maxPropellerRevPerSec = aSchedule.getFloat(xmlStringRevPerSecMax, false, maxPropellerRevPerSec);

				// Get the propeller's parameters
				String xmlStringMainrotorAngle = "Visual" + modifier + "PropellerPlateAngle";
				float[] mainrotorAngle = aSchedule.getFloatArray(xmlStringMainrotorAngle, ",", true);
				Vector3f mainrotorPosition = aSchedule.getVector3("Visual" + modifier + "PropellerPosition");
				Vector3f mainrotorTurnAxis = aSchedule.getVector3("Visual" + modifier + "PropellerTurnAxis");
				mainrotorTurnAxis.normalize();

				// Read the parameters of the rotor-plate movement
				String xmlStringSpeed = "RotorRevPerMin100";
				// The blade curves' minimum is 1 / speed, taken from RotorRevPerMin100 as for
				// helicopters.
				float speed = aSchedule.getFloat(xmlStringSpeed, true, 0.0f);

				// Blade Transparence
				Curve pltCurve, rotCurve;
				if (aSchedule.hasChild("VisualPlateAlphaPercentage"))
				{
					pltCurve = Curve.fromSamples(aSchedule.getFloatArray("VisualPlateAlphaPercentage", ",", true));
				}
				else
				{
					pltCurve = Curve.fromSamples(new float[]
							{
								0.0f, 0.0f, 600.0f, 0.0f, 1500.0f, 100.0f
							});
				}
				pltCurve.setMin(1.0f / speed);
				if (aSchedule.hasChild("VisualRotorAlphaPercentage"))
				{
					rotCurve = Curve.fromSamples(aSchedule.getFloatArray("VisualRotorAlphaPercentage", ",", true));
				}
				else
				{
					rotCurve = Curve.fromSamples(new float[]
							{
								0.0f, 100.0f, 900.0f, 0.0f
							});
				}
				rotCurve.setMin(1.0f / speed);

				// Attach the plate geometries
				RotorModel r = createRotor(aEntity, plates, additions, folding, mainrotorPosition, mainrotorTurnAxis, senseOfOrientation, mainrotorAngle, false, maxPropellerRevPerSec * 0.2f, maxPropellerRevPerSec, pltCurve, rotCurve, null, aInput, 0.0f, 0.0f, 0.0f, count, true);
				// The rotor was given 20 percent of the maximum as its first speed value and the
				// maximum itself as the second, no flicker curve, zero tail and flex factors, the
				// propeller number as index and the propeller flag.
				aEntity.addController(r);
			}
		}
	}

	/**
	 * Finds control-rod geometries for every surface name with every suffix, 6 suffixes times 19
	 * names, and re-hangs each set under a pivot at the linkage's pivot point. A set is used only
	 * when its ServoLinkage has a shift, a geometry or a servo axis, or is of type ROD or SLAVE.
	 * With no set found the result is null; otherwise masters and slaves are linked once all
	 * controls are in.
	 */
	public static FlightControlLinkage createRodParts(SceneObject aModel, ConfigReader aSchedule)
	{
		FlightControlLinkage result = new FlightControlLinkage(aModel.getBody());

		boolean isResult = false;
		// Find the geometries specified by name
		for (int i = 0; i < 6; i++)
		{
			for (int j = 0; j < 19; j++)
			{
				String name = ControlNames.surfaceNames[j];
				String fullName = ControlNames.surfaceNames[j] + ControlNames.surfaceSuffixes[i];

				// Create an array with the required parts
				Vector parts = aModel.getAttachment().getParts(fullName);
				if (parts.size() == 0)
				{
					continue;
				}
				ServoLinkage linkage = new ServoLinkage(aSchedule, fullName, aModel.getScale());
				if ((!linkage.hasShift) && (!linkage.hasGeometry) && (!linkage.hasServoAxis) && (linkage.type != LinkType.ROD) && (linkage.type != LinkType.SLAVE))
				{
					continue;
				}

				Node tmpParent = null;
				// Detach the elements from their geometry
				for (int l = 0; l < parts.size(); l++)
				{
					tmpParent = ((Geometry) parts.get(l)).getParent();
					((Geometry) parts.get(l)).getParent().detachChild((Geometry) parts.get(l));
				}

				// Create intermediate nodes
				Node part = new Node();
				Node part2 = new Node();
				Node part3 = new Node();
				Node part4 = new Node();

				// Chain: part stays at the origin, part3 moves to the pivot, part2 rotates, part4
				// moves back, so part2 turns the geometries about the pivot. The control is
				// registered under its bare surface name, without suffix.
				part.getLocalTranslation().set(0.0f, 0.0f, 0.0f);
				part2.getLocalRotation().fromAngles(0.0f, 0.0f, 0.0f);
				part3.setLocalTranslation(linkage.pivot[0], linkage.pivot[1], linkage.pivot[2]);
				part4.setLocalTranslation(-linkage.pivot[0], -linkage.pivot[1], -linkage.pivot[2]);

				// Attach the elements to the first intermediate node
				for (int l = 0; l < parts.size(); l++)
				{
					part4.attachChild((Geometry) parts.get(l));
				}
				part2.attachChild(part4);
				part3.attachChild(part2);
				part.attachChild(part3);
				tmpParent.attachChild(part);

				// Attach the info to the result
				result.addControl(part2, part, name, linkage);
				isResult = true;
			}
		}

		if (!isResult)
		{
			result = null;
		}
		else
		{
			// Linking runs only after every control of every suffix has been added.
			result.linkMasterSlaves();
		}

		return result;
	}

	/**
	 * Parses a comma separated list of floats. Lists with less than two values are rejected.
	 */
	private static float[] parseFloatList(String string)
	{
		if (string == null)
		{
			return null;
		}

		StringTokenizer tokens = new StringTokenizer(string, ",");
		int len = tokens.countTokens();
		// A single token or none is rejected, e.g. "5" gives null while "0,1" gives two values; a
		// token that is not a number makes parseFloat throw NumberFormatException to the caller.
		if (len <= 1)
		{
			return null;
		}
		float[] result = new float[len];
		for (int i = 0; i < len; i++)
		{
			result[i] = Float.parseFloat(tokens.nextToken());
		}
		return result;
	}

	/**
	 * Turns one Sound section of an airplane into a SoundPreset; without a File entry it returns
	 * null and the section is skipped. VolumeFactor defaults to 1, ConeExponent and
	 * DirectionDependenceFactor to 0. An Axis of X or Z selects index 0 or 2, any other text 1,
	 * and no entry 0.
	 */
	private static SoundPreset parseSoundSettings(AircraftBuilder aSound)
	{
		SoundPreset result = new SoundPreset();

		// Find the file name
		String temp = (String) aSound.values.get("File");
		if (temp == null)
		{
			return null;
		}
		result.path = temp.trim();

		temp = (String) aSound.values.get("VolumeFactor");
		if (temp == null)
		{
			result.volume = 1.0f;
		}
		else
		{
			result.volume = Float.parseFloat(temp);
		}

		temp = (String) aSound.values.get("ConeExponent");
		if (temp == null)
		{
			result.exponent = 0.0f;
		}
		else
		{
			result.exponent = Float.parseFloat(temp);
		}

		temp = (String) aSound.values.get("DirectionDependenceFactor");
		if (temp == null)
		{
			result.mix = 0.0f;
		}
		else
		{
			result.mix = Float.parseFloat(temp);
		}

		int axisValue = 0;
		temp = (String) aSound.values.get("Axis");
		if (temp != null)
		{
			switch (temp.trim())
			{
				// X
				case "X":
				case "x":
					axisValue = 0;
					break;
				// Z
				case "Z":
				case "z":
					axisValue = 2;
					break;
				// Y and any other value
				default:
					axisValue = 1;
					break;
			}
		}

		result.index = axisValue;

		String[] fSounds =
		{
			"EngineToPitchValues", "PropellerToPitchValues", "SpeedToPitchValues"
		};
		// Pitch curves go to samples and volume curves to tags; each tag is tried as given and
		// with a trailing 2, so one name can add two curves.
		for (int i = 0; i < 3; i++)
		{
			GainCurve curve = parsePitchCurve(aSound, fSounds[i]);
			if (curve != null)
			{
				result.samples.add(curve);
			}
			curve = parsePitchCurve(aSound, fSounds[i] + "2");
			if (curve != null)
			{
				result.samples.add(curve);
			}
		}

		String[] mSounds =
		{
			"EngineToVolumeValues", "PropellerToVolumeValues", "SpeedToVolumeValues", "SpeedToVolumeValues"
		};
		for (int i = 0; i < 4; i++)
		{
			GainCurve curve = parsePitchCurve(aSound, mSounds[i]);
			if (curve != null)
			{
				result.tags.add(curve);
			}
			curve = parsePitchCurve(aSound, mSounds[i] + "2");
			if (curve != null)
			{
				result.tags.add(curve);
			}
		}
		return result;
	}

	/**
	 * Turns one Sound section of a helicopter into a SoundDef, or null without a File entry.
	 * ConeExponent is stored in minDistance and DirectionDependenceFactor in maxDistance, both 0
	 * when missing. A Tail entry of true in any case, or 1, sets looping, which also moves the
	 * default axis from 1 to 2; an explicit Axis entry overrides either default.
	 */
	private static SoundDef parseHelicopterSound(AircraftBuilder aSound)
	{
		SoundDef result = new SoundDef();

		// Find the file name
		String temp = (String) aSound.values.get("File");
		if (temp == null)
		{
			return null;
		}
		result.path = temp.trim();

		temp = (String) aSound.values.get("VolumeFactor");
		if (temp == null)
		{
			result.volume = 1.0f;
		}
		else
		{
			result.volume = Float.parseFloat(temp);
		}

		temp = (String) aSound.values.get("ConeExponent");
		if (temp == null)
		{
			result.minDistance = 0.0f;
		}
		else
		{
			result.minDistance = Float.parseFloat(temp);
		}

		temp = (String) aSound.values.get("DirectionDependenceFactor");
		if (temp == null)
		{
			result.maxDistance = 0.0f;
		}
		else
		{
			result.maxDistance = Float.parseFloat(temp);
		}

		result.looping = false;
		temp = (String) aSound.values.get("Tail");
		if (temp != null)
		{
			if (temp.trim().equalsIgnoreCase("true") || temp.trim().equals("1"))
			{
				result.looping = true;
			}
		}

		int axisValue = 1;
		if (result.looping)
		{
			axisValue = 2;
		}
		temp = (String) aSound.values.get("Axis");
		if (temp != null)
		{
			switch (temp.trim())
			{
				// X
				case "X":
				case "x":
					axisValue = 0;
					break;
				// Z
				case "Z":
				case "z":
					axisValue = 2;
					break;
				// Y and any other value
				default:
					axisValue = 1;
					break;
			}
		}
		result.priority = axisValue;

		String[] fSounds =
		{
			"EngineToPitchValues", "RotorToPitchValues", "SpeedToPitchValues"
		};
		// Pitch tags fill clips and the 21 volume tags fill triggers, each tried as given and with
		// a trailing 2; a tag without a usable list adds nothing.
		for (int i = 0; i < 3; i++)
		{
			Attenuation curve = parseVolumeCurve(aSound, fSounds[i]);
			if (curve != null)
			{
				result.clips.add(curve);
			}
			curve = parseVolumeCurve(aSound, fSounds[i] + "2");
			if (curve != null)
			{
				result.clips.add(curve);
			}
		}

		String[] mSounds =
		{
			"EngineToVolumeValues", "RotorToVolumeValues", "SpeedToVolumeValues", "StallToVolumeValues", "StallVToVolumeValues", "TailToVolumeValues", "XSpeedToVolumeValues", "XZSpeedToVolumeValues", "PositiveXSpeedToVolumeValues", "NegativeXSpeedToVolumeValues", "YSpeedToVolumeValues", "PositiveYSpeedToVolumeValues", "NegativeYSpeedToVolumeValues", "ZSpeedToVolumeValues", "PositiveZSpeedToVolumeValues", "NegativeZSpeedToVolumeValues", "GlobalXZSpeedToVolumeValues", "GlobalYSpeedToVolumeValues", "HeightToVolumeValues",
			"AngleToVolumeValues", "XZRotationToVolumeValues"
		};
		for (int i = 0; i < 21; i++)
		{
			Attenuation curve = parseVolumeCurve(aSound, mSounds[i]);
			if (curve != null)
			{
				result.triggers.add(curve);
			}
			curve = parseVolumeCurve(aSound, mSounds[i] + "2");
			if (curve != null)
			{
				result.triggers.add(curve);
			}
		}
		return result;
	}

	/**
	 * Builds the volume or pitch modifier for one tag from its sample list and the optional
	 * settings in the section of the same name. The tag name alone picks the class and, for the
	 * per-axis kinds, the axis index 0, 1 or 2 for X, Y or Z; an unknown tag gives null. Every
	 * class gets the same extras: add value and whether it is positive, rotor limits and whether
	 * any was given, capacitor times and whether both are positive.
	 */
	private static Attenuation parseVolumeCurve(AircraftBuilder aSound, String addtag)
	{
		float[] floatValues = parseFloatList((String) aSound.values.get(addtag));
		if (floatValues == null)
		{
			return null;
		}

		float addValue = 0.0f;
		// Defaults for absent settings: no add value, rotor limits at the extremes of float, and
		// both capacitor times negative.
		float minRotor = -Float.MAX_VALUE;
		float maxRotor = Float.MAX_VALUE;
		boolean isRotor = false;
		float startPress = -Float.MAX_VALUE;
		float timeConstant = -Float.MAX_VALUE;
		boolean isCap = false;
		HashMap data = (HashMap) aSound.sections.get(addtag);
		if (data != null)
		{
			String temp = (String) data.get("AddValue");
			if (temp != null)
			{
				try
				{
					addValue = Float.parseFloat(temp);
				}
				catch (Exception e)
				{
					ConsoleLog.getInstance().append2("Problem with AddValue: " + temp);
				}
				// An AddValue entry that is zero, negative or unreadable (it then stays 0) drops
				// the whole curve.
				if (addValue <= 0.0f)
				{
					return null;
				}
			}

			temp = (String) data.get("MinRotor");
			if (temp != null)
			{
				try
				{
					minRotor = Float.parseFloat(temp);
					// isRotor turns true once either limit parses; the other limit keeps its
					// extreme default.
					isRotor = true;
				}
				catch (Exception e)
				{
					ConsoleLog.getInstance().append2("Problem with MinRotor: " + temp);
				}
			}
			temp = (String) data.get("MaxRotor");
			if (temp != null)
			{
				try
				{
					maxRotor = Float.parseFloat(temp);
					isRotor = true;
				}
				catch (Exception e)
				{
					ConsoleLog.getInstance().append2("Problem with MaxRotor: " + temp);
				}
			}
			temp = (String) data.get("CapacitorTimeOn");
			if (temp != null)
			{
				try
				{
					startPress = Float.parseFloat(temp);
				}
				catch (Exception e)
				{
					ConsoleLog.getInstance().append2("Problem with CapacitorTimeOn: " + temp);
				}
			}

			temp = (String) data.get("CapacitorTimeOff");
			if (temp != null)
			{
				try
				{
					timeConstant = Float.parseFloat(temp);
				}
				catch (Exception e)
				{
					ConsoleLog.getInstance().append2("Problem with CapacitorTimeOn: " + temp);
				}
			}
			// The capacitor is used only when both times are positive; an on-time of 0.5 with no
			// off-time leaves it off.
			if ((startPress > 0.0f) && (timeConstant > 0.0f))
			{
				isCap = true;
			}
		}
		switch (addtag)
		{
			case "EngineToVolumeValues":
			case "EngineToVolumeValues2":
			case "EngineToPitchValues":
			case "EngineToPitchValues2":
				return new EngineAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "RotorToVolumeValues":
			case "RotorToVolumeValues2":
			case "RotorToPitchValues":
			case "RotorToPitchValues2":
				return new SteadyCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "TailToVolumeValues":
			case "TailToVolumeValues2":
				return new TailAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "SpeedToVolumeValues":
			case "SpeedToVolumeValues2":
			case "SpeedToPitchValues":
			case "SpeedToPitchValues2":
				return new SpeedAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "StallToVolumeValues":
			case "StallToVolumeValues2":
				return new StallAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "StallVToVolumeValues":
			case "StallVToVolumeValues2":
				return new VerticalStallAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "XSpeedToVolumeValues":
			case "XSpeedToVolumeValues2":
				return new ParameterCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 0, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "YSpeedToVolumeValues":
			case "YSpeedToVolumeValues2":
				return new ParameterCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 1, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "ZSpeedToVolumeValues":
			case "ZSpeedToVolumeValues2":
				return new ParameterCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 2, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "PositiveXSpeedToVolumeValues":
			case "PositiveXSpeedToVolumeValues2":
				return new StepAttenuationA(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 0, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "PositiveYSpeedToVolumeValues":
			case "PositiveYSpeedToVolumeValues2":
				return new StepAttenuationA(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 1, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "PositiveZSpeedToVolumeValues":
			case "PositiveZSpeedToVolumeValues2":
				return new StepAttenuationA(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 2, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "NegativeXSpeedToVolumeValues":
			case "NegativeXSpeedToVolumeValues2":
				return new StepAttenuationB(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 0, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "NegativeYSpeedToVolumeValues":
			case "NegativeYSpeedToVolumeValues2":
				return new StepAttenuationB(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 1, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "NegativeZSpeedToVolumeValues":
			case "NegativeZSpeedToVolumeValues2":
				return new StepAttenuationB(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, 2, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "XZSpeedToVolumeValues":
			case "XZSpeedToVolumeValues2":
				return new HorizontalSpeedAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "GlobalXZSpeedToVolumeValues":
			case "GlobalXZSpeedToVolumeValues2":
				return new HorizontalCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "GlobalYSpeedToVolumeValues":
			case "GlobalYSpeedToVolumeValues2":
				return new VerticalCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "HeightToVolumeValues":
			case "HeightToVolumeValues2":
				return new IndexCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "AngleToVolumeValues":
			case "AngleToVolumeValues2":
				return new AngleAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			case "XZRotationToVolumeValues":
			case "XZRotationToVolumeValues2":
				return new RotationAttenuation(Curve.fromSamples(floatValues), addValue > 0.0f, addValue, isRotor, minRotor, maxRotor, isCap, startPress, timeConstant);
			default:
				return null;
		}
	}

	/**
	 * Airplane counterpart of parseVolumeCurve with fewer kinds: only an add value is read, and
	 * unlike there an add value of zero or less keeps the curve with its positive flag false.
	 * Engine, propeller and speed tags pick the class for volume and pitch alike; other tags give
	 * null.
	 */
	private static GainCurve parsePitchCurve(AircraftBuilder aSound, String addtag)
	{
		float[] floatValues = parseFloatList((String) aSound.values.get(addtag));
		if (floatValues == null)
		{
			return null;
		}

		float addValue = 0.0f;
		HashMap data = (HashMap) aSound.sections.get(addtag);
		if (data != null)
		{
			String temp = (String) data.get("AddValue");
			if (temp != null)
			{
				try
				{
					addValue = Float.parseFloat(temp);
				}
				catch (Exception e)
				{
					ConsoleLog.getInstance().append2("Problem with AddValue: " + temp);
				}
			}
		}
		switch (addtag)
		{
			case "EngineToVolumeValues":
			case "EngineToVolumeValues2":
			case "EngineToPitchValues":
			case "EngineToPitchValues2":
				return new EngineGainCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue);
			case "PropellerToVolumeValues":
			case "PropellerToVolumeValues2":
			case "PropellerToPitchValues":
			case "PropellerToPitchValues2":
				return new LinearGain(Curve.fromSamples(floatValues), addValue > 0.0f, addValue);
			case "SpeedToVolumeValues":
			case "SpeedToVolumeValues2":
			case "SpeedToPitchValues":
			case "SpeedToPitchValues2":
				return new SpeedGainCurve(Curve.fromSamples(floatValues), addValue > 0.0f, addValue);
			default:
				return null;
		}
	}

	/**
	 * Loads one model and everything that belongs to it, returning null when an essential step
	 * fails. Static objects take their configuration from the utils folder. Flying models resolve
	 * their name against the installed files, prefer a configuration in the user temp folder over
	 * the one beside the model, and use a sound file with the same base name. After mesh and
	 * physics body come input tuning, sounds, smoke, animations, movable parts, control rods and
	 * rotors or propellers, and every model ends with scanCollisions.
	 */
	public static SceneObject loadAirframe(String aModel, String aType, boolean aStatic, SimulatorApp aInput, boolean aCamera, boolean aPowerBox)
	{
		SceneObject result = null;
		String configFile = null;
		String soundFile = null;
		if (aStatic)
		{
			result = new ObjectShape(aModel, aType, aInput);
			// The base name plus .xml, e.g. "Tree/Oak.obj" becomes Tree/Oak.xml in the utils
			// folder; a static object without this file is not loaded.
			String filename = FilePaths.getUtilsPath() + (aModel.substring(0, aModel.lastIndexOf("."))) + ".xml";
			if (fileExists(filename))
			{
				configFile = filename;
			}
			else
			{
				configFile = null;
			}
		}
		else
		{
			if (ModelRegistry.isUnknownName(aModel))
			{
				// The loading is not required
				return null;
			}
			else
			{
				// Each part of the name is matched against the installed folders ignoring case, so
				// the paths built below use the spelling found on disk.
				aModel = findInstalledName(FilePaths.getModelsPath(), aModel);
				// Only the type "Plane" gives an airplane entity; every other type becomes a
				// rotorcraft entity here.
				if (aType.equalsIgnoreCase("Plane"))
				{
					result = new AirplaneEntity(aModel, aType, aInput, aCamera, aPowerBox);
				}
				else
				{
					result = new RotorcraftEntity(aModel, aType, aInput, aCamera, aPowerBox);
				}
				configFile = FilePaths.getUserFilesPath() + ModelRegistry.getTempPath() + (aModel.substring(0, aModel.lastIndexOf("."))) + ".xml";
				File file = new File(configFile);
				if (!file.exists())
				{
					// getModelXmlPath gives null when the model has no XML file, which ends the
					// load just below.
					configFile = getModelXmlPath(aModel);
				}
				// The engine sound shares the model's base name: "Heli/Model.obj" uses
				// "Heli/Model.wav" in the models folder.
				soundFile = FilePaths.getModelsPath() + (aModel.substring(0, aModel.lastIndexOf("."))) + ".wav";
			}

		}
		if (configFile == null)
		{
			return null;
		}

		// A configuration file was found

		// Use the XML file as configuration
		ConfigReader schedule = new ConfigReader(configFile);
		ArrayList filenames = schedule.getFileList();

		// Load the 3D scene
		Attachment aScene = null;
		try
		{
			aScene = loadModelFiles(aModel, aType, schedule, result, aInput, filenames);
		}
		catch (java.lang.OutOfMemoryError e)
		{
			// Running out of memory while reading the geometry is reported as a warning and ends
			// the load with null instead of passing the error on.
			MessageDialog.getInstance().showWarning(Localization.getInstance().getBundle().getString("outOfMemoryErrorAirport"));
			return null;
		}

		if (aScene == null)
		{
			return null;
		}
		result.setMesh(aScene);

		// Load the physics model

		String modelName = schedule.getValue("PhysicalModelName");

		int lastSlashPos = configFile.lastIndexOf("/");
		int lastPointPos = configFile.lastIndexOf(".");
		// Same default name rule as for scenes: the configuration file name without folder and
		// extension, unless a Name entry exists.
		String defaultName = configFile.substring(lastSlashPos + 1, lastPointPos);
		String xmlStringName = "Name";
		String objName = schedule.getString(xmlStringName, false, defaultName);

		PhysicsBody physics = buildPhysics(modelName, configFile, result, aStatic, aCamera, aPowerBox);

		// An unknown PhysicalModelName leaves the object without a body.
		if (physics != null)
		{
			result.setBody(physics);
			physics.setLabel(objName);
		}

		// Input setup by role: the own model attaches to the joystick manager when there is one
		// and gets default axis values otherwise; camera and power-box models always get default
		// axis values; static objects get neither.
		if ((!aStatic) && (!aCamera) && (!aPowerBox))
		{
			if (aInput.getJoystickManager() != null)
			{
				result.attachEffect(aInput.getJoystickManager());
			}
			else
			{
				result.getBody().setAxisTuning(new AxisValues());
			}
		}
		if (aCamera || aPowerBox)
		{
			result.getBody().setAxisTuning(new AxisValues());
		}

		// Load the sounds
		JointAnimator animator = null;
		JointAnimator animator2 = null;
		if (aType.equalsIgnoreCase("Helicopter") || aType.equalsIgnoreCase("Plane"))
		{
			// The body serves as the data source for the sounds, so for both entity kinds it must
			// be an Emitter.
			if (result instanceof RotorcraftEntity)
			{
				((RotorcraftEntity) result).setDataSource((Emitter) result.getBody());
			}
			if (result instanceof AirplaneEntity)
			{
				((AirplaneEntity) result).setDataSource((Emitter) result.getBody());
			}

			// Each sound part below is loaded only when its volume entry is present; these flags
			// record that presence, while the values are read with defaults either way.
			boolean bSoundVolumeFactor = schedule.hasChild("SoundVolumeFactor");
			boolean bTailVolumeFactor = schedule.hasChild("TailVolumeFactor");
			boolean bBladeVolumeFactor = schedule.hasChild("BladeVolumeFactor");
			boolean bPropellerVolumeFactor = schedule.hasChild("SoundPropellerVolumeFactor");
			boolean bSoundWindVolumeFactor = schedule.hasChild("SoundWindVolumeFactor");

			String xmlStringCrashFactor = "CrashVolumeFactor";
			float defaultCrashFactor = 1.0f;
			float crashFactor = schedule.getFloat(xmlStringCrashFactor, false, defaultCrashFactor);
			// Volume factors are clamped to 0..1, e.g. 1.3 becomes 1 and -0.2 becomes 0.
			if (crashFactor > 1.0f)
			{
				crashFactor = 1.0f;
			}
			if (crashFactor < 0.0f)
			{
				crashFactor = 0.0f;
			}

			String xmlStringSoundFactor = "SoundVolumeFactor";
			float defaultSoundFactor = 1.0f;
			float soundFactor = schedule.getFloat(xmlStringSoundFactor, false, defaultSoundFactor);
			if (soundFactor > 1.0f)
			{
				soundFactor = 1.0f;
			}
			if (soundFactor < 0.0f)
			{
				soundFactor = 0.0f;
			}

			String xmlStringTailFactor = "TailVolumeFactor";
			float defaultTailFactor = 1.0f;
			float tailFactor = schedule.getFloat(xmlStringTailFactor, false, defaultTailFactor);
			if (tailFactor > 1.0f)
			{
				tailFactor = 1.0f;
			}
			if (tailFactor < 0.0f)
			{
				tailFactor = 0.0f;
			}

			String xmlStringBladeFactor = "BladeVolumeFactor";
			float defaultBladeFactor = 1.0f;
			float bladeFactor = schedule.getFloat(xmlStringBladeFactor, false, defaultBladeFactor);
			if (bladeFactor > 1.0f)
			{
				bladeFactor = 1.0f;
			}
			if (bladeFactor < 0.0f)
			{
				bladeFactor = 0.0f;
			}

			String xmlStringPitchFactor = "SoundPitchFactor";
			float defaultPitchFactor = 1.0f;
			float pitchFactor = schedule.getFloat(xmlStringPitchFactor, false, defaultPitchFactor);

			String xmlStringPitchMin = "SoundMinPitch";
			float defaultPitchMin = 0.5f;
			float pitchMin = schedule.getFloat(xmlStringPitchMin, false, defaultPitchMin);

			String xmlStringPitchMax = "SoundMaxPitch";
			float defaultPitchMax = 1.5f;
			float pitchMax = schedule.getFloat(xmlStringPitchMax, false, defaultPitchMax);

			// Main pitch limits are clamped to 0.5..2 for helicopters only; blade and tail pitch
			// limits are clamped for every type.
			if (aType.equalsIgnoreCase("Helicopter"))
			{
				pitchMin = clampScale(pitchMin);
				pitchMax = clampScale(pitchMax);
			}

			String xmlStringBladePitchFactor = "BladePitchFactor";
			float defaultBladePitchFactor = 1.0f;
			float bladePitchFactor = schedule.getFloat(xmlStringBladePitchFactor, false, defaultBladePitchFactor);

			String xmlStringBladiPitchMin = "BladeMinPitch";
			float defaultBladiMinPitch = 0.7f;
			float bladePitchMin = clampScale(schedule.getFloat(xmlStringBladiPitchMin, false, defaultBladiMinPitch));

			String xmlStringBladiPitchMax = "BladeMaxPitch";
			float defaultBladiMaxPitch = 1.5f;
			float bladePitchMax = clampScale(schedule.getFloat(xmlStringBladiPitchMax, false, defaultBladiMaxPitch));

			// Tail Frequency info
			String xmlStringTailPitchFactor = "TailPitchFactor";
			float defaultTailPitchFactor = 1.0f;
			float tailPitchFactor = schedule.getFloat(xmlStringTailPitchFactor, false, defaultTailPitchFactor);

			String xmlStringTailPitchMin = "TailMinPitch";
			float defaultTailPitchMin = 0.7f;
			float tailPitchMin = clampScale(schedule.getFloat(xmlStringTailPitchMin, false, defaultTailPitchMin));

			String xmlStringTailPitchMax = "TailMaxPitch";
			float defaultTailPitchMax = 1.5f;
			float tailPitchMax = clampScale(schedule.getFloat(xmlStringTailPitchMax, false, defaultTailPitchMax));

			float scc = 1.0f;
			String xmlStringConeExponent = "SoundConeExponentMain";
			scc = schedule.getFloat(xmlStringConeExponent, false, scc);

			float sdd = 0.7f;
			String xmlStringDirectionDependenceFactor = "SoundDirectionDependenceFactorMain";
			sdd = schedule.getFloat(xmlStringDirectionDependenceFactor, false, sdd);

			// The tail values are read, but not used
			float ccc = 1.0f;
			String xmlStringConeExponent2 = "SoundConeExponentTail";
			schedule.getFloat(xmlStringConeExponent2, false, ccc);

			float cdd = 0.7f;
			String xmlStringDirectionDependenceFactor2 = "SoundDirectionDependenceFactorTail";
			schedule.getFloat(xmlStringDirectionDependenceFactor2, false, cdd);

			float propellerFactor = 0.5f;
			String xmlStringPropellerFactor = "SoundPropellerVolumeFactor";
			propellerFactor = schedule.getFloat(xmlStringPropellerFactor, false, propellerFactor);

			float propellerMinRPS = 0.85f;
			String xmlStringPropellerMinRPS = "SoundPropellerMinSpeed";
			propellerMinRPS = schedule.getFloat(xmlStringPropellerMinRPS, false, propellerMinRPS);

			float propellerMaxRPS = 0.95f;
			String xmlStringPropellerMaxRPS = "SoundPropellerMaxSpeed";
			propellerMaxRPS = schedule.getFloat(xmlStringPropellerMaxRPS, false, propellerMaxRPS);

			float propellerCone = 1.0f;
			String xmlStringPropellerCone = "SoundPropellerConeExponent";
			propellerCone = schedule.getFloat(xmlStringPropellerCone, false, propellerCone);

			float propellerDirection = 0.7f;
			String xmlStringPropellerDirection = "SoundPropellerDirectionDependenceFactor";
			propellerDirection = schedule.getFloat(xmlStringPropellerDirection, false, propellerDirection);

			float soundWindFactor = 0.7f;
			String xmlStringWindFactor = "SoundWindVolumeFactor";
			soundWindFactor = schedule.getFloat(xmlStringWindFactor, false, soundWindFactor);

			float windMinRPS = 30.0f;
			String xmlStringWindMinRPS = "SoundWindMinSpeed";
			windMinRPS = schedule.getFloat(xmlStringWindMinRPS, false, windMinRPS);

			float windMaxRPS = 50.0f;
			String xmlStringWindMaxRPS = "SoundWindMaxSpeed";
			windMaxRPS = schedule.getFloat(xmlStringWindMaxRPS, false, windMaxRPS);

			float windCone = 1.0f;
			String xmlStringWindCone = "SoundWindConeExponent";
			windCone = schedule.getFloat(xmlStringWindCone, false, windCone);

			float windDirection = 0.7f;
			String xmlStringWindDirection = "SoundWindDirectionDependenceFactor";
			windDirection = schedule.getFloat(xmlStringWindDirection, false, windDirection);

			float windAileronFactor = 0.0f;
			String xmlStringWindAileron = "SoundWindAileronFactor";
			windAileronFactor = schedule.getFloat(xmlStringWindAileron, false, windAileronFactor);

			// Cone exponents are held in 0..10 and direction factors in 0..1; the wind values and
			// the propeller speed range are passed on as read.
			scc = Math.min(Math.max(scc, 0.0f), 10.0f);
			propellerCone = Math.min(Math.max(propellerCone, 0.0f), 10.0f);
			sdd = Math.min(sdd, 1.0f);
			sdd = Math.max(sdd, 0.0f);
			propellerDirection = Math.min(propellerDirection, 1.0f);
			propellerDirection = Math.max(propellerDirection, 0.0f);

			// A body without a tail silences the tail sound by zeroing its factor, even when the
			// entry is present.
			if (result.getBody().hasNoTail())
			{
				tailFactor = 0.0f;
			}

			if (result instanceof RotorcraftEntity)
			{
				RotorSoundController ems = new RotorSoundController(soundFile, aInput, (Emitter) result.getBody());
				if (bSoundVolumeFactor)
				{
					ems.setRotorSound(soundFile, soundFactor, pitchFactor, pitchMin, pitchMax, 1, sdd, scc);
				}
				if (bBladeVolumeFactor)
				{
					ems.loadBladeSound(bladeFactor, bladePitchFactor, bladePitchMin, bladePitchMax);
				}
				if (bTailVolumeFactor)
				{
					ems.loadTailSound(tailFactor, tailPitchFactor, tailPitchMin, tailPitchMax);
				}

				// Process additional sound info
				Vector heliSounds = schedule.getSectionList("Sound");
				// Every Sound section is parsed; sections without a File entry give null and are
				// skipped.
				for (int i = 0; i < heliSounds.size(); i++)
				{
					SoundDef sound = parseHelicopterSound((AircraftBuilder) heliSounds.get(i));
					if (sound != null)
					{
						ems.addEmitter(sound);
					}
				}
				// The crash sound is loaded in every case, with the clamped crash factor.
				ems.loadCrashSound(crashFactor);
				result.addControl(ems, false, false, false);
			}
			if (result instanceof AirplaneEntity)
			{
				EngineSound ems = new EngineSound(soundFile, aInput, (Emitter) result.getBody());
				// Initialize the sound
				if (bSoundVolumeFactor)
				{
					ems.loadVoices(soundFile, soundFactor, pitchFactor, pitchMin, pitchMax, 1, sdd, scc);
				}

				if (bPropellerVolumeFactor)
				{
					ems.configurePropeller(propellerFactor, propellerMinRPS, propellerMaxRPS, propellerCone, propellerDirection, windAileronFactor);
				}

				if (bSoundWindVolumeFactor)
				{
					ems.configureWind(soundWindFactor, windMinRPS, windMaxRPS, windCone, windDirection);
				}

				// Process additional sound info
				Vector heliSounds = schedule.getSectionList("Sound");
				for (int i = 0; i < heliSounds.size(); i++)
				{
					SoundPreset sound = parseSoundSettings((AircraftBuilder) heliSounds.get(i));
					if (sound != null)
					{
						ems.addLayer(sound);
					}
				}
				ems.loadCrashSound(crashFactor);
				result.addControl(ems, false, false, false);
			}
			if ((result instanceof RotorcraftEntity) || (result instanceof AirplaneEntity))
			{
				// Smoke effects depend on the model's role: own, camera and power-box models each
				// have their own view setting, and at most one branch runs.
				if ((!aCamera) && (!aPowerBox) && ViewSettings.getInstance().isSmokeOnOwnHeli())
				{
					result.createEffects();
				}
				else if (aCamera && ViewSettings.getInstance().isSmokeOnVideoHeli())
				{
					result.createEffects();
				}
				else if (aPowerBox && ViewSettings.getInstance().isSmokeOnRemoteHeli())
				{
					result.createEffects();
				}
			}

			// Load animations
			Vector aList = new Vector();
			Vector aList2 = new Vector();
			Vector aList3 = new Vector();
			// The three animation kinds are built in turn, and each animator that exists is added
			// with the flag that marks its kind.
			animator = createAnimations(result, schedule, aList, true, false, false);
			if (animator != null)
			{
				result.addControl(animator, true, false, false);
			}

			animator2 = createAnimations(result, schedule, aList2, false, true, false);
			if (animator2 != null)
			{
				result.addControl(animator2, false, true, false);
			}

			JointAnimator animator3 = createAnimations(result, schedule, aList3, false, false, true);
			if (animator3 != null)
			{
				result.addControl(animator3, false, false, true);
			}

			// Load movable parts
			MovableParts parts = createMovableParts(result, schedule);
			if (parts != null)
			{
				result.addControl(parts, false, false, false);
			}

			// Load the control rods
			FlightControlLinkage rods = createRodParts(result, schedule);
			if (rods != null)
			{
				result.addControl(rods, false, false, false);
			}

			// The body's pending forces get the names collected from the landing-gear tracks when
			// a landing-gear animator exists, else those from the Animation tracks; power-train
			// names are not passed.
			if (animator2 != null)
			{
				result.getBody().addPendingForces(aList2);
			}
			else
			{
				result.getBody().addPendingForces(aList);
			}

			// Rotors and propellers are built after the animations, movable parts and rods have
			// taken their geometries out of the model.
			if (aType.equalsIgnoreCase("Helicopter"))
			{
				// Load the plates' models
				buildHelicopterRotors((RotorcraftEntity) result, aScene, schedule, aInput);
			}
			if (aType.equalsIgnoreCase("Plane"))
			{
				// Load the plates' models
				buildPropellers((AirplaneEntity) result, aScene, schedule, aInput);
			}
		}

		// Set the scene shape's animations
		result.getBody().scanCollisions(animator, animator2);

		// Return the entity
		return result;
	}

	/**
	 * The flight or object model that the configuration's PhysicalModelName names, built from the
	 * configuration file; the object gets its type. Null for an unknown name.
	 */
	public static PhysicsBody buildPhysics(String modelName, String configFile, SceneObject result, boolean aStatic, boolean aCamera, boolean aPowerBox)
	{
		PhysicsBody physics = null;
		// Names are compared exactly, case included, and both the Koax and Coax spellings are
		// accepted for the two coaxial types. Every rotorcraft model sets the type Helicopter, the
		// airplane model sets Plane, and the box, ball, heliport and pylon kinds use the model
		// name itself as type.
		if (modelName.equals("Helicopter_V1_1"))
		{
			physics = new net.ZaldeVel.flight.heli.Helicopter(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Helicopter");
		}
		else if (modelName.equals("PlaneMonoStandard"))
		{
			physics = new net.ZaldeVel.physics.aircraft.Aircraft(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Plane");
		}
		else if (modelName.equals("KoaxHelicopter_V1_1") || modelName.equals("CoaxHelicopter_V1_1"))
		{
			physics = new net.ZaldeVel.flight.Helicopter(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Helicopter");
		}
		else if (modelName.equals("CPKoaxHelicopter_V1_1") || modelName.equals("CPCoaxHelicopter_V1_1"))
		{
			physics = new net.ZaldeVel.helicopter.CollectivePitchCoaxHelicopter(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Helicopter");
		}
		else if (modelName.equals("QuadroCopter_V2_1"))
		{
			physics = new net.ZaldeVel.heli.Helicopter(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Helicopter");
		}
		else if (modelName.equals("QuadroCopter3D_V1_1"))
		{
			physics = new net.ZaldeVel.heli.QuadroCopter3D(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Helicopter");
		}
		else if (modelName.equals("TriCopter_V1_1"))
		{
			physics = new net.ZaldeVel.helicopter3.HelicopterModel2(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Helicopter");
		}
		else if (modelName.equals("HexaCopter_V2_1"))
		{
			physics = new net.ZaldeVel.helicopter2.Helicopter(configFile, 1, result, aStatic, aCamera, aPowerBox);
			result.setType("Helicopter");
		}
		else if (modelName.equals("Box"))
		{
			physics = new Anchor(configFile, 1, result);
			result.setType("Box");
		}
		else if (modelName.equals("DynamicBox"))
		{
			physics = new ClothBody(configFile, 1, result);
			result.setType("DynamicBox");
		}
		else if (modelName.equals("DynamicBall"))
		{
			physics = new SoftBody(configFile, 1, result);
			result.setType("DynamicBall");
		}
		else if (modelName.equals("Heliport"))
		{
			physics = new RigidBody(configFile, 1, result, aStatic);
			result.setType("Heliport");
		}
		else if (modelName.equals("ActiveHeliport"))
		{
			physics = new Platform(configFile, 1, result, aStatic);
			result.setType("ActiveHeliport");
		}
		else if (modelName.equals("Pylon"))
		{
			physics = new Segment(configFile, 1, result, aStatic);
			result.setType("Pylon");
		}
		else
		{
			// An unknown name is logged and leaves the object's type as it was.
			ConsoleLog.getInstance().append2("Unknown Model type");
		}

		return physics;
	}

	/**
	 * Creates a positional sound from aFile, or from aFallbackFile when the first does not exist;
	 * null when neither exists or when there is no audio renderer.
	 */
	public static PositionalSound loadBalloonSound(String aFile, String aFallbackFile, SimulatorApp aInput, boolean aLoop, float aX, float aY, float aZ, float aSize)
	{
		PositionalSound sound = null;
		File file = new File(aFile);
		if (file.exists())
		{
			sound = createSound(aFile, aInput, aLoop, aX, aY, aZ, aSize);
		}
		else
		{
			if (aFallbackFile != null && new File(aFallbackFile).exists())
			{
				sound = createSound(aFallbackFile, aInput, aLoop, aX, aY, aZ, aSize);
			}
		}
		return sound;
	}

	/**
	 * Reads a model's geometry into a map keyed by part name, wraps it in an Attachment and
	 * applies one scale to both the attachment and the object. Helicopters and planes read from
	 * the user temp folder when a copy exists there, else from the models folder, and keep the
	 * listed parts as separate geometries. Balloons read from the balloon folder; all other types
	 * read from the utils folder without a file list. An IOException is printed and gives null.
	 */
	private static Attachment loadModelFiles(String aModel, String aType, ConfigReader aSchedule, SceneObject aObject, SimulatorApp aInput, ArrayList filenames)
	{
		net.ZaldeVel.aircraft.ModelLoader reader = new net.ZaldeVel.aircraft.ModelLoader();
		HashMap map;
		try
		{
			if (aType.equalsIgnoreCase("Helicopter") || aType.equalsIgnoreCase("Plane"))
			{
				String directory;
				String modelFile;
				File file = new File(FilePaths.getUserFilesPath() + ModelRegistry.getTempPath() + aModel);
				if (!file.exists())
				{
					directory = FilePaths.getModelsPath();
					modelFile = aModel;
				}
				else
				{
					directory = FilePaths.getUserFilesPath() + ModelRegistry.getTempPath();
					modelFile = aModel;
				}
				// Names of the parts, which must be kept as separate geometries
				ArrayList partNames = new ArrayList();
				partNames.add("Wing");
				partNames.add("Propeller");
				partNames.add("FoldedPropeller");
				partNames.add("KeepPropeller");
				partNames.add("2Propeller");
				partNames.add("Folded2Propeller");
				partNames.add("Keep2Propeller");
				partNames.add("3Propeller");
				partNames.add("Folded3Propeller");
				partNames.add("Keep3Propeller");
				partNames.add("4Propeller");
				partNames.add("Folded4Propeller");
				partNames.add("Keep4Propeller");
				partNames.add("Wheel");
				partNames.add("LeftWheel");
				partNames.add("RightWheel");
				partNames.add("TailWheel");
				partNames.add("NoseWheel");
				partNames.add("Mainrotor");
				partNames.add("Tailrotor");
				partNames.add("Main2rotor");
				partNames.add("Main3rotor");
				partNames.add("Main4rotor");
				partNames.add("Main5rotor");
				partNames.add("Main6rotor");
				partNames.add("KeepMainrotor");
				partNames.add("KeepTailrotor");
				partNames.add("KeepMain2rotor");
				partNames.add("KeepMain3rotor");
				partNames.add("KeepMain4rotor");
				partNames.add("KeepMain5rotor");
				partNames.add("KeepMain6rotor");
				// Adds every control surface name with every suffix, 6 times 19 names, the same
				// set that createRodParts later looks up.
				for (int i = 0; i < 6; i++)
				{
					for (int j = 0; j < 19; j++)
					{
						partNames.add(ControlNames.surfaceNames[j] + ControlNames.surfaceSuffixes[i]);
					}
				}
				FileNameSplitter splitter = new FileNameSplitter();
				splitter.split(modelFile);
				map = reader.loadGeometries(aInput.getAssetManager(), directory, splitter.getDirectory(), splitter.getFileName(), filenames, partNames, null, false);
			}
			else if (aType.equalsIgnoreCase("Balloon"))
			{
				map = reader.loadGeometries(aInput.getAssetManager(), FilePaths.getBalloonPath(), "", aModel, filenames, null, null, false);
			}
			else
			{
				FileNameSplitter splitter = new FileNameSplitter();
				splitter.split(aModel);
				map = reader.loadGeometries(aInput.getAssetManager(), FilePaths.getUtilsPath(), splitter.getDirectory(), splitter.getFileName(), null, null, null, false);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}

		Attachment scene = new Attachment(map);
		float scale;
		// Without a schedule the scale is 1. A positive Scale entry is used as is; otherwise it
		// comes from a known size: for planes VisualWingSpan over the measured span of the Wing
		// parts, for other types SizeOfScaleDeterminantPart over the measured diameter of the
		// Mainro parts. Example: a wing span entry of 1.5 against a measured span of 3.0 gives
		// 0.5.
		if (aSchedule == null)
		{
			scale = 1.0f;
		}
		else
		{
			scale = aSchedule.getFloat("Scale", false, 0.0f);
			if (scale <= 0.0f)
			{
				// Derive the scale from a known dimension of the model
				if (aType.equalsIgnoreCase("Plane"))
				{
					WingSpanCalculator wingSpan = new WingSpanCalculator();
					wingSpan.addParts(scene.getParts("Wing"));
					scale = aSchedule.getFloat("VisualWingSpan", true, 0.0f) / wingSpan.getSpan();
				}
				else
				{
					RotorDiameterCalculator rotorSize = new RotorDiameterCalculator();
					rotorSize.addParts(scene.getParts("Mainro"));
					float diameter = rotorSize.getDiameter();
					scale = aSchedule.getFloat("SizeOfScaleDeterminantPart", true, 0.0f) / diameter;
				}
			}
		}
		aObject.setScale(scale);
		scene.setScale(scale);
		return scene;
	}

	/**
	 * Loads a balloon with an intact mesh from aModel and a second mesh from BalloonDestroyed.obj,
	 * both at scale 1; if either is missing the result is null. The FallingBody starts at (aX, aY,
	 * aZ) with size aSize and no configuration file.
	 */
	public static BalloonEntity loadBalloon(String aModel, SimulatorApp aInput, float aX, float aY, float aZ, float aSize)
	{
		BalloonEntity balloon = new BalloonEntity(aModel, aInput);
		Attachment scene = loadModelFiles(aModel, "Balloon", null, balloon, aInput, null);
		if (scene == null)
		{
			return null;
		}
		balloon.setMesh(scene);
		Attachment destroyedScene = loadModelFiles("BalloonDestroyed.obj", "Balloon", null, balloon, aInput, null);
		if (destroyedScene == null)
		{
			return null;
		}
		balloon.setAttachment(destroyedScene);
		FallingBody physics = new FallingBody(null, 1, balloon, aX, aY, aZ, aSize);
		balloon.setType("Balloon");
		balloon.setBody(physics);
		physics.setLabel("Balloon");
		return balloon;
	}

	/**
	 * Limits a pitch value to 0.5..2, e.g. 0.3 becomes 0.5 and 2.4 becomes 2.
	 */
	private static float clampScale(float aValue)
	{
		if (aValue < 0.5f)
		{
			aValue = 0.5f;
		}
		if (aValue > 2.0f)
		{
			aValue = 2.0f;
		}
		return aValue;
	}

	/**
	 * Builds an octree over the given box. Each point is wrapped together with its index in
	 * aPoints, so it keeps its original position after the tree reorders the points, and the root
	 * covers the whole box.
	 */
	public static OctreeNode createOctree(PhysicsBody aBody, Vector aPoints, float aMinX, float aMaxX, float aMinY, float aMaxY, float aMinZ, float aMaxZ)
	{
		Vector holders = new Vector();
		for (int i = 0; i < aPoints.size(); i++)
		{
			holders.add(new PointHolder((Point3f) aPoints.elementAt(i), i));
		}
		return createOctreeNode(true, aBody, aMinX, aMaxX, aMinY, aMaxY, aMinZ, aMaxZ, holders);
	}

	/**
	 * Creates one node for its box and, when it holds more than 30 points, splits the box at its
	 * midpoints into eight children, each built recursively from the points inside its octant.
	 * Points move out of aPoints into the first child that contains them, so a point on a dividing
	 * plane goes to the lower-numbered child. Points within 0.001 of each other on every axis are
	 * kept once.
	 */
	private static OctreeNode createOctreeNode(boolean aRoot, PhysicsBody aBody, float aMinX, float aMaxX, float aMinY, float aMaxY, float aMinZ, float aMaxZ, Vector aPoints)
	{
		OctreeNode node = new OctreeNode(aRoot, aMinX, aMaxX, aMinY, aMaxY, aMinZ, aMaxZ);
		node.setTransformer(aBody);
		node.setItems(aPoints);
		if (aRoot)
		{
			// The corners of the bounding box
			Point3f[] corners = new Point3f[8];
			// Corner i takes the maximum in x when bit 0 of i is set, in y for bit 1 and in z for
			// bit 2; the children below use the same numbering.
			corners[0] = createPoint(aMinX, aMinY, aMinZ);
			corners[1] = createPoint(aMaxX, aMinY, aMinZ);
			corners[2] = createPoint(aMinX, aMaxY, aMinZ);
			corners[3] = createPoint(aMaxX, aMaxY, aMinZ);
			corners[4] = createPoint(aMinX, aMinY, aMaxZ);
			corners[5] = createPoint(aMaxX, aMinY, aMaxZ);
			corners[6] = createPoint(aMinX, aMaxY, aMaxZ);
			corners[7] = createPoint(aMaxX, aMaxY, aMaxZ);
			node.setSourceCorners(corners);
		}
		int size = aPoints.size();
		ViewSettings.getInstance();
		// Nodes with up to 30 points are not subdivided any further
		boolean isLeaf = size <= 30;
		OctreeNode[] children = new OctreeNode[8];
		if (!isLeaf)
		{
			// Example: a box from 0 to 10 on every axis splits at 5, and a point at (5, 1, 1)
			// lands in child 0, since that child is extracted first.
			float midX = (aMaxX + aMinX) / 2.0f;
			float midY = (aMaxY + aMinY) / 2.0f;
			float midZ = (aMaxZ + aMinZ) / 2.0f;
			children[0] = createOctreeNode(false, aBody, aMinX, midX, aMinY, midY, aMinZ, midZ, extractPoints(aPoints, aMinX, midX, aMinY, midY, aMinZ, midZ));
			children[1] = createOctreeNode(false, aBody, midX, aMaxX, aMinY, midY, aMinZ, midZ, extractPoints(aPoints, midX, aMaxX, aMinY, midY, aMinZ, midZ));
			children[2] = createOctreeNode(false, aBody, aMinX, midX, midY, aMaxY, aMinZ, midZ, extractPoints(aPoints, aMinX, midX, midY, aMaxY, aMinZ, midZ));
			children[3] = createOctreeNode(false, aBody, midX, aMaxX, midY, aMaxY, aMinZ, midZ, extractPoints(aPoints, midX, aMaxX, midY, aMaxY, aMinZ, midZ));
			children[4] = createOctreeNode(false, aBody, aMinX, midX, aMinY, midY, midZ, aMaxZ, extractPoints(aPoints, aMinX, midX, aMinY, midY, midZ, aMaxZ));
			children[5] = createOctreeNode(false, aBody, midX, aMaxX, aMinY, midY, midZ, aMaxZ, extractPoints(aPoints, midX, aMaxX, aMinY, midY, midZ, aMaxZ));
			children[6] = createOctreeNode(false, aBody, aMinX, midX, midY, aMaxY, midZ, aMaxZ, extractPoints(aPoints, aMinX, midX, midY, aMaxY, midZ, aMaxZ));
			children[7] = createOctreeNode(false, aBody, midX, aMaxX, midY, aMaxY, midZ, aMaxZ, extractPoints(aPoints, midX, aMaxX, midY, aMaxY, midZ, aMaxZ));
			node.setChildren(children);
		}
		node.setLeaf(isLeaf);
		return node;
	}

	private static Point3f createPoint(float aX, float aY, float aZ)
	{
		return new Point3f(aX, aY, aZ);
	}

	/**
	 * Linear search for a point within 0.001 of (aX, aY, aZ) on each axis separately, a box test
	 * rather than a distance test.
	 */
	private static boolean containsPoint(float aX, float aY, float aZ, Vector aPoints)
	{
		for (int i = 0; i < aPoints.size(); i++)
		{
			Point3f point = ((PointHolder) aPoints.elementAt(i)).getPoint();
			if (Math.abs(aX - point.getX()) <= 0.001f && Math.abs(aY - point.getY()) <= 0.001f
					&& Math.abs(aZ - point.getZ()) <= 0.001f)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the points inside the given box from aPoints into a new vector, dropping duplicates.
	 */
	private static Vector extractPoints(Vector aPoints, float aMinX, float aMaxX, float aMinY, float aMaxY, float aMinZ, float aMaxZ)
	{
		Vector result = new Vector();
		for (int i = 0; i < aPoints.size(); i++)
		{
			Point3f point = ((PointHolder) aPoints.elementAt(i)).getPoint();
			float x = point.getX();
			float y = point.getY();
			float z = point.getZ();
			if (aMinX <= x && aMaxX >= x && aMinY <= y && aMaxY >= y && aMinZ <= z && aMaxZ >= z)
			{
				if (!containsPoint(x, y, z, result))
				{
					result.add((PointHolder) aPoints.elementAt(i));
				}
				// Removing shifts later entries down by one, so i is stepped back to look at the
				// entry that now sits at i; a duplicate is removed too, just not added.
				aPoints.remove(aPoints.elementAt(i));
				i--;
			}
		}
		return result;
	}

	/**
	 * Creates a positional sound only when the application has an audio renderer, else null;
	 * volume is set to 1, the reference distance to 10 and the maximum distance to 100.
	 */
	public static PositionalSound createSound(String aFile, SimulatorApp aInput, boolean aLoop, float aX, float aY, float aZ, float aSize)
	{
		if (aInput.hasAudioRenderer())
		{
			PositionalSound sound = new PositionalSound(aInput, aFile, aLoop, aX, aY, aZ, aSize);
			sound.setVolume(1.0f);
			sound.setMaxDistance(100.0f);
			sound.setRefDistance(10.0f);
			return sound;
		}
		return null;
	}

	/**
	 * Folder of the model's XML file with a trailing slash, e.g. "Heli/Model.obj" gives the models
	 * folder plus "Heli/"; null when that XML file does not exist. The name must contain a dot,
	 * since everything from the last dot on is replaced.
	 */
	public static String getModelDirectory(String aModel)
	{
		String filename = FilePaths.getModelsPath() + aModel.substring(0, aModel.lastIndexOf(".")) + ".xml";
		if (!fileExists(filename))
		{
			return null;
		}
		return filename.substring(0, filename.lastIndexOf("/") + 1);
	}

	/**
	 * The same XML path as getModelDirectory, returned in full, or null when the file is missing.
	 */
	public static String getModelXmlPath(String aModel)
	{
		String filename = FilePaths.getModelsPath() + aModel.substring(0, aModel.lastIndexOf(".")) + ".xml";
		if (!fileExists(filename))
		{
			return null;
		}
		return filename;
	}

	/**
	 * Path of a scene's XML file in the scenery folder, e.g. "Field" gives Field.xml there; null
	 * when it does not exist. loadAirport uses it.
	 */
	public static String getAircraftXmlPath(String aName)
	{
		String filename = FilePaths.getSceneryPath() + aName + ".xml";
		if (!fileExists(filename))
		{
			return null;
		}
		return filename;
	}

	/**
	 * The path of that name below the folder as it is installed: the models were made for file
	 * systems that ignore the case of letters, so each part of the name is matched ignoring case.
	 */
	private static String findInstalledName(String aFolder, String aName)
	{
		File folder = new File(aFolder);
		String result = "";
		for (String part : aName.split("/"))
		{
			String[] names = folder.list();
			// The listing is searched only while the part does not exist as spelled; once a match
			// is taken the exists test succeeds and the loop stops, so the first case-insensitive
			// match wins. Without a match the part is kept as given. Example: "heli/model.OBJ"
			// against installed Heli/Model.obj gives "Heli/Model.obj".
			for (int i = 0; names != null && !new File(folder, part).exists() && i < names.length; i++)
			{
				if (names[i].equalsIgnoreCase(part))
				{
					part = names[i];
				}
			}
			result += (result.length() > 0 ? "/" : "") + part;
			folder = new File(folder, part);
		}
		return result;
	}

	private static boolean fileExists(String string)
	{
		File file = new File(string);
		if (!file.exists())
		{
			return false;
		}
		return true;
	}

	/**
	 * Tests write access by creating test.txt in the directory, writing a few bytes and deleting
	 * it again; an existing file of that name is overwritten and removed. Any IOException,
	 * including a failed delete, gives false, and a path that is not a directory is logged and
	 * gives false.
	 */
	public static boolean canWriteDirectory(String aPath)
	{
		File file = new File(aPath);
		if (!file.isDirectory())
		{
			ConsoleLog.getInstance().append2("No directory: " + aPath);
			return false;
		}

		String fileName = "";
		// Adds the separator only when aPath does not already end with a slash.
		if (aPath.endsWith("/"))
		{
			fileName = aPath + "test.txt";
		}
		else
		{
			fileName = aPath + "/test.txt";
		}
		File file2 = new File(fileName);
		try
		{
			FileOutputStream out = new FileOutputStream(file2);
			BufferedOutputStream outBuff = new BufferedOutputStream(out);
			byte[] data =
			{
				(byte) 0, (byte) 17, (byte) 34, (byte) 51, (byte) 68
			};
			outBuff.write(data);
			outBuff.close();

			if (!file2.delete())
			{
				throw new IOException();
			}
		}
		catch (IOException ioe)
		{
			return false;
		}
		return true;
	}

	/**
	 * Downloads the update archive for aFileName into the destination folder under a fixed file
	 * name and reports whether it was kept. An existing file of that name is first copied to a
	 * backup name. A download under 1500000 bytes is discarded together with the backup, and after
	 * any exception both files are deleted; after success the backup stays in place.
	 */
	public static boolean downloadUpdateJar(String aFileName, String aDestination)
	{
		// Whitespace runs become %20 here, and the letter filter below drops the %, 2 and 0 again,
		// so "My Heli" ends as "MyHeli".
		String name = ModelLoader.escapeSpaces(aFileName);

		ConsoleLog.getInstance().append2("Second trial.");
		URL httpsURL;
		try
		{
			// Keep only letters and underscores for the directory name
			byte[] data = name.getBytes();
			String name2 = "";
			for (int i = 0; i < data.length; i++)
			{
				if ((data[i] == 95) || ((data[i] >= 65) && (data[i] <= 90)) || ((data[i] >= 97) && (data[i] <= 122)))
				{
					name2 += new String(data, i, 1);
				}
			}
			// The filtered name and its first character form the path of the download. Example:
			// "my_Model 2" filters to "my_Model", with "m" as the sub-folder.
			String url = "https://updates.sim-portal.example/" + name2.substring(0, 1) + "/" + name2 + "/HeliX9.jar";

			httpsURL = new URL(url);
		}
		catch (MalformedURLException ex)
		{
			return false;
		}

		try
		{
			InputStream is3 = httpsURL.openStream();
			File outFile = new File(aDestination + "HeliX9_new.jar");
			boolean hasOldFile = false;
			if (outFile.exists())
			{
				copyFile(aDestination + "HeliX9_new.jar", aDestination + "HeliX9_new.jar.back");
				hasOldFile = true;
				outFile = new File(aDestination + "HeliX9_new.jar");

			}
			FileOutputStream out3 = new FileOutputStream(outFile);
			int z2;
			int size = 0;
			// The stream is copied one byte at a time while counting, and the count decides
			// whether the file is kept.
			while ((z2 = is3.read()) != -1)
			{
				out3.write(z2);
				size++;
			}
			is3.close();
			out3.close();
			ConsoleLog.getInstance().append2("Read " + size + " bytes.");
			// Files under 1500000 bytes are rejected and deleted along with the backup made above.
			if (size < 1500000)
			{
				outFile.delete();
				if (hasOldFile)
				{
					File oldFile = new File(aDestination + "HeliX9_new.jar.back");
					oldFile.delete();
				}
				return false;
			}
			else
			{
				return true;
			}
		}
		catch (Exception e)
		{
		}
		// Reached only after an exception: the new file and its backup are removed if present, and
		// false is returned.
		try
		{
			File newFile = new File(aDestination + "HeliX9_new.jar");
			if (newFile.exists())
			{
				newFile.delete();
			}

			File newFile2 = new File(aDestination + "HeliX9_new.jar.back");
			if (newFile2.exists())
			{
				newFile2.delete();
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	/**
	 * Keyed variant of downloadUpdateJar. It first asks the server for the expected size, then
	 * downloads from a registration address whose query carries the name, the key and the user
	 * name, operating system name and home path, each passed through stripUnsafeChars and
	 * escapeSpaces. Sizes of 10000 or less stop before the download; a file whose byte count
	 * differs from the announced size is deleted with its backup, as is everything after an
	 * exception.
	 */
	public static boolean downloadUpdateJarWithKey(String aFileName, String aDestination, long aKeyValue)
	{
		String name = ModelLoader.escapeSpaces(aFileName);

		URL httpsURL, httpsURL2;
		try
		{
			String local = System.getProperty("user.name").trim();
			String localName = ModelLoader.escapeSpaces(ModelLoader.stripUnsafeChars(local));

			String os = System.getProperty("os.name").trim();
			String osName = ModelLoader.escapeSpaces(ModelLoader.stripUnsafeChars(os));

			String home = System.getProperty("user.home").trim();
			String homeName = ModelLoader.escapeSpaces(ModelLoader.stripUnsafeChars(home));

			String url = "https://updates.sim-portal.example/register9.php?name=" + name + "&key=" + aKeyValue + "&local=" + localName + "&os=" + osName + "&path=" + homeName;
			String urlSize = "https://updates.sim-portal.example/size9.php?name=" + name;

			httpsURL = new URL(url);
			httpsURL2 = new URL(urlSize);
		}
		catch (MalformedURLException ex)
		{
			return false;
		}

		try
		{
			// readRemoteSize gives 0 on any failure, which the 10000 limit then rejects.
			int value = ModelLoader.readRemoteSize(httpsURL2);
			if (value <= 10000)
			{
				ConsoleLog.getInstance().append2("Size: " + value);
				return false;
			}

			InputStream is3 = httpsURL.openStream();

			File outFile = new File(aDestination + "HeliX9_new.jar");
			boolean hasOldFile = false;
			if (outFile.exists())
			{
				copyFile(aDestination + "HeliX9_new.jar", aDestination + "HeliX9_new.jar.back");
				hasOldFile = true;
				outFile = new File(aDestination + "HeliX9_new.jar");
			}
			FileOutputStream out3 = new FileOutputStream(outFile);
			int z2;
			int size = 0;
			while ((z2 = is3.read()) != -1)
			{
				out3.write(z2);
				size++;
			}
			is3.close();
			out3.close();
			ConsoleLog.getInstance().append2("Read " + size + " (" + value + ")");
			// The byte count must match the announced size exactly; an announced 2000000 with
			// 1999999 bytes read rejects the file.
			if (size != value)
			{
				outFile.delete();
				if (hasOldFile)
				{
					File oldFile = new File(aDestination + "HeliX9_new.jar.back");
					oldFile.delete();
				}
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
		}
		try
		{
			File newFile = new File(aDestination + "HeliX9_new.jar");
			if (newFile.exists())
			{
				newFile.delete();
			}

			File newFile2 = new File(aDestination + "HeliX9_new.jar.back");
			if (newFile2.exists())
			{
				newFile2.delete();
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	/**
	 * Reads the whole response as text, one byte per character, and parses it as an int. Anything
	 * but a plain integer, including surrounding whitespace such as a trailing newline, makes
	 * parseInt throw, and the result is then 0, as for any read error.
	 */
	private static int readRemoteSize(URL url)
	{
		int size = 0;
		try
		{
			InputStream is2 = url.openStream();
			int z;
			String result = "";
			while ((z = is2.read()) != -1)
			{
				char[] arr =
				{
					(char) z
				};
				result += new String(arr);
			}
			is2.close();
			return Integer.parseInt(result);
		}
		catch (Exception e)
		{
		}
		return size;
	}

	/**
	 * Packs three values from 0 to 1 into the decimal digits of one number: each is clamped,
	 * scaled to 0..9 and rounded, giving the ones, tens and hundreds digit. Example: (1, 0.5, 0)
	 * gives 9 + 10 * 5 + 0 = 59, since Math.round(4.5) is 5.
	 */
	public static float encodeValues3(float aR, float aG, float aB)
	{
		aR = clamp01(aR);
		aG = clamp01(aG);
		aB = clamp01(aB);

		return Math.round(9.0f * aR) + 10 * Math.round(9.0f * aG) + 100 * Math.round(9.0f * aB);
	}

	/**
	 * The same packing for five values, the first in the ones digit and the fifth in the
	 * ten-thousands digit, so the result lies between 0 and 99999; all ones give 99999.
	 */
	public static float encodeValues5(float aL, float aR, float aW, float aA, float aS)
	{
		aL = clamp01(aL);
		aR = clamp01(aR);
		aW = clamp01(aW);
		aA = clamp01(aA);
		aS = clamp01(aS);

		return Math.round(9.0f * aL) + 10 * Math.round(9.0f * aR) + 100 * Math.round(9.0f * aW) + 1000 * Math.round(9.0f * aA) + 10000 * Math.round(9.0f * aS);
	}

	/**
	 * Limits a value to 0..1; a NaN fails both comparisons and is returned unchanged.
	 */
	private static float clamp01(float aR)
	{
		float result = aR;
		if (result > 1.0f)
		{
			result = 1.0f;
		}
		if (result < 0.0f)
		{
			result = 0.0f;
		}
		return result;
	}

	/**
	 * Keeps only ASCII letters, digits, '-' and '_' and drops every other character, e.g.
	 * "/home/my user" becomes "homemyuser".
	 */
	public static String stripUnsafeChars(String aString)
	{
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < aString.length(); i++)
		{
			if ((aString.charAt(i) == '-')
					|| (aString.charAt(i) == '_')
					|| ((aString.charAt(i) >= 'A') && (aString.charAt(i) <= 'Z'))
					|| ((aString.charAt(i) >= 'a') && (aString.charAt(i) <= 'z')) || ((aString.charAt(i) >= '0') && (aString.charAt(i) <= '9')))
			{
				result.append(aString.charAt(i));
			}
		}
		return result.toString();
	}

	/**
	 * Copies a file through file channels, transferring in chunks until the transferred count
	 * reaches the source size, each step starting where the previous one ended. An IOException
	 * while opening or copying is logged and gives false, while one raised while closing the
	 * channels is thrown to the caller.
	 */
	public static boolean copyFile(String sourceFile, String destinationFile) throws IOException
	{
		FileChannel source = null;
		FileChannel destination = null;
		boolean result = true;
		File source2 = new File(sourceFile);
		File destination2 = new File(destinationFile);
		try
		{
			source = new FileInputStream(source2).getChannel();
			destination = new FileOutputStream(destination2).getChannel();
			long size = source.size();
			for (long count = 0L; count < size; count += source.transferTo(count, 67076096L, destination))
			{
			}
		}
		catch (IOException e)
		{
			ConsoleLog.getInstance().append2("Problems while copying from " + sourceFile + " to " + destinationFile);
			e.printStackTrace();
			result = false;
		}
		finally
		{
			if (source != null)
			{
				source.close();
			}
			if (destination != null)
			{
				destination.close();
			}
		}
		return result;
	}

	/**
	 * Replaces each run of whitespace with a single %20, e.g. "a  b" becomes "a%20b"; all other
	 * characters are left as they are.
	 */
	public static String escapeSpaces(String s)
	{
		s = s.replaceAll("\\s+", "%20");
		return s;
	}
}
