package net.ZaldeVel.config;

import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.model.ModelSpec;
import net.ZaldeVel.model.ModelVariants;
import net.ZaldeVel.model.TextureEntry;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.rotor.BladeElement;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Reads a model's configuration file (physics, rotors, controls, geometry). */
public class ConfigReader extends XmlConfig {

	public ConfigReader(String fileName)
	{
		super(fileName);
	}

	public final boolean hasKey(String tag)
	{
		return hasChild(tag);
	}

	/** A missing tag gives an empty array. */
	public final float[] getFloatArray(String tag, String delimiter, boolean errorIfMissing)
	{
		// A missing tag is logged, but the empty array is still returned, so callers must handle
		// length 0.
		if (errorIfMissing && !hasChild(tag))
			ConsoleLog.getInstance().append2("Couldn't find tag \""+tag+"\"");
		return getFloatArray(tag, delimiter, new float[0]);
	}

	public final int[] getIntArray(String tag, String delimiter, boolean errorIfMissing)
	{
		return getIntArray(tag, delimiter, errorIfMissing, new int[0]);
	}

	public final boolean getBoolean(String tag, boolean errorIfMissing, boolean defaultValue)
	{
		// A missing tag gives defaultValue; errorIfMissing takes no part here.
		return getBoolean(tag, defaultValue);
	}

	/** "x,y,z"; anything else gives the zero vector. */
	public final Vector3f getVector3f(String tag)
	{
		float[] f = getFloatArray(tag, ",", true);
		// A tag holding two or four values also gives (0, 0, 0).
		return f.length == 3 ? new Vector3f(f[0], f[1], f[2]) : new Vector3f();
	}

	/** The comma separated values of the tag as Floats (e.g. one gain per flight mode). */
	public final Vector getVector(String tag)
	{
		// Raw Vector of boxed Floats; a missing tag gives an empty Vector.
		Vector v = new Vector();
		for (float f : getFloatArray(tag, ",", false))
			v.add(f);
		return v;
	}

	/** Reads the tag into values; false when it is missing or holds another count. */
	public final boolean readFloats(String tag, float[] values)
	{
		float[] f = getFloatArray(tag, ",", false);
		// On a count mismatch, values is left untouched.
		if (f.length != values.length)
			return false;
		System.arraycopy(f, 0, values, 0, f.length);
		return true;
	}

	/** Value of an attribute of the tag, null when missing. */
	public final String getValue(String tag, String attribute)
	{
		Element element = rootElement.getChild(tag);
		return element == null ? null : element.getAttributeValue(attribute);
	}

	public final String getValue(String tag)
	{
		// A missing tag gives "", not null.
		return getString(tag, false, "");
	}

	/**
	 * Faces of the airframe, one child element each holding "anchor x,y,z, area, drag, lift,
	 * normal x,y,z"; null when the tag is missing.
	 */
	public final BladeElement[] getBladeElements(String tag, boolean errorIfMissing)
	{
		Element element = rootElement.getChild(tag);
		if (element == null)
			return null;
		List children = element.getChildren();
		BladeElement[] faces = new BladeElement[children.size()];
		for (int i = 0; i < faces.length; i++) {
			float[] f = parseFloatList(((Element) children.get(i)).getValue());
			// One bad child discards every face and returns null, never a partial array.
			if (f == null || f.length != 9) {
				ConsoleLog.getInstance().append2("Problems while reading tag "+tag+". Expecting 9 values");
				return null;
			}
			// Layout of f: anchor 0-2, area 3, drag 4, lift 5, normal 6-8.
			faces[i] = new BladeElement(new float[] {f[0], f[1], f[2]}, f[3], f[4], f[5], new float[] {f[6], f[7], f[8]});
		}
		return faces;
	}

	/** Six faces of a small box around the center, drag only. */
	public final BladeElement[] getDefaultBladeElements()
	{
		BladeElement[] faces = new BladeElement[6];
		for (int i = 0; i < 6; i++) {
			float[] n = new float[3];
			// i / 2 picks the axis and i % 2 the sign. So i = 0..5 gives +x, -x, +y, -y, +z, -z,
			// and each anchor lies 0.1 out along its normal.
			n[i / 2] = (i % 2 == 0) ? 1 : -1;
			faces[i] = new BladeElement(new float[] {n[0] * 0.1f, n[1] * 0.1f, n[2] * 0.1f}, 0.01f, 1, 0, n);
		}
		return faces;
	}

	/** Named points: each "Point" child gives its name attribute and an "x,y,z" position. */
	public final void readPoints(Vector names, Vector positions)
	{
		for (Object o : rootElement.getChildren("Point")) {
			Element element = (Element) o;
			float[] f = parseFloatList(element.getValue());
			// Points without exactly three values are skipped, so names and positions stay the
			// same length and order.
			if (f == null || f.length != 3)
				continue;
			names.add(element.getAttributeValue("name"));
			positions.add(new Point3f(f[0], f[1], f[2]));
		}
	}

	// the same readers under the names some models (and the physics bodies) call them by
	public final boolean has(String tag) { return hasChild(tag); }
	/**
	 * These pass errorIfMissing false; only getRequiredFloat and the array readers pass true.
	 */
	public final float getFloat(String tag, float defaultValue) { return getFloat(tag, false, defaultValue); }
	public final int getInt(String tag, int defaultValue) { return getInt(tag, false, defaultValue); }
	/**
	 * A missing tag gives 0.
	 */
	public final float getRequiredFloat(String tag) { return getFloat(tag, true, 0); }
	public final float[] getFloatArray(String tag, String delimiter) { return getFloatArray(tag, delimiter, true); }
	public final float readFloat(String tag, boolean errorIfMissing, float defaultValue) { return getFloat(tag, errorIfMissing, defaultValue); }
	public final int readInt(String tag, boolean errorIfMissing, int defaultValue) { return getInt(tag, errorIfMissing, defaultValue); }
	public final boolean readBoolean(String tag, boolean errorIfMissing, boolean defaultValue) { return getBoolean(tag, defaultValue); }
	public final float[] readFloatArray(String tag, String delimiter, boolean errorIfMissing) { return getFloatArray(tag, delimiter, errorIfMissing); }
	public final int[] readIntArray(String tag, String delimiter, boolean errorIfMissing) { return getIntArray(tag, delimiter, errorIfMissing); }
	public final Vector3f readVector3f(String tag) { return getVector3f(tag); }
	public final Vector3f getVector3(String tag) { return getVector3f(tag); }
	public final Vector readValueVector(String tag) { return getVector(tag); }
	public final BladeElement[] readBladeElements(String tag, boolean errorIfMissing) { return getBladeElements(tag, errorIfMissing); }
	public final BladeElement[] defaultBladeElements() { return getDefaultBladeElements(); }

	/**
	 * A curve: the tag holds the "x,y,..." sample pairs, its attributes PeakRPM, LowerRPM and
	 * UpperRPM the speed weighting (all 0, i.e. none, when missing).
	 */
	public final CurveData getCurve(String tag)
	{
		CurveData curve = new CurveData();
		curve.xValues = getFloatArray(tag, ",", true);
		// yValues, zValues and wValues take PeakRPM, LowerRPM and UpperRPM; each is 0 when its
		// attribute is missing.
		curve.yValues = parseFloatOr(getValue(tag, "PeakRPM"), 0);
		curve.zValues = parseFloatOr(getValue(tag, "LowerRPM"), 0);
		curve.wValues = parseFloatOr(getValue(tag, "UpperRPM"), 0);
		return curve;
	}

	/** The elements of that name as DOM nodes, for reading their attributes. */
	public final NodeList getNodes(String tag)
	{
		try {
			// The JDOM tree is written out as text and parsed again with DOM on every call. Any
			// failure gives null.
			String xml = new XMLOutputter().outputString(rootElement);
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getElementsByTagName(tag);
		} catch (Exception e) {
			return null;
		}
	}

	/** The first element of that name as a section: leaf children as values, others as sections. */
	public final AircraftBuilder getSection(String tag)
	{
		return toSection(rootElement.getChild(tag));
	}

	public final Vector getSectionList(String tag)
	{
		Vector list = new Vector();
		for (Object o : rootElement.getChildren(tag))
			list.add(toSection((Element) o));
		return list;
	}

	private static AircraftBuilder toSection(Element element)
	{
		AircraftBuilder section = new AircraftBuilder();
		// A missing element gives an empty section rather than null.
		if (element == null)
			return section;
		for (Object o : element.getChildren()) {
			Element child = (Element) o;
			// An element with no child elements is a value, its text trimmed; otherwise it becomes
			// a nested section.
			if (child.getChildren().isEmpty())
				section.values.put(child.getName(), child.getValue().trim());
			else
				section.sections.put(child.getName(), toSection(child));
		}
		return section;
	}

	/** One variant per tag: key, selection (attribute sel; none picks at random) and filter attributes, mesh names as text. */
	public final ModelVariants[] readShapes(String tag, String sel)
	{
		List children = rootElement.getChildren(tag);
		ModelVariants[] shapes = new ModelVariants[children.size()];
		for (int i = 0; i < shapes.length; i++) {
			Element element = (Element) children.get(i);
			String filter = element.getAttributeValue("filter");
			shapes[i] = new ModelVariants();
			// Mesh names are split on commas, with spaces around them dropped. key defaults to 0.
			// The selection is -1 when the sel attribute is absent, and filter is null when
			// absent.
			shapes[i].set(element.getTextTrim().split("\\s*,\\s*"), parseIntOr(element.getAttributeValue("key"), 0),
					element.getAttributeValue(sel) == null ? -1 : parseIntOr(element.getAttributeValue(sel), 0), filter == null ? null : filter.split("\\s*,\\s*"));
		}
		return shapes;
	}

	/** Colors: key and name attributes, "ambient r,g,b, diffuse r,g,b, specular r,g,b" as text. */
	public final ModelSpec[] readColors(String tag)
	{
		Vector colors = new Vector();
		for (Object o : rootElement.getChildren(tag)) {
			Element element = (Element) o;
			float[] f = parseFloatList(element.getTextTrim());
			// Colors without exactly nine values are dropped, so the array can be shorter than the
			// number of tags.
			if (f == null || f.length != 9)
				continue;
			ModelSpec color = new ModelSpec();
			color.set(element.getAttributeValue("name"), f, parseIntOr(element.getAttributeValue("key"), 0));
			colors.add(color);
		}
		return (ModelSpec[]) colors.toArray(new ModelSpec[colors.size()]);
	}

	/** Textures: key and name attributes, the file in directory as text. */
	public final TextureEntry[] readTextures(String directory, String tag)
	{
		List children = rootElement.getChildren(tag);
		TextureEntry[] textures = new TextureEntry[children.size()];
		for (int i = 0; i < textures.length; i++) {
			Element element = (Element) children.get(i);
			// directory is joined to the text as is, so it must end with a separator.
			textures[i] = new TextureEntry(parseIntOr(element.getAttributeValue("key"), 0),
					element.getAttributeValue("name"), directory + element.getTextTrim());
		}
		return textures;
	}

	/** The geometry names listed in the File entries; null, i.e. all geometries, when there are none. */
	public final java.util.ArrayList getFileList()
	{
		java.util.ArrayList names = new java.util.ArrayList();
		for (Object o : rootElement.getChildren("File"))
			names.add(((Element) o).getTextTrim());
		// An empty list is returned as null, which stands for all geometries.
		return names.isEmpty() ? null : names;
	}

	/** One part per MovablePart entry: Name and the pivot Position "x,y,z". */
	public final net.ZaldeVel.camera.MovablePart[] getMovableParts()
	{
		Vector sections = getSectionList("MovablePart");
		net.ZaldeVel.camera.MovablePart[] parts = new net.ZaldeVel.camera.MovablePart[sections.size()];
		for (int i = 0; i < parts.length; i++) {
			AircraftBuilder section = (AircraftBuilder) sections.get(i);
			parts[i] = new net.ZaldeVel.camera.MovablePart();
			parts[i].name = section.values.get("Name");
			parts[i].position = vector(section, "Position");
		}
		return parts;
	}

	/**
	 * The animation tracks below the tag (Animation, LandingGear, PowerTrain). A track with a
	 * Linkage entry (start, end, current, up and forward point of a four-bar linkage) moves the parts
	 * of Points, Segments and Markers; any other moves the parts of Names by Shift and turns them
	 * about Pivot and Axis by Angle degrees. Time runs from MinTime to MaxTime within Length seconds.
	 */
	public final net.ZaldeVel.camera.Track[] getTracks(String tag)
	{
		Element parent = rootElement.getChild(tag);
		if (parent == null)
			return new net.ZaldeVel.camera.Track[0];
		List children = parent.getChildren();
		net.ZaldeVel.camera.Track[] tracks = new net.ZaldeVel.camera.Track[children.size()];
		for (int i = 0; i < tracks.length; i++) {
			AircraftBuilder section = toSection((Element) children.get(i));
			net.ZaldeVel.camera.Track track;
			if (section.values.get("Linkage") != null) {
				net.ZaldeVel.camera.RouteData route = new net.ZaldeVel.camera.RouteData();
				// Linkage holds 15 values, five points of three: start, end, current, up, forward.
				float[] p = AircraftBuilder.parseFloats(section.values.get("Linkage"), new float[15]);
				route.start = new com.jme3.math.Vector3f(p[0], p[1], p[2]);
				route.end = new com.jme3.math.Vector3f(p[3], p[4], p[5]);
				route.current = new com.jme3.math.Vector3f(p[6], p[7], p[8]);
				route.up = new com.jme3.math.Vector3f(p[9], p[10], p[11]);
				route.forward = new com.jme3.math.Vector3f(p[12], p[13], p[14]);
				route.points = names(section, "Points");
				route.segments = names(section, "Segments");
				route.markers = names(section, "Markers");
				track = route;
			} else {
				net.ZaldeVel.camera.AircraftData data = new net.ZaldeVel.camera.AircraftData();
				data.children = names(section, "Names");
				// visible is true only when Shift is given. A missing Shift leaves position at (0,
				// 0, 0).
				data.visible = section.values.get("Shift") != null;
				data.position = vector(section, "Shift");
				// Both fields refer to the same vector object.
				data.previousPosition = data.position;
				// locked is true only when Pivot is given; the pivot point is kept in velocity.
				data.locked = section.values.get("Pivot") != null;
				data.velocity = vector(section, "Pivot");
				data.upAxis = vector(section, "Axis").normalizeLocal();
				// forwardAxis refers to the same normalized vector object as upAxis.
				data.forwardAxis = data.upAxis;
				track = data;
			}
			// Angle is read in degrees and stored in radians; 90 gives about 1.5708.
			track.startValue = AircraftBuilder.getFloatOrDefault(section.values, "Angle", 0) * com.jme3.math.FastMath.DEG_TO_RAD;
			track.minValue = AircraftBuilder.getFloatOrDefault(section.values, "MinTime", 0);
			// Without these entries, time runs from 0 to 1 over 1 second.
			track.maxValue = AircraftBuilder.getFloatOrDefault(section.values, "MaxTime", 1);
			track.length = AircraftBuilder.getFloatOrDefault(section.values, "Length", 1);
			// Only "true", in any case, turns these on; a missing entry counts as false.
			track.looping = "true".equalsIgnoreCase(section.values.get("Loop"));
			track.pingPong = "true".equalsIgnoreCase(section.values.get("PingPong"));
			track.collectNames = "true".equalsIgnoreCase(section.values.get("CollectNames"));
			tracks[i] = track;
		}
		return tracks;
	}

	private static com.jme3.math.Vector3f vector(AircraftBuilder section, String key)
	{
		String value = section.values.get(key);
		// A missing key gives (0, 0, 0).
		float[] f = value == null ? new float[3] : AircraftBuilder.parseFloats(value, new float[3]);
		return new com.jme3.math.Vector3f(f[0], f[1], f[2]);
	}

	private static Vector names(AircraftBuilder section, String key)
	{
		Vector names = new Vector();
		String value = section.values.get(key);
		if (value != null)
			for (String name : value.split(","))
				names.add(name.trim());
		return names;
	}
}
