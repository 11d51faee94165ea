/*
 * Reads a track's scene XML through the inherited rootElement and XmlConfig getters, once, at
 * construction, and keeps the results for the getters. The constructor derives basePath from the
 * config path and then calls loadSettings. That method reads scalar settings, normalizes the light
 * direction and builds start frames, collects file lists, and then calls loadTerrain,
 * loadObjectFiles and loadWindsock in that order. Relative file names from the XML are prefixed
 * with basePath. getPilotPositions and reportMissingTag read rootElement again on every call and
 * return maps keyed by Short indices from -1 to 15; computeStartPosition fills start slots placed
 * around a reference point.
 */
package net.ZaldeVel.config;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.collision.PartSettings;
import net.ZaldeVel.collision.SampleData;
import net.ZaldeVel.collision.ShaderParams;
import net.ZaldeVel.collision.SurfaceData;
import net.ZaldeVel.collision.SurfaceDescriptor;
import net.ZaldeVel.nifty.ConsoleLog;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 *  SceneConfig is used to store data specific to the current track.
 */
public final class SceneConfig extends XmlConfig {

	private Vector3f lightDir;
	private float lightFactor;
	private Point3f startPosition;
	private Point3f planeStartPosition;
	private float heightOfGround;
	private float heightOfEyes;
	/**
	 * Two-element (x, z) unit vectors in the ground plane, derived in loadSettings from
	 * StartPosition; startForward points from the origin toward the start point and startRight is
	 * it turned by a quarter circle.
	 */
	private float startRight[] = new float[2];
	private float startForward[] = new float[2];
	private float startRadius;
	/**
	 * Same (x, z) frame as startRight/startForward, but built from PlaneStartPosition;
	 * computeStartPosition also writes planeStartRadius.
	 */
	private float planeStartRight[] = new float[2];
	private float planeStartForward[] = new float[2];
	private float planeStartRadius;
	/**
	 * Lists of path strings, each prefixed with basePath; trackPaths and trackNames are filled
	 * together, so equal indices belong to the same Track element.
	 */
	private Vector topographyFiles;
	private Vector trackPaths;
	private Vector trackNames;
	private Vector objectFiles;
	private String basePath;
	private boolean debugTopography;
	private boolean useStandardHeightOfGroundPlane;
	private float frictionFactorGroundPlane;
	private float crashSensitivityFactorGroundPlane;
	private boolean variablePilotPosition;
	private float maxPilotRadiusGround;
	private float maxPilotRadiusAir;
	private String ambientSoundFile;
	private boolean shadowOnGroundPlane;
	private boolean shadowLambdaEnabled = false;
	private boolean shadowIntensityEnabled = false;
	private float shadowLambda;
	private float shadowIntensity;
	private boolean useSunshine = true;
	private float sunshineFactor = 0.7f;
	private float sunFocusFactor = 1.0f;
	/**
	 * PartSettings entries, one per Object element accepted by loadObjects: entries from external
	 * object files come first, then inline ones.
	 */
	private Vector objects;
	private ShaderParams terrain;
	private SampleData windsock;

	/**
	 * Constructor.
	 *
	 * @param configPath The name of the configuration xml file (full path).
	 */
	public SceneConfig(String configPath) {
		// On a null path the constructor returns right after super, so basePath, the lists and
		// every loaded value keep their Java defaults (null, 0, false) or field initializers.
		super(configPath);
		if (configPath == null) return;
		// Keeps everything up to and including the last '/', e.g. "tracks/hill/scene.xml" gives
		// "tracks/hill/"; a path without '/' gives an empty prefix because lastIndexOf returns -1.
		basePath = configPath.substring(0, configPath.lastIndexOf("/") + 1);
		objects = new Vector();
		loadSettings();
	}
	
	/**
	 * Load settings from the configuration file.
	 */
	private void loadSettings() {
		topographyFiles = new Vector();
		trackPaths = new Vector();
		trackNames = new Vector();
		objectFiles = new Vector();

		useStandardHeightOfGroundPlane = getBoolean("UseStandardHeightOfGroundPlane", true);
		shadowOnGroundPlane = getBoolean("ShadowOnGroundPlane", true);
		frictionFactorGroundPlane = getFloat("FrictionFactorGroundPlane", false, 1);
		crashSensitivityFactorGroundPlane = getFloat("CrashSensitivityFactorGroundPlane", false, 1);
		// LightDir is a comma-separated triple; index 2 is read, so the array is expected to have
		// at least three entries.
		float[] lightDirF = getFloatArray("LightDir", ",", new float[] { 0.1f, -1.0f, 0.1f });
		lightDir = new Vector3f(lightDirF[0], lightDirF[1], lightDirF[2]);
		// The length is inverted and applied, so a direction of any nonzero length ends up
		// with length 1. Example: (0, -2, 0) becomes (0, -1, 0).
		float len = lightDir.length();
		if (len > 0) {
			len = 1.0f / len;
			lightDir.mul(len);
		} else {
			// The fallback for a zero vector already has length 1, since 0.36 + 0.64 = 1, so
			// getLightDir has unit length in both branches.
			lightDir.set(0.6f, -0.8f, 0.0f);
		}
		lightFactor = getFloat("LightFactor", false, 1);
		ambientSoundFile = getString("AmbientSoundFile", false, "");
		shadowLambda = getFloat("ShadowLambda", false, 100);
		useSunshine = getBoolean("UseSunshine", true);
		sunshineFactor = getFloat("SunshineFactor", false, 0.7f);
		sunFocusFactor = getFloat("SunFocusFactor", false, 1.0f);
		// Only values of at most 1 turn the effect on; the default 100 falls into the else branch,
		// which disables it and stores 0. Example: 0.4 stays 0.4 and is enabled, 3 becomes 0 and
		// disabled. ShadowIntensity below follows the same rule.
		if (shadowLambda <= 1) {
			shadowLambdaEnabled = true;
		} else {
			shadowLambda = 0.0f;
		}
		shadowIntensity = getFloat("ShadowIntensity", false, 100);
		if (shadowIntensity <= 1) {
			shadowIntensityEnabled = true;
		} else {
			shadowIntensity = 0.0f;
		}
		// Only names ending in ".wav" or ".ogg" are kept, prefixed with basePath; "wind.ogg"
		// becomes basePath + "wind.ogg", while the empty default or "wind.mp3" become null.
		ambientSoundFile = ambientSoundFile.endsWith(".wav") ? basePath + ambientSoundFile
					: (ambientSoundFile.endsWith(".ogg") ? basePath + ambientSoundFile : null);

		float startPositionF[] = getFloatArray("StartPosition", ",", new float[] { -5, 0, 0 });
		startPosition = new Point3f(startPositionF[0], startPositionF[1], startPositionF[2]);

		getFloat("StartAngle", false, 45.0f);
		// Horizontal distance of the start point from the origin in the x-z plane; y is ignored.
		// Example: (-5, 0, 0) gives radius 5, forward (-1, 0) and right (0, -1).
		startRadius = (float) Math.sqrt(startPositionF[0] * startPositionF[0] + startPositionF[2] * startPositionF[2]);
		// A start point on the y axis has no horizontal direction, so a fixed frame with radius 5
		// is used instead of dividing by zero.
		if (startRadius <= 0) {
			startRadius = 5;
			startRight[0] = 1.0f;
			startRight[1] = 0.0f;
			startForward[0] = 0.0f;
			startForward[1] = 1.0f;
		} else {
			startForward[0] = startPositionF[0] / startRadius;
			startForward[1] = startPositionF[2] / startRadius;
			startRight[0] = -startPositionF[2] / startRadius;
			startRight[1] = startPositionF[0] / startRadius;
		}

		// When PlaneStartPosition is absent, the default triple is the already parsed
		// StartPosition, so the plane frame then matches the pilot start frame.
		float planeStartPositionF[] = getFloatArray("PlaneStartPosition", ",", new float[] { startPosition.getX(), startPosition.getY(), startPosition.getZ() });
		planeStartPosition = new Point3f(planeStartPositionF);
		if (planeStartPosition == null) {
			planeStartPosition = new Point3f(startPosition);
		}

		getFloat("PlaneStartAngle", false, 45.0f);
		planeStartRadius = (float) Math.sqrt(planeStartPositionF[0] * planeStartPositionF[0] + planeStartPositionF[2] * planeStartPositionF[2]);
		if (planeStartRadius <= 0) {
			planeStartRadius = 5;
			planeStartRight[0] = 1.0f;
			planeStartRight[1] = 0.0f;
			planeStartForward[0] = 0.0f;
			planeStartForward[1] = 1.0f;
		} else {
			planeStartForward[0] = planeStartPositionF[0] / planeStartRadius;
			planeStartForward[1] = planeStartPositionF[2] / planeStartRadius;
			planeStartRight[0] = -planeStartPositionF[2] / planeStartRadius;
			planeStartRight[1] = planeStartPositionF[0] / planeStartRadius;
		}

		heightOfGround = getFloat("HeightOfGround", false, 0.0f);
		// The eyes default to 1.7 above whatever HeightOfGround was read, e.g. ground 2.0 gives
		// eyes 3.7.
		heightOfEyes = getFloat("HeightOfEyes", false, heightOfGround + 1.7f);
		variablePilotPosition = getBoolean("VariablePilotPosition", false);
		maxPilotRadiusGround = getFloat("MaxPilotRadiusGround", false, Float.MAX_VALUE);
		// Radii are clamped to at least 0.1; an absent tag leaves Float.MAX_VALUE, which
		// effectively means no limit.
		if (maxPilotRadiusGround <= 0.1f) {
			maxPilotRadiusGround = 0.1f;
		}
		maxPilotRadiusAir = getFloat("MaxPilotRadiusAir", false, Float.MAX_VALUE);
		if (maxPilotRadiusAir <= 0.1f) {
			maxPilotRadiusAir = 0.1f;
		}
		debugTopography = false;

		List specialObjects;
		// Each ObjectFile element's trimmed text becomes a path relative to the scene file; these
		// paths are read later by loadObjectFiles.
		if ((specialObjects = rootElement.getChildren("ObjectFile")) != null) {
			for (int index = 0; index < specialObjects.size(); index++) {
				objectFiles.add(basePath + ((Element) specialObjects.get(index)).getValue().trim());
			}
		}
		if ((specialObjects = rootElement.getChildren("TopographyFile")) != null) {
			for (int index = 0; index < specialObjects.size(); index++) {
				topographyFiles.add(basePath + ((Element) specialObjects.get(index)).getValue().trim());
				Attribute attr = null;
				// One TopographyFile with Debug="1" or "true" (any case) is enough to switch
				// debugTopography on for the whole scene.
				if ((attr = ((Element) specialObjects.get(index)).getAttribute("Debug")) != null) {
					String val = attr.getValue();
					if (val != null) {
						if (val.trim().compareToIgnoreCase("1") == 0 ||
							val.trim().compareToIgnoreCase("true") == 0) {
							debugTopography = true;
						}
					}
				}
			}
		}
		if ((specialObjects = rootElement.getChildren("Track")) != null) {
			for (int index = 0; index < specialObjects.size(); index++) {
				// A Track without a Name attribute gets "default" plus its position among Track
				// elements, e.g. the third unnamed track becomes "default2".
				trackNames.addElement (((Element) specialObjects.get(index)).getAttributeValue("Name", "default" + index).trim());
				trackPaths.addElement(basePath + ((Element) specialObjects.get(index)).getValue().trim());
			}
		}

		// Terrain and objects are loaded after basePath and objectFiles are set, because both rely
		// on them; a missing Terrain element makes loadTerrain store null.
		loadTerrain(rootElement.getChild("Terrain"));

		loadObjectFiles();

		// The windsock is read only when ViewSettings shows it, so it depends on global view state
		// at load time.
		windsock = loadWindsock();
	}

	/**
	 * Load objects from a list of Object elements.
	 * 
	 * @param currentObjects The Object elements
	 */
	private void loadObjects (List currentObjects) {
		// Converts each Object element into a PartSettings and appends it to objects; malformed
		// numeric or boolean attributes are swallowed, so the defaults set below stay in place.
		Iterator i = currentObjects.iterator();
		while (i.hasNext()) {
			Element rootElement = (Element) i.next();
			Element current = rootElement.getChild("Path");
			// An Object without a Path child stops the loop, so any later Object elements in the
			// same list are not read.
			if (current == null) break;
			// Defaults before the attributes are parsed: minValue (FrictionFactor) and maxValue
			// (CrashSensitivityFactor) are 1, and the flags are false.
			PartSettings settings = new PartSettings();
			settings.looping = false;
			settings.minValue = 1;
			settings.maxValue = 1;
			settings.hidden = false;
			settings.locked = false;
			settings.active = false;
			try {
				// MakeCrashObject maps to hidden, GroundType to locked and CeilingType to looping;
				// each accepts "true", "yes" or "1", ignoring case.
				Attribute attr = rootElement.getAttribute("MakeCrashObject");
				if (attr != null) {
					String wahr = attr.getValue().trim();
					if (wahr.equalsIgnoreCase("true") || wahr.equalsIgnoreCase("yes") || wahr.equalsIgnoreCase("1")) {
						settings.hidden = true;
					}
				}
			} catch (Exception e) {}
			try {
				Attribute attrFriction = rootElement.getAttribute("FrictionFactor");
				if (attrFriction != null) {
					// A value that does not parse makes Float.parseFloat throw; the empty catch
					// then keeps the earlier 1.
					settings.minValue = Float.parseFloat(attrFriction.getValue().trim());
				}
			} catch (Exception e) {}
			try {
				Attribute attr = rootElement.getAttribute("GroundType");
				if (attr != null) {
					String wahr = attr.getValue().trim();
					if (wahr.equalsIgnoreCase("true") || wahr.equalsIgnoreCase("yes") || wahr.equalsIgnoreCase("1")) {
						settings.locked = true;
					}
				}
			} catch (Exception e) {}
			try {
				Attribute attrCrash = rootElement.getAttribute("CrashSensitivityFactor");
				if (attrCrash != null) {
					settings.maxValue = Float.parseFloat(attrCrash.getValue().trim());
				}
			} catch (Exception e) {}
			try {
				Attribute attr = rootElement.getAttribute("CeilingType");
				if (attr != null) {
					String wahr = attr.getValue().trim();
					if (wahr.equalsIgnoreCase("true") || wahr.equalsIgnoreCase("yes") || wahr.equalsIgnoreCase("1")) {
						settings.looping = true;
					}
				}
			} catch (Exception e) {}
			// partLabel holds the trimmed Path text; partName receives basePath, not a name.
			settings.partLabel = current.getValue().trim();
			settings.partName = basePath;
			current = rootElement.getChild("Rotation");
			settings.closed = false;
			// When Rotation is absent, current is null, the getAttribute call throws inside the
			// try and closed stays false.
			try {
				Attribute attr = current.getAttribute("Billboard");
				if (attr != null) {
					String wahr = attr.getValue().trim();
					if (wahr.equalsIgnoreCase("true") || wahr.equalsIgnoreCase("yes") || wahr.equalsIgnoreCase("1")) {
						settings.closed = true;
					}
				}
			} catch (Exception e) {}
			// The Rotation text is stored in speed (0 if absent or unparsable), and the Scale text
			// in rotation (1 if absent or unparsable), because parseFloatOr catches the failure on
			// a null element too.
			float value = parseFloatOr(current, 0);
			settings.speed = value;
			current = rootElement.getChild("Scale");
			value =  parseFloatOr(current, 1);
			settings.rotation = value;
			current = rootElement.getChild("Translation");
			// The Translation triple goes into scaleX/Y/Z and is zero when absent or unparsable;
			// the Relative flag, which maps to active, is only read when the triple parsed.
			Point3f valuePair = parseElementPoint(current);
			if (valuePair == null) {
				settings.scaleX = 0.0f;
				settings.scaleY = 0.0f;
				settings.scaleZ = 0.0f;
			} else {
				settings.scaleX = valuePair.getX();
				settings.scaleY = valuePair.getY();
				settings.scaleZ = valuePair.getZ();
				try {
					Attribute attr = current.getAttribute("Relative");
					if (attr != null) {
						String wahr = attr.getValue().trim();
						if (wahr.equalsIgnoreCase("true") || wahr.equalsIgnoreCase("yes") || wahr.equalsIgnoreCase("1")) {
							settings.active = true;
						}
					}
				} catch (Exception e) {}
			}
			// visible becomes true if either ShadowOnGround or ShadowCaster is "true" or "1";
			// solid comes from ShadowReceiver alone.
			settings.visible = false;
			current = rootElement.getChild("ShadowOnGround");
			if (current != null) {
				String text = current.getValue().trim();
				if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("1")) {
					settings.visible = true;
				}
			}
			current = rootElement.getChild("ShadowCaster");
			if (current != null) {
				String text = current.getValue().trim();
				if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("1")) {
					settings.visible = true;
				}
			}
			settings.solid = false;
			current = rootElement.getChild("ShadowReceiver");
			if (current != null) {
				String text = current.getValue().trim();
				if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("1")) {
					settings.solid = true;
				}
			}
			settings.partNames = null;
			settings.partCount = 0;
			settings.partPath = null;
			current = rootElement.getChild("AutoTextureShapeName");
			if (current != null) {
				settings.partPath = current.getValue().trim();
			}
			// AutoTexturePath entries are kept in document order.
			List specialObjects = rootElement.getChildren("AutoTexturePath");
			int size = specialObjects.size();
			if (size > 0) {
				settings.partNames = new String[size];
				for (int index = 0; index < size; index++) {
					settings.partNames[index] = ((Element) specialObjects.get(index)).getValue().trim();
				}
			}
			current = rootElement.getChild("AutoTextureSeconds");
			if (current != null) {
				try {
					// Seconds are stored in tenths and truncated, e.g. 2.55 gives 25 and 0.05
					// gives 0; text that does not parse leaves 0.
					settings.partCount = (int) (Float.parseFloat(current.getValue().trim()) * 10.0f);
				} catch (Exception e) {}
			}
			// The auto-texture settings are all or nothing: one missing part clears all three, so
			// a consumer can test any one of them.
			if (settings.partCount == 0 || settings.partNames == null ||
				settings.partPath == null) {
				settings.partNames = null;
				settings.partCount = 0;
				settings.partPath = null;
			}

			objects.add(settings);
		}
	}

	/**
	 * Load windsock information from the root element.
	 *
	 * @return Input parameters if all values are present
	 */
	private SampleData loadWindsock() {
		// Windsock data depends on the global ViewSettings at load time; if the windsock is
		// hidden, the element is not read at all.
		if (!ViewSettings.getInstance().isShowWindsock()) {
			return null;
		}
		Element current = rootElement.getChild("Windsock");
		if (current == null) return null;
		// texU holds FrictionFactor and texV holds CrashSensitivityFactor, both defaulting to 1;
		// valid holds the MakeCrashObject flag.
		SampleData data = new SampleData();
		data.texU = 1;
		data.valid = false;
		data.texV = 1.0f;
		try {
			Attribute attr = current.getAttribute("MakeCrashObject");
			if (attr != null) {
				String wahr = attr.getValue().trim();
				if (wahr.equalsIgnoreCase("true") ||
					wahr.equalsIgnoreCase("yes") ||
					wahr.equalsIgnoreCase("1")) {
					data.valid = true;
				}
			}
		} catch (Exception e) {}
		try {
			Attribute attrFriction = current.getAttribute("FrictionFactor");
			if (attrFriction != null) {
				data.texU = Float.parseFloat(attrFriction.getValue().trim());
			}
		} catch (Exception e) {}
		try {
			Attribute attrCrash = current.getAttribute("CrashSensitivityFactor");
			if (attrCrash != null) {
				data.texV = Float.parseFloat(attrCrash.getValue().trim());
			}
		} catch (Exception e) {}
		// Scaling is currently ignored for windsock object
		current = current.getChild("Translation");
		// Without a parsable Translation child, the whole windsock is dropped and any attributes
		// parsed above are discarded.
		Point3f triple = parseElementPoint(current);
		if (triple == null) return null;
		data.posX = triple.getX();
		data.posY = triple.getY();
		data.posZ = triple.getZ();
		return data;
	}

	/**
	 * Load object files.
	 */
	private void loadObjectFiles() {
		// Rebuilds objects from scratch, replacing the Vector created by the constructor.
		objects = new Vector();
		SAXBuilder builder = new SAXBuilder();
        builder.setIgnoringElementContentWhitespace(true);
		
		String currentPath = "";
		// Each file is parsed separately; a missing file or an XML error is logged with its path,
		// and the loop goes on with the next file.
		for (int i = 0; i < objectFiles.size(); i++) {
			try {
				currentPath = (String) objectFiles.get(i);
				File objectFile = new File(currentPath);
				FileReader objectReader = new FileReader(objectFile);
				Document objectDocument = builder.build(objectReader);
				Element objectRootElement = objectDocument.getRootElement();
				loadObjects(objectRootElement.getChildren("Object"));
				objectReader.close();
			} catch (Exception e) {
				ConsoleLog.getInstance().append2("Problems reading Object file " + currentPath);
			}
		}
		// Inline Object elements of the scene file itself are appended after the ones from the
		// external files.
		loadObjects(rootElement.getChildren("Object"));
	}

	/**
	 * Get parallel light direction 
	 */
	public final Vector3f getLightDir() {
		// Unit length after loadSettings, unless computed on an object built from a null path,
		// where it is null.
		return lightDir;
	}

	/**
	 * Get light intensity
	 */
	public final float getLightFactor() {
		return lightFactor;
	}

	/**
	 * Get height of ground.
	 */
	public final float getHeightOfGround() {
		return heightOfGround;
	}

	/**
	 * Get height of eyes.
	 */
	public final float getHeightOfEyes() {
		return heightOfEyes;
	}

	/**
	 * Get flag for variable pilot position
	 */
	public final boolean isVariablePilotPosition() {
		return variablePilotPosition;
	}
	
	/**
	 * Get max radius for pilot position - in the air.
	 */
	public final float getMaxPilotRadiusAir() {
		return maxPilotRadiusAir;
	}

	/**
	 * Get max radius for pilot position - on ground.
	 */
	public final float getMaxPilotRadiusGround() {
		return maxPilotRadiusGround;
	}
	
	/**
	 * Compute start position for an airplane.
	 * 
	 * @param key The index for reference surface
	 * @param base The reference surface
	 * @return The result coordinates
	 */
	public final SurfaceDescriptor computeStartPosition (short key, SurfaceDescriptor base) {
		// Directions relative to the reference position:
		float right[] = new float[2];
		float forward[] = new float[2];
		// Writes the field planeStartRadius, so each call replaces the radius that loadSettings
		// derived from PlaneStartPosition with one derived from base.
		planeStartRadius = (float) Math.sqrt(base.values[0] * base.values[0] + base.values[2] * base.values[2]);
		if (planeStartRadius <= 0) {
			planeStartRadius = 5;
			right[0] = 1.0f;
			right[1] = 0.0f;
			forward[0] = 0.0f;
			forward[1] = 1.0f;
		} else {
			forward[0] = base.values[0] / planeStartRadius;
			forward[1] = base.values[2] / planeStartRadius;
			right[0] = -base.values[2] / planeStartRadius;
			right[1] = base.values[0] / planeStartRadius;
		}
		
		// Compute relative (x, z) position, angle in steps of PI/8
		int step;
		float radius;
		// Keys 0 to 4 sit on a ring of radius 5 at angles key·π/4, e.g. key 2 gives step 4, so the
		// angle is π/2, offsetX is 0 and offsetZ is 5. Larger keys move outward by 5/9 per key,
		// e.g. key 5 gives radius 7.5 with step 0, and key 14 gives radius 12.5 with step 0.
		if (key <= 4) {
			step = key << 1;
			radius = 5.0f;
		} else {
			radius = ((key - 5.0f) / 9.0f + 1.5f) * 5.0f;
			step = (key - 5) % 9;
		}
		// The offset is polar in the local frame: x runs along right and z along forward, so that
		// the rotation of the ring follows the reference point's direction from the origin.
		float offsetX = radius * FastMath.cos(0.3926991f * step);
		float offsetZ = radius * FastMath.sin(0.3926991f * step);

		// Compute start point
		SurfaceDescriptor result = new SurfaceDescriptor();
		// The height and distance of base are copied unchanged; reportMissingTag uses distance for
		// the start angle in radians.
		result.distance = base.distance;
		result.label = String.valueOf(key);
		result.values[0] = base.values[0] + (offsetX * right[0] + offsetZ * forward[0]);
		result.values[1] = base.values[1];
		result.values[2] = base.values[2] + (offsetX * right[1] + offsetZ * forward[1]);
		return result;
	}

	/** 
	 * Get list of file names for terrain input.
	 */
	public final Vector getTopographyFiles() {
		return topographyFiles;
	}

	/**
	 * Get terrain shader data.
	 */
	public final ShaderParams getTerrain() {
		// Null when the Terrain element is absent or any of Width, MinHeight, MaxHeight or
		// HeightMap is missing or unparsable.
		return terrain;
	}

	/**
	 * Get ambient sound
	 */
	public final String getAmbientSoundFile() {
		// Null unless the configured name ended in .wav or .ogg.
		return ambientSoundFile;
	}

	/**
	 * Get debug topography flag
	 */
	public final boolean isDebugTopography() {
		return debugTopography;
	}

	/**
	 * Get specific objects
	 */
	public final Vector getObjects() {
		return objects;
	}

	/**
	 * Get windsock data
	 */
	public final SampleData getWindsock() {
		// Null when the windsock is hidden in ViewSettings or the Windsock element or its
		// Translation is missing or unparsable.
		return windsock;
	}

	/**
	 * Parse vector information.
	 * 
	 * @param element Reference element
	 * @return Three components or null
	 */
	private Point3f parseElementPoint(Element element) {
		if (element == null) return null;
		// Element.getValue returns the text content, which parsePoint3f splits on commas.
		String text = element.getValue();
		return parsePoint3f(text);
	}

	/**
	 * Parse vector information.
	 * 
	 * @param text Comma separated values
	 * @return Three components or null on error
	 */
	private static Point3f parsePoint3f(String text) {
		// Uses the first three comma-separated tokens and ignores the rest: "1, 2, 3, 4" gives (1,
		// 2, 3), while "1, 2" runs out of tokens, throws, is logged and gives null.
		StringTokenizer token = new StringTokenizer(text, ",");
		Point3f result = new Point3f();
		try {
			for (int i = 0; i < 3; i++) {
				result.setValue(i, Float.parseFloat(token.nextToken().trim()));
			}
		} catch (Exception e) {
			ConsoleLog.getInstance().append2("Problems while parsing floats: " + text);
			result = null;
		}
		return result;
	}

	/**
	 * Read a float value.
	 * 
	 * @param element Reference element
	 * @param defaultValue Default value on parsing exception
	 * @return The parsed value or the default value
	 */
	private static float parseFloatOr(Element element, float defaultValue) {
		float result = 0;
		try {
			// A null element throws here as well, so an absent child also yields defaultValue.
			result = Float.parseFloat(element.getValue().trim());
		} catch (Exception e) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * Get flag related to standard height of ground plane.
	 */
	public final boolean isUseStandardHeightOfGroundPlane() {
		return useStandardHeightOfGroundPlane;
	}

	/**
	 * Get friction factor for ground plane.
	 */
	public final float getFrictionFactorGroundPlane() {
		return frictionFactorGroundPlane;
	}

	/**
	 * Get crash sensitivity factor for ground plane.
	 */
	public final float getCrashSensitivityFactorGroundPlane() {
		return crashSensitivityFactorGroundPlane;
	}

	/**
	 * Get flag - shadow on ground plane enabled.
	 */
	public final boolean isShadowOnGroundPlane() {
		return shadowOnGroundPlane;
	}

	/**
	 * Get flag - shadow lambda enabled.
	 */
	public final boolean isShadowLambdaEnabled() {
		return shadowLambdaEnabled;
	}

	/**
	 * Get flag - shadow intensity enabled.
	 */
	public final boolean isShadowIntensityEnabled() {
		return shadowIntensityEnabled;
	}

	/**
	 * Get shadow intensity.
	 */
	public final float getShadowIntensity() {
		return shadowIntensity;
	}

	/**
	 * Get shadow lambda.
	 */
	public final float getShadowLambda() {
		return shadowLambda;
	}

	/**
	 * Load terrain information from the given element.
	 * 
	 * @param data The terrain xml tag data 
	 */
	private void loadTerrain(Element data) {
		// Fills a ShaderParams from the Terrain element; required tags abort with a log line and
		// leave terrain null, while optional tags fall back to defaults and only log bad values.
		if (data == null) {
			terrain = null;
			return;
		}
		terrain = new ShaderParams();
		terrain.locatorPath = basePath;
		terrain.collisionEnabled = false;
		// Unlike the other flags, "1" is matched ignoring case but "true" only in lowercase; "yes"
		// is not accepted.
		Attribute attr = data.getAttribute("MakeCrashObject");
		if (attr != null) {
			String wahr = attr.getValue().trim();
			if (wahr.equalsIgnoreCase("1") ||
				wahr.equals("true")) {
				terrain.collisionEnabled = true;
			}
		}
		terrain.frictionFactor = 1.0f;
		try {
			Attribute attrFriction = data.getAttribute("FrictionFactor");
			if (attrFriction != null) {
				String wahr = attrFriction.getValue().trim();
				terrain.frictionFactor = Float.parseFloat(wahr);
			}
		} catch (Exception e) {}
		terrain.crashSensitivityFactor = 1.0f;
		try {
			Attribute attrCrash = data.getAttribute("CrashSensitivityFactor");
			if (attrCrash != null) {
				String wahr = attrCrash.getValue().trim();
				terrain.crashSensitivityFactor = Float.parseFloat(wahr);
			}
		} catch (Exception e) {}
		terrain.shadowEnabled = false;
		Element model = data.getChild("ShadowReceiver");
		if (model != null) {
			String wahr = model.getValue().trim();
			if (
				wahr.equalsIgnoreCase("true") ||
				wahr.equalsIgnoreCase("1")) {
				terrain.shadowEnabled = true;
			}
		}
		// Width, MinHeight, MaxHeight and HeightMap are required; XCenter, ZCenter, Ambient,
		// Diffusive, Shininess and FilterWidth are optional, with defaults 0, 0, 0.2, 1, 0.5 and
		// 3.
		model = data.getChild("Width");
		if (model == null) {
			ConsoleLog.getInstance().append2("No width found for terrain");
			terrain = null;
			return;
		}
		try {
			terrain.terrainSize = Float.parseFloat(model.getValue().trim());
		} catch (Exception e) {
			ConsoleLog.getInstance().append2("Problems reading width " + model.getValue());
			terrain = null;
			return;
		}
		terrain.centerX = 0;
		model = data.getChild ("XCenter");
		if (model != null) {
			try {
				terrain.centerX = Float.parseFloat(model.getValue().trim());
			} catch (Exception e) {
				ConsoleLog.getInstance().append2("Problems reading XCenter " + model.getValue());
			}
		}
		terrain.centerZ = 0;
		model = data.getChild ("ZCenter");
		if (model != null) {
			try {
				terrain.centerZ = Float.parseFloat(model.getValue().trim());
			} catch (Exception e) {
				ConsoleLog.getInstance().append2("Problems reading ZCenter " + model.getValue());
			}
		}
		model = data.getChild("MinHeight");
		if (model == null) {
			ConsoleLog.getInstance().append2("No MinHeight found for terrain");
			terrain = null;
			return;
		}
		try {
			terrain.minHeight = Float.parseFloat(model.getValue().trim());
		} catch (Exception e) {
			ConsoleLog.getInstance().append2("Problems reading MinHeight " + model.getValue());
			terrain = null;
			return;
		}
		model = data.getChild("MaxHeight");
		if (model == null) {
			ConsoleLog.getInstance().append2("No MaxHeight found for terrain");
			terrain = null;
			return;
		}
		try {
			terrain.maxHeight = Float.parseFloat(model.getValue().trim());
		} catch (Exception e) {
			ConsoleLog.getInstance().append2("Problems reading MaxHeight " + model.getValue());
			terrain = null;
			return;
		}
		terrain.ambient = 0.2f;
		model = data.getChild("Ambient");
		if (model != null) {
			try {
				terrain.ambient = Float.parseFloat(model.getValue().trim());
			} catch (Exception e) {
				ConsoleLog.getInstance().append2("Problems reading Ambient " + model.getValue());
			}
		}
		terrain.diffuse = 1.0f;
		model = data.getChild("Diffusive");
		if (model != null) {
			try {
				terrain.diffuse = Float.parseFloat(model.getValue().trim());
			} catch (Exception e) {
				ConsoleLog.getInstance().append2("Problems reading Diffusive " + model.getValue());
			}
		}
		terrain.shininess = 0.5f;
		model = data.getChild("Shininess");
		if (model != null) {
			try {
				terrain.shininess = Float.parseFloat(model.getValue().trim());
			} catch (Exception e) {
				ConsoleLog.getInstance().append2("Problems reading Shininess " + model.getValue());
			}
		}
		terrain.blurPasses = 3;
		model = data.getChild("FilterWidth");
		if (model != null) {
			try {
				// FilterWidth must be an integer; "3.0" fails Integer.parseInt, is logged and
				// keeps 3.
				terrain.blurPasses = Integer.parseInt(model.getValue().trim());
			} catch (Exception e) {
				ConsoleLog.getInstance().append2("Problems reading FilterWidth " + model.getValue());
			}
		}
		model = data.getChild("HeightMap");
		if (model == null) {
			ConsoleLog.getInstance().append2("No HeightMap found for terrain");
			terrain = null;
			return;
		}
		// The map paths are stored untrimmed and without basePath; the directory is carried
		// separately in locatorPath.
		terrain.heightMapPath = model.getValue();
		terrain.alphaMapPaths = new String[3];
		// Slots are looked up by the tag names in ShaderParams.alphaMapSlots; absent slots stay
		// null.
		for (int index = 0; index < 3; index++) {
			terrain.alphaMapPaths[index] = null;
			model = data.getChild(ShaderParams.alphaMapSlots[index]);
			if (model != null) {
				terrain.alphaMapPaths[index] = model.getValue();
			}
		}
		terrain.diffuseMapPaths = new String[12];
		terrain.diffuseScales = new float[12];
		// A present channel gets scale 1 unless its Number attribute parses to something else; an
		// absent channel has a null path and scale 0 from array initialization. The normal maps
		// below follow the same rule.
		for (int index = 0; index < 12; index++) {
			terrain.diffuseMapPaths[index] = null;
			model = data.getChild(ShaderParams.textureChannels[index]);
			if (model != null) {
				terrain.diffuseMapPaths[index] = model.getValue();
				terrain.diffuseScales[index] = 1.0f;
				attr = model.getAttribute("Number");
				if (attr != null) {
					try {
						terrain.diffuseScales[index] = Float.parseFloat(attr.getValue().trim());
					} catch (Exception e) {
						ConsoleLog.getInstance().append2("Problems reading number in " + ShaderParams.textureChannels[index]);
					}
				}
			}
		}
		terrain.normalMapPaths = new String[12];
		terrain.normalScales = new float[12];
		for (int index = 0; index < 12; index++) {
			terrain.normalMapPaths[index] = null;
			model = data.getChild(ShaderParams.normalChannels[index]);
			if (model != null) {
				terrain.normalMapPaths[index] = model.getValue();
				terrain.normalScales[index] = 1.0f;
				attr = model.getAttribute("Number");
				if (attr != null) {
					try {
						terrain.normalScales[index] = Float.parseFloat(attr.getValue().trim());
					} catch (Exception e) {
						ConsoleLog.getInstance().append2("Problems reading number in " + ShaderParams.normalChannels[index]);
					}
				}
			}
		}
	}
	
	/**
	 * Get flag - sunshine is wished.
	 */
	public final boolean isUseSunshine() {
		return useSunshine;
	}
	
	/**
	 * Get factor related to sun brightness.
	 */
	public final float getSunshineFactor() {
		return sunshineFactor;
	}

	/**
	 * Get sun focus factor.
	 */
	public final float getSunFocusFactor() {
		return sunFocusFactor;
	}

	/**
	 * Get all custom track paths.
	 */
	public final Vector getTrackPaths() {
		return trackPaths;
	}
	
	/**
	 * Get all custom track names.
	 */
	public final Vector getTrackNames() {
		return trackNames;
	}
	
	/**
	 * Get the pilot positions.
	 * 
	 * @return Mapping from index to pilot position
	 */
	public final HashMap getPilotPositions() {
		// Reads pilot positions from rootElement on each call; the map is empty when
		// variablePilotPosition is false.
		HashMap result = new HashMap();
		SurfaceData current = null;
		if (!variablePilotPosition) return result;
		// Index -1 reads the unsuffixed tag "PilotPosition", and 0 to 15 read "PilotPosition0" to
		// "PilotPosition15", so 17 tags are checked.
		for (short index = -1; index <= 15; index++) {
			String serial = "";
			if (index >= 0) {
				serial += index;
			}
			String key = "PilotPosition" + serial;
			Element element = rootElement.getChild(key);
			current = new SurfaceData();
			if (element != null) {
				StringTokenizer token = new StringTokenizer(element.getValue(), ",");
				try {
					Vector array = new Vector();
					while (token.hasMoreTokens()) {
						array.add(Float.valueOf(Float.parseFloat(token.nextToken().trim())));
					}
					// Entries with a number of values other than three, and entries with text that
					// does not parse, are logged and left out of the map.
					if (array.size() != 3) {
						ConsoleLog.getInstance().append2(key + " #Values: " + array.size());
					} else {
						current.values[0] = ((Float) array.get(0)).floatValue();
						current.values[1] = ((Float) array.get(1)).floatValue();
						current.values[2] = ((Float) array.get(2)).floatValue();
						// The label is "Default" for the unsuffixed tag or the index as text,
						// unless a Name attribute overrides it.
						String label = index == -1 ? "Default" : String.valueOf (index);
						String tmp = element.getAttributeValue("Name");
						if (tmp != null) {
							label = tmp;
						}
						current.label = label;
						result.put(Short.valueOf(index), current);
					}
				} catch (Exception e) {
					ConsoleLog.getInstance().append2(key + e.toString());
				}
			}
		}
		// With no valid entries, one default position is added under -1: the origin at eye height,
		// e.g. (0, 1.7, 0) with the default heights.
		if (result.size() == 0) {
			current = new SurfaceData();
			current.values[0] = 0;
			current.values[1] = heightOfEyes;
			current.values[2] = 0;
			current.label = "Default";
			result.put(Short.valueOf((short) -1), current);
		}
		return result;
	}
	
	/**
	 * Compute start positions for airplanes.
	 * 
	 * @param tag Prefix of the start position tags
	 * @return Mapping from index to reference surface
	 */
	public final HashMap reportMissingTag(String tag) {
		// Builds start positions for the given tag prefix, e.g. tag "Plane" reads
		// "PlaneStartPosition", "PlaneStartPosition0" and so on, with the matching
		// "PlaneStartAngle" tags.
		HashMap result = new HashMap();
		SurfaceDescriptor current = null;
		for (short index = -1; index <= 15; index++) {
			String serial = "";
			if (index >= 0) {
				serial += index;
			}
			String key = tag + "StartPosition" + serial;
			Element element = rootElement.getChild(key);

			current = new SurfaceDescriptor();
			if (element != null) {
				StringTokenizer token = new StringTokenizer(element.getValue(), ",");
				try {
					Vector array = new Vector();
					while (token.hasMoreTokens()) {
						array.add(Float.valueOf(Float.parseFloat(token.nextToken().trim())));
					}
					if (array.size() != 3) {
						ConsoleLog.getInstance().append2(key + " #Values: " + array.size());
					} else {
						current.values[0] = ((Float) array.get(0)).floatValue();
						current.values[1] = ((Float) array.get(1)).floatValue();
						current.values[2] = ((Float) array.get(2)).floatValue();
						String label = index == -1 ? "Default" : String.valueOf (index);
						String tmp = element.getAttributeValue("Name");
						if (tmp != null) {
							label = tmp;
						}
						current.label = label;
						key = tag + "StartAngle" + serial;
						// degrees to radians
						current.distance = getFloat (key, false, 45.0f) * 0.017453292f;
						result.put(Short.valueOf(index), current);
					}
				} catch (Exception e) {
					ConsoleLog.getInstance().append2(key + e.toString());
				}
			}
		}
		// Without a valid unsuffixed entry, the reference is (-5, 0, -5) at 45 degrees (0.7853982
		// rad), so index -1 is present in the returned map.
		if (!result.containsKey(Short.valueOf((short) -1))) {
			current = new SurfaceDescriptor();
			current.values[0] = -5;
			current.values[1] = 0;
			current.values[2] = -5;
			current.label = "Default";
			current.distance = 0.7853982f;
			result.put(Short.valueOf((short) -1), current);
		}
		// Slots 0 to 5 are guaranteed by generating missing ones around the -1 entry; slots 6 to
		// 15 exist only if configured. Example: a missing slot 3 gets step 6, radius 5 and angle
		// 3π/4, so offsetX ≈ -3.54 and offsetZ ≈ 3.54.
		for (short index = 0; index <= 5; index++) {
			Short key = Short.valueOf(index);
			if (!result.containsKey(key)) {
				current = computeStartPosition (index, (SurfaceDescriptor) result.get(Short.valueOf((short) -1)));
				result.put(key, current);
			}
		}
		return result;
	}
	
}
