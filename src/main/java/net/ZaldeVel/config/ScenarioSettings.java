/*
 * Reads one scenario XML file entirely in the constructor. It gathers the environment, the start
 * position and angle, the models to place, object definitions and tracks, and the getters return
 * those results. The models are one aircraft, entries for six object types and an optional default
 * object. Object definitions come from referenced object files first, then from the scenario
 * itself. ObjectFile and Track paths are resolved against the scenario file's directory.
 * saveObjects, setStartPosition, setEnvironment and saveVersion write values back through the
 * XmlConfig setters and do not change the loaded fields.
 */
package net.ZaldeVel.config;

import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.model.AircraftModel;
import net.ZaldeVel.model.Model;
import net.ZaldeVel.model.SoundObject;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.collision.PartSettings;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.openmali.vecmath2.Point3f;

public class ScenarioSettings extends XmlConfig {
	/**
	 * Null when the environment key cannot be split into file and path.
	 */
	private AssetPath environment;
	private Model[] sceneObjects;
	/**
	 * Stays at the origin unless StartPosition parses.
	 */
	private float[] startPosition = {
	    0, 0, 0};
	/**
	 * Radians once loadStartPosition has run.
	 */
	private float startAngle = 0;
	/**
	 * True only when all three StartPosition numbers parsed.
	 */
	private boolean hasStartPosition = false;
	/**
	 * Directory part of the scenario filename, including its trailing slash.
	 */
	private String baseDirectory;
	/**
	 * trackFiles and trackNames are parallel: the same index gives a track's path and its name.
	 */
	private Vector trackFiles;
	private Vector trackNames;
	private Vector objectFiles;
	/**
	 * Holds one PartSettings per Object element read.
	 */
	private Vector objectDefinitions;
	private Model defaultObject = null;

	public ScenarioSettings(String filename) {
		this(filename, null);
	}
	
	public ScenarioSettings(String filename, Model defaultObject) {
		super(filename);
		
		// For example "maps/field/scene.xml" gives "maps/field/"; a name without a slash gives "",
		// because lastIndexOf returns -1 and adding 1 yields 0.
		baseDirectory = filename.substring(0, filename.lastIndexOf("/") + 1);

		this.defaultObject = defaultObject;
		
		environment = loadEnvironment();

		loadStartPosition();

		// Models collect in a fixed order: the aircraft first, then the six types in the order
		// below, then the default object last.
		Vector model_Vec = new Vector();
		
		loadHelicopter(model_Vec);

		loadToLoadEntries("Box", model_Vec);
		loadToLoadEntries("DynamicBox", model_Vec);
		loadToLoadEntries("DynamicBall", model_Vec);
		loadToLoadEntries("Pylon", model_Vec);
		loadToLoadEntries("Heliport", model_Vec);
		loadToLoadEntries("ActiveHeliport", model_Vec);

		if (this.defaultObject != null) {
			model_Vec.addElement(this.defaultObject);
		}
		
		sceneObjects = new Model[model_Vec.size()];
		for (int i = 0; i < sceneObjects.length; i++) {
			sceneObjects[i] = (Model)model_Vec.elementAt(i);
		}

		objectFiles = new Vector();

		trackFiles = new Vector();
		trackNames = new Vector();

		objectDefinitions = new Vector();

		List objectFileNames = rootElement.getChildren("ObjectFile");
		if (objectFileNames != null) {
		    for (int i = 0; i < objectFileNames.size(); i++) {
		        // Each ObjectFile entry is trimmed and prefixed with the base directory.
		        objectFiles.add(baseDirectory + ((Element)objectFileNames.get(i)).getValue().trim());
		    }
		}
		
		// One builder is shared by all imported object files.
		SAXBuilder builder = new SAXBuilder();
		builder.setIgnoringElementContentWhitespace(true);

		Document importDoc;
        String importFileName = "";
        // Each object file is read separately. If one fails, a line naming it is logged and the
        // remaining files are still read.
        for (int i = 0; i < objectFiles.size(); i++) {
            try {
                importFileName = (String) objectFiles.get(i);
                File importFile = new File(importFileName);
                FileReader importReader = new FileReader(importFile);
                
                importDoc = builder.build(importReader);
                Element importRoot = importDoc.getRootElement();

		        List objectDefinitionList = importRoot.getChildren("Object");
		        readObjectDefinitions(objectDefinitionList);

		        importReader.close();
            } catch (Exception e) {
                ConsoleLog.getInstance().append2("Problems reading Object file " + importFileName);
            }
        }

		// The scenario's own Object elements come after those from imported files, so their
		// definitions follow in objectDefinitions.
		List objectDefinitionList = rootElement.getChildren("Object");
		readObjectDefinitions(objectDefinitionList);

		List trackEntryList = rootElement.getChildren("Track");

		if (trackEntryList != null) {
		    for (int i = 0; i < trackEntryList.size(); i++) {
				// An unnamed track gets "default" plus its index, e.g. the third Track without a
				// Name becomes "default2".
				String track_Title = ((Element)trackEntryList.get(i)).getAttributeValue("Name", "default" + i).trim();
				
				trackFiles.addElement(baseDirectory + ((Element)trackEntryList.get(i)).getValue().trim());
				trackNames.addElement(track_Title);
		    }
		}
		
	}
	
	/**
	 * A null element also gives the default, because the resulting NullPointerException is caught.
	 */
	private static float parseFloatOrDefault(Element element, float defaultValue) {
        try {
            return Float.parseFloat(element.getValue().trim());
        } catch (Exception e) {
			return defaultValue;
		}
    }
	
	/**
	 * Parses "x,y,z" into a point, e.g. "1, 2.5,3" gives (1, 2.5, 3). Tokens after the third are
	 * ignored, while fewer than three tokens or a non-number logs the text and returns null.
	 */
	private static Point3f reportMissingTag(String coordinateString) {
	    StringTokenizer coordinateTokens = new StringTokenizer(coordinateString, ",");
		Point3f coordinate = new Point3f();
		
		try {
			for (int c = 0; c < 3; c++) {
				coordinate.setValue(c, Float.parseFloat(coordinateTokens.nextToken().trim()));
			}
		} catch (Exception e) {
			ConsoleLog.getInstance().append2("Problems while parsing floats: " + coordinateString);
			return null;
		}

		return coordinate;
	}
	
	/**
	 * Builds one PartSettings per Object element until the first one without Path. Every
	 * per-object value is reset at the top of each iteration, so nothing carries over from the
	 * previous object.
	 */
	private void readObjectDefinitions(List objectDefinitionList) {
		Point3f objectScale;
		float minValue = 1;
		float maxValue = 1;
		int partCount = 0;
		String path, mapCount;
		boolean rotation1 = false, makeCrashObject1 = false, groundType = false;
		boolean shadowOnGroundMode, shadowCasterMode, shadowReceiverMode;
		boolean relative;
		Attribute attribute;
		Element scalingNode;
		boolean billboard = false;
		float radiansPerSecond;
		float angleDeg = 0f;
		String[] partNames = null;
		String partPath = null;
		
Object_Loop:
		for (Element objElement : (List<Element>) objectDefinitionList) {
			// reading stops at the first object without a Path tag
			Element pathNode;
			if ((pathNode = objElement.getChild("Path")) == null) {
				break Object_Loop;
			}

			shadowOnGroundMode = false;
			shadowCasterMode = false;
			shadowReceiverMode = false;

			// first read extra parameters
			makeCrashObject1 = false;
			// Boolean attributes accept true, yes or 1 in any case; any other value means false.
			try {
				if ((attribute = objElement.getAttribute("MakeCrashObject")) != null) {
					mapCount = attribute.getValue().trim();
					if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("yes") || mapCount.equalsIgnoreCase("1")) {
						makeCrashObject1 = true;
					} else {
						makeCrashObject1 = false;
					}
				}
			} catch (Exception e) {
				makeCrashObject1 = false;
			}
			// FrictionFactor and CrashSensitivityFactor default to 1 and keep 1 when unparsable.
			minValue = 1;
			try {
				if ((attribute = objElement.getAttribute("FrictionFactor")) != null) {
					minValue = Float.parseFloat(attribute.getValue().trim());
				}
			} catch (Exception e) {
			}
			groundType = false;
			try {
				if ((attribute = objElement.getAttribute("GroundType")) != null) {
					mapCount = attribute.getValue().trim();
					if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("yes") || mapCount.equalsIgnoreCase("1")) {
						groundType = true;
					} else {
						groundType = false;
					}
				}
			} catch (Exception e) {
				groundType = false;
			}
			maxValue = 1;
			try {
				if ((attribute = objElement.getAttribute("CrashSensitivityFactor")) != null) {
					maxValue = Float.parseFloat(attribute.getValue().trim());
				}
			} catch (Exception e) {
			}
			rotation1 = false;
			try {
				if ((attribute = objElement.getAttribute("CeilingType")) != null) {
					mapCount = attribute.getValue().trim();
					if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("yes") || mapCount.equalsIgnoreCase("1")) {
						rotation1 = true;
					} else {
						rotation1 = false;
					}
				}
			} catch (Exception e) {
				rotation1 = false;
			}

			// read Path
			path = pathNode.getValue().trim();

			// read rotation
			scalingNode = objElement.getChild("Rotation");
			
			// With no Rotation element, getAttribute throws on null and the catch leaves billboard
			// false; the rotation value then falls back to 0.
			billboard = false;
			try {
				if ((attribute = scalingNode.getAttribute("Billboard")) != null) {
					mapCount = attribute.getValue().trim();
					if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("yes") || mapCount.equalsIgnoreCase("1")) {
						billboard = true;
					} else {
						billboard = false;
					}
				}
			} catch (Exception e) {
				billboard = false;
			}
	
			radiansPerSecond = parseFloatOrDefault(scalingNode, 0f);
			
			// read scale
			angleDeg = parseFloatOrDefault(objElement.getChild("Scale"), 1f);

			// read translation
			scalingNode = objElement.getChild("Translation");
			// A missing or malformed Translation gives all zeros and skips the Relative attribute.
			Element sizeElement = scalingNode;
			objectScale = sizeElement == null ? null : reportMissingTag(sizeElement.getValue());
			float xScale, yScale, zScale;
			relative = false;
			if (objectScale == null) {
				xScale = 0;
				yScale = 0;
				zScale = 0;
			} else {
				xScale = objectScale.getX();
				yScale = objectScale.getY();
				zScale = objectScale.getZ();

				try {
					if ((attribute = sizeElement.getAttribute("Relative")) != null) {
						mapCount = attribute.getValue().trim();
						if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("yes") || mapCount.equalsIgnoreCase("1")) {
							relative = true;
						} else {
							relative = false;
						}
					}
				} catch (Exception e) {
					relative = false;
				}
			}

			// read shadow data
			shadowOnGroundMode = false;
			Element attributeNode;

			// Unlike the attributes above, shadow elements accept only true or 1, not yes.
			attributeNode = objElement.getChild("ShadowOnGround");
			if (attributeNode != null) {
				mapCount = attributeNode.getValue().trim();
				if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("1")) {
					shadowOnGroundMode = true;
				}
			}

			shadowCasterMode = false;
			attributeNode = objElement.getChild("ShadowCaster");
			if (attributeNode != null) {
				mapCount = attributeNode.getValue().trim();
				if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("1")) {
					shadowCasterMode = true;
				}
			}

			shadowReceiverMode = false;
			attributeNode = objElement.getChild("ShadowReceiver");

			if (attributeNode != null) {
				mapCount = attributeNode.getValue().trim();
				if (mapCount.equalsIgnoreCase("true") || mapCount.equalsIgnoreCase("1")) {
					shadowReceiverMode = true;
				}
			}

			partNames = null;
			partCount = 0;
			partPath = null;

			Element partNode = objElement.getChild("AutoTextureShapeName");
			if (partNode != null) {
				partPath = partNode.getValue().trim();
			}

			// Every AutoTexturePath child becomes one name, in document order.
			List partNodeList = objElement.getChildren("AutoTexturePath");
			int partNodeCount = partNodeList.size();
			if (partNodeCount > 0) {
				partNames = new String[partNodeCount];
				for (int i = 0; i < partNodeCount; i++) {
					partNames[i] = ((Element)partNodeList.get(i)).getValue().trim();
				}
			}

			partNode = objElement.getChild("AutoTextureSeconds");
			if (partNode != null) {
				try {
					// Seconds are scaled by 10 and truncated, e.g. "1.25" gives 12 and "0.05"
					// gives 0, which the check below treats as disabled.
					partCount = (int)(Float.parseFloat(partNode.getValue().trim()) * 10);
				} catch (Exception e) {
				}
			}

			// check plausibility
			if ((partCount == 0) || (partNames == null) || (partPath == null)) {
				// Auto-texturing needs a shape name, at least one path and a nonzero count; if any
				// is missing, all three are cleared.
				partNames = null;
				partCount = 0;
				partPath = null;
			}
			
			// Values are stored under the PartSettings field names set here. For example, partName
			// receives the base directory and partLabel the Path text. visible is true when either
			// ShadowOnGround or ShadowCaster is set.
			PartSettings part = new PartSettings();
			part.hidden = makeCrashObject1;
			part.minValue = minValue;
			part.locked = groundType;
			part.maxValue = maxValue;
			part.looping = rotation1;
			part.partName = baseDirectory;
			part.partLabel = path;
			part.closed = billboard;
			part.speed = radiansPerSecond;
			part.rotation = angleDeg;
			part.scaleX = xScale;
			part.scaleY = yScale;
			part.scaleZ = zScale;
			part.active = relative;
			part.visible = shadowOnGroundMode || shadowCasterMode;
			part.solid = shadowReceiverMode;
			part.partNames = partNames;
			part.partCount = partCount;
			part.partPath = partPath;
			
			objectDefinitions.add(part);
		}
	}
	
	/**
	 * Adds an aircraft only when HelicopterToLoad is present and ends in ".obj"; a failing model
	 * constructor is logged and skipped.
	 */
	private void loadHelicopter(Vector model_Vec) {
		try {
			String mapCount = getString("HelicopterToLoad", false, null);
			
			if (mapCount == null) {
				return;
			}
			if (mapCount.endsWith(".obj") == false) {
				return;
			}
			
			model_Vec.add(new AircraftModel(mapCount, false, false));
		} catch (Exception e) {
			ConsoleLog.getInstance().append2("Problems while reading heli");
			return;
		}
	}
	
	/**
	 * Reads two forms of entry, each "file,x,y,z", e.g. "crate.obj,1,0,2". First come child
	 * elements named type plus "ToLoad"; a malformed one is skipped silently. Then come numbered
	 * keys starting at 1, e.g. BoxToLoad1, BoxToLoad2.
	 */
	private void loadToLoadEntries(String entryName, Vector model_Vec) {
		String modelString;
		String fileName = "";
		float[] coordinates = new float[3];

		List toLoadList = rootElement.getChildren(entryName + "ToLoad");
		
		for (int i = 0; i < toLoadList.size(); i++) {
			try {
				Object child = toLoadList.get(i);
				
				// Only Element children are used.
				if (child instanceof Element) {			
					modelString = ((Element)child).getValue().trim();
					StringTokenizer stringTok = new StringTokenizer(modelString, ",");
					fileName = stringTok.nextToken().trim();
					for (int c = 0; c < 3; c++) {
						coordinates[c] = Float.parseFloat(stringTok.nextToken());
					}

					model_Vec.addElement(new SoundObject(fileName, entryName, coordinates[0], coordinates[1], coordinates[2]));
				}
			} catch (Exception e) {
			}
		}

 		// The numbered scan ends at the first key that is absent or malformed, because nextToken
 		// or parseFloat throws. Any later numbers are therefore never read.
 		int fileIndex = 1;
		try {
			while (true) {
				modelString = getString(entryName + "ToLoad" + fileIndex, false, "");

				StringTokenizer modelTokens = new StringTokenizer(modelString, ",");
				fileName = modelTokens.nextToken().trim();
				for (int c = 0; c < 3; c++) {
					coordinates[c] = Float.parseFloat(modelTokens.nextToken());
				}

				model_Vec.addElement(new SoundObject(fileName, entryName, coordinates[0], coordinates[1], coordinates[2]));

				fileIndex++;
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Numbers each type from 1 in array order, e.g. two Box models become BoxToLoad1 and
	 * BoxToLoad2; the type must match exactly.
	 */
	private void saveToLoadEntries(String modelType, Model[] models) {
		int modelIndex = 1;
		for (int i = 0; i < models.length; i++) {
			if (modelType.equals(models[i].getType())) {
				setString(modelType + "ToLoad" + modelIndex, models[i].toDataString());
				modelIndex++;
			}
	    }
	}
	
	public final void saveObjects(Model[] models) {
		for (int i = 0; i < models.length; i++) {
			// Matches Helicopter or Plane in any case; with several such models, the last one in
			// the array is the one stored.
			if (models[i].getType().equalsIgnoreCase("Helicopter") || models[i].getType().equalsIgnoreCase("Plane")) {
				setString("HelicopterToLoad", models[i].toDataString());
			}
		}
		
		saveToLoadEntries("Box", models);
		saveToLoadEntries("DynamicBox", models);
		saveToLoadEntries("DynamicBall", models);
		saveToLoadEntries("Pylon", models);
		saveToLoadEntries("Heliport", models);
		saveToLoadEntries("ActiveHeliport", models);
	}
	
	/**
	 * The default key is the registry's default scene followed by ",SkyBox".
	 */
	private AssetPath loadEnvironment() {
		String environmentKey = ModelRegistry.getDefaultScene() + ",SkyBox";
    	
    	environmentKey = getString("EnvironmentToLoad", false, environmentKey);
    	
    	try {
			// The key splits at its first comma, e.g. "Field,SkyBox" gives file "Field" and path
			// "SkyBox". With no comma, indexOf gives -1, substring throws and the method returns
			// null.
			String fileName = environmentKey.substring(0, environmentKey.indexOf(",")).trim();
			String pathName = environmentKey.substring(environmentKey.indexOf(",") + 1).trim();

			return new AssetPath(fileName, pathName);
		} catch (Exception e) {
		}
		
		return null;
	}

	private void loadStartPosition() {
		hasStartPosition = false;
		
		try {
			String startPositionLine = getString("StartPosition", false, "");
			StringTokenizer stringTok = new StringTokenizer(startPositionLine, ",");
			
			// A partial line still overwrites the coordinates it parsed, but the flag stays false.
			for (int c = 0; c < 3; c++) {
				startPosition[c] = Float.parseFloat(stringTok.nextToken());
				if (c == 2) {
					hasStartPosition = true;
				}
			}
		} catch (Exception e) {
		}
		
		// The default of -45 becomes about -0.7854 radians.
		startAngle = getFloat("StartAngle", false, -45);
		// degrees to radians
		startAngle *= 0.017453292F;
	}

	public final void setStartPosition(float x, float y, float z) {
		// Writes the same comma form that loadStartPosition reads; the in-memory start position is
		// not updated.
		setString("StartPosition", x + "," + y + "," + z);
	}
	
	public final void setEnvironment(AssetPath environmentPath) {
		String environmentKey = "";
    	
    	// A null path stores an empty key.
    	if (environmentPath != null) {
    		environmentKey = environmentPath.toKey();
    	}
    	
    	setString("EnvironmentToLoad", environmentKey);
	}
	
	public final AssetPath getEnvironment() {
		return this.environment;
	}
	
	public final Model[] getSceneObjects() {
		return this.sceneObjects;
	}
	
	public final void saveVersion() {
		clearContent();
		
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar months count from 0, so 1 is added. No value is zero-padded, so the seventh of
		// March yields a string ending in "-3-7".
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		
		setString("Version", year + "-" + month + "-" + day);
		setString("HelixRevision", "2229");
	}
	
	public final Vector getTrackFiles() {
		return trackFiles;
	}
	
	public final Vector getTrackNames() {
		return trackNames;
	}
	
	public final Vector getObjectDefinitions() {
		return objectDefinitions;
	}

}
