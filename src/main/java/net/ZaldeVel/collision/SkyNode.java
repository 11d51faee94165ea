/*
 * Keeps a sky for a jME scene: six textured cube faces, the lights and brightness that go with
 * them, and shadow-topology meshes built from cut-up triangles. loadSkyTextures picks a resolution
 * folder, loads one texture per face and builds a face geometry and material for each. setLighting
 * must run before setLevel, adjustLevel or update, because updateBrightness writes through the
 * light array and into every face material. subdivide cuts triangles along cube edges and corners
 * and stores the pieces in triangles. buildTopology then groups them into meshes under meshRoot,
 * reusing or lazily creating the face materials. Start-point maps from the loader back getPoint
 * and the scale lookups once loadPointMaps has run.
 */
package net.ZaldeVel.collision;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.TextureKey;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.asset.plugins.UrlLocator;
import com.jme3.light.DirectionalLight;
import com.jme3.light.Light;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.VertexBuffer.Type;
import com.jme3.shader.VarType;
import com.jme3.texture.Texture;
import com.jme3.texture.Texture.MinFilter;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import net.ZaldeVel.area.Track;
import net.ZaldeVel.config.SceneConfig;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.math.MemoryGuard;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.mesh.Windsock;
import net.ZaldeVel.throwing.MeshBody;
import net.ZaldeVel.throwing.TerrainBuilder;
import net.ZaldeVel.splash.ProgressListener;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * 
 * Sky container
 *
 */
public final class SkyNode extends Node {

	/**
	 * Supplies the point maps and source map, and computes start positions for ids that have no
	 * entry in a map.
	 */
	private SceneConfig loader;
	private Light[] lights;
	/**
	 * Multiplier applied to the face materials' Brightness in updateBrightness; it is not applied
	 * to the light colours.
	 */
	private float brightness;
	/**
	 * Brightness level in percent, kept within 0..120 by setLevel; the constructor sets 100.
	 */
	private int level;
	private String basePath;
	private String texturePath;
	/**
	 * Unit vector set by setDirection2 and changed in place by rotateDirection; update and
	 * updateLightDirection read it, so it must be set before them.
	 */
	private Vector3f direction;
	/**
	 * Parent of the six face geometries, created on the first loadSkyTextures call and placed in
	 * the Sky bucket.
	 */
	private Node skyRoot;
	/**
	 * Scales the glow that update adds when the camera looks toward the light.
	 */
	private float intensity;
	/**
	 * Angular radius, in radians, of the glow cone that update uses; setLighting derives it from
	 * the fov factor and caps it at 2π/3.
	 */
	private float fovLimit;
	/**
	 * When true, update recomputes glow from the camera direction every frame; when false, update
	 * does nothing.
	 */
	private boolean dynamic;
	private String name;
	/**
	 * Extra brightness fraction that raises the face materials and lowers the light colours;
	 * setLighting and setLevel reset it to 0.
	 */
	private float glow;

	/**
	 * Start points keyed by Short id; the entry under -1 is the fallback for ids that have no
	 * entry.
	 */
	private HashMap pointMap;
	/**
	 * Same layout as pointMap, but used for plane start points and plane scales.
	 */
	private HashMap planePointMap;

	private HashMap sourceMap;
	
	/**
	 * Face textures. They are null until loaded, and become null again when takeTextures hands
	 * them out or disposes them.
	 */
	private Texture plusXTexture;
	private Texture minusXTexture;
	private Texture plusZTexture;
	private Texture minusZTexture;
	private Texture plusYTexture;
	private Texture minusYTexture;
	
	private SimulatorApp viewer;

	/**
	 * Opaque face materials, rebuilt by loadSkyTextures. A face whose texture is missing gets null
	 * here.
	 */
	private Material plusXMaterial;
	private Material minusXMaterial;
	private Material plusZMaterial;
	private Material minusZMaterial;
	private Material plusYMaterial;
	private Material minusYMaterial;
	
	/**
	 * Alpha-blended variants of the face materials, created lazily by buildTopology for
	 * transparent triangles.
	 */
	private Material plusXTransparentMaterial;
	private Material minusXTransparentMaterial;
	private Material plusZTransparentMaterial;
	private Material minusZTransparentMaterial;
	private Material plusYTransparentMaterial;
	private Material minusYTransparentMaterial;
	
	/**
	 * Lazily created invisible material (white, alpha 0) for shadow-receiving caster geometry.
	 */
	private Material overlayMaterial;
	
	/**
	 * Holds decor spatials and the Topo geometries from buildTopology; it is created on first
	 * need.
	 */
	private Node meshRoot;
	/**
	 * Second set of face geometries that share the face materials; built by buildSkyCopy only in
	 * overlay mode.
	 */
	private Node skyCopy;
	private boolean hasSkyCopy;
	
	private TerrainBuilder sourceRef;
	private Vector listeners;
	/**
	 * ShadowTriangle list filled by addFace; the mesh-building methods refer to triangles by their
	 * index in this list.
	 */
	private Vector triangles;
	/**
	 * Parallel to sourceNames: addSourceObject appends to both, so equal indices pair an object
	 * with its name.
	 */
	private Vector sourceObjects;
	private Vector sourceNames;
	/**
	 * Stays -1 until loadSkyTextures records Simulator.currentHeliIndex.
	 */
	private int textureLevel;
	private Windsock outline;

	/**
	 * Creates an instance
	 * @param basePath location for sky source file
	 * @param texturePath location for sky texture
	 * @param viewer main application reference
	 * @param loader main game loader instance
	 */
	public SkyNode(final String basePath, final String texturePath, final SimulatorApp viewer, final SceneConfig loader) {
		// The scene-graph name of the node is basePath; setName below changes only the separate
		// name field.
		super(basePath);
		this.plusXTexture = null;
		this.minusXTexture = null;
		this.plusZTexture = null;
		this.minusZTexture = null;
		this.plusYTexture = null; 
		this.minusYTexture = null;	
		this.plusXMaterial = null;
		this.minusXMaterial = null;
		this.plusZMaterial = null;
		this.minusZMaterial = null;
		this.plusYMaterial = null;
		this.minusYMaterial = null;
		this.plusXTransparentMaterial = null;
		this.minusXTransparentMaterial = null;
		this.plusZTransparentMaterial = null;
		this.minusZTransparentMaterial = null;
		this.plusYTransparentMaterial = null;
		this.minusYTransparentMaterial = null;
		this.overlayMaterial = null;
		// Starts as an empty string, so getSkyName never returns null before setName is called.
		this.name = "";
		this.skyRoot = null;
		this.meshRoot = null;
		this.skyCopy = null;
		this.hasSkyCopy = false;
		this.loader = loader;
		this.basePath = basePath;
		this.texturePath = texturePath;
		this.sourceRef = null;
		this.listeners = new Vector();
		this.sourceObjects = new Vector();
		this.sourceNames = new Vector();
		this.triangles = new Vector();
		this.textureLevel = -1;
		this.outline = null;
		// Reused by updateLightDirection so that no new vector is made on each call.
		this.lightDirection = new com.jme3.math.Vector3f();
		this.level = 100;
		this.brightness = 1;
		// CullHint.Never keeps the sky container from being culled by the camera frustum.
		this.setCullHint(CullHint.Never);
		this.viewer = viewer;
		this.glow = 0;
	}

	/**
	 * Load location and size infos
	 */
	public final void loadPointMaps() {
		// Both maps must be loaded before any getPoint, getPlanePoint or scale lookup, because
		// those methods read them without a null check.
		this.pointMap = loader.reportMissingTag("");
		this.planePointMap = loader.reportMissingTag("Plane");
	}
	
	/**
	 * Load sources
	 */
	public final void loadSourceMap() {
		// Stores the loader's pilot positions; getSourceMap returns this map as is.
		this.sourceMap = loader.getPilotPositions();
	}
	
	/**
	 *  Get light nodes
	 *  @return array with lights
	 */
	public final Light[] getLights() {
		return lights;
	}

	/**
	 * Sets the light configuration for sky
	 * @param lights array of lights
	 * @param brightness general brightness level
	 * @param fov field of view factor
	 * @param multiplier intensity multiplier
	 * @param dynamic do brightness depend on camera orientation
	 */
	public final void setLighting(final Light[] lights, final float brightness, final float fov, final float multiplier, final boolean dynamic) {
		// Holds the array itself and does not copy it; updateBrightness recolours every element,
		// and updateLightDirection expects a DirectionalLight at index 1.
		this.lights = lights;
		this.brightness = brightness;
		this.intensity = multiplier;
		this.dynamic = dynamic;
		this.glow = 0;
		// A non-positive fov is replaced by 0.1 to avoid dividing by zero on the next line.
		this.fovLimit = fov <= 0 ? 0.1f : fov;
		// The result is π/(3·fov) radians. For fov 1 it is π/3 ≈ 1.047; for fov 0.5 it is 2π/3.
		this.fovLimit = 60.0f * FastMath.PI / (180.0f * this.fovLimit);
		// Caps the glow cone at 2π/3, so any fov at or below 0.5, including the 0.1 substitute,
		// gives the same limit.
		if (this.fovLimit > 2.0f*FastMath.PI/3.0f) {
			this.fovLimit = 2.0f*FastMath.PI/3.0f;
		}
	}
	
	/**
	 * Get base path
	 * @return base path string
	 */
	public final String getBasePath() {
		return basePath;
	}
	
	/**
	 * Set name
	 * @param name string
	 */
	public final void setName(final String name) {
		// Overrides the scene-graph setter but stores only this class's field, so getName still
		// returns the constructor's basePath while getSkyName returns this value.
		this.name = name;
	}
	
	/**
	 * Gets name
	 * @return name string
	 */
	public final String getSkyName()  {
		return name;
	}
	
	/**
	 * Get sky texture location
	 * @return texture path string
	 */
	public final String getTexturePath() {
		return texturePath;
	}
	
	/**
	 * Get sky source location
	 * @return AssetPath instance
	 */
	public final AssetPath getLocation() {
		// Returns a new AssetPath on each call, built from the two stored paths.
		return new AssetPath(basePath, texturePath);
	}
	
	/**
	 * Get light direction
	 * @return direction vector
	 */
	public final Vector3f getDirection2() {
		return direction;
	}

	/**
	 * Adjust current level
	 * @param delta how much to adjust
	 * @return actually chosen level
	 */
	public final int adjustLevel(final int delta) {
		// Result is clamped by setLevel. For example, level 115 with delta 10 returns 120, and
		// level 5 with delta -10 returns 0.
		return setLevel(level + delta);
	}

	/**
	 * Set level to value
	 * @param level actual value
	 * @return actual value that has been set
	 */
	public final int setLevel(int level) {
		// Clamps to 0..120 before storing, so values out of range are saturated and no error is
		// raised.
		if (level > 120) {
			level = 120;
		}
		if (level < 0) {
			level = 0;
		}
		this.level = level;
		// Clears glow so the new level shows at once; update raises glow again on its next frame.
		this.glow = 0;
		updateBrightness();
		return level;
	}
	
	/**
	 * Get current level
	 * @return level
	 */
	public final int getLevel() {
		return level;
	}

	/**
	 * Adjusts sky brightness
	 */
	private final void updateBrightness() {
		// Lights get 0.01·(level − 100·glow) per channel, while materials get 0.01·(level +
		// 100·glow)·brightness. For level 100, glow 0.2 and brightness 1, the lights get 0.8 and
		// the materials 1.2.
		for (int i = 0; i < lights.length; i++) {
			lights[i].setColor(new ColorRGBA(0.01f*(level-100*glow), 0.01f*(level-100*glow), 0.01f*(level-100*glow), 1));
		}
		// Null checks skip faces whose texture did not load and transparent variants that
		// buildTopology has not created; these writes also replace the 0.5 that buildTopology
		// gives the transparent variants.
		if (minusXMaterial != null) {
			minusXMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (minusXTransparentMaterial != null) {
			minusXTransparentMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (minusYMaterial != null) {
			minusYMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (minusYTransparentMaterial != null) {
			minusYTransparentMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (minusZMaterial != null) {
			minusZMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (minusZTransparentMaterial != null) {
			minusZTransparentMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (plusXMaterial != null) {
			plusXMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (plusXTransparentMaterial != null) {
			plusXTransparentMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (plusYMaterial != null) {
			plusYMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (plusYTransparentMaterial != null) {
			plusYTransparentMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (plusZMaterial != null) {
			plusZMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
		if (plusZTransparentMaterial != null) {
			plusZTransparentMaterial.setParam("Brightness", VarType.Float, 0.01f*(level+100*glow)*brightness);
		}
	}
	
	/**
	 * Sets light direction from vector
	 * @param direction direction vector
	 */
	public final void setDirection2(final Vector3f direction) {
		// Normalises into a new vector, so the caller's vector is not kept. For example, (3,0,4)
		// gives a squared length of 25 and is stored as (0.6,0,0.8).
		float norma = direction.getX()*direction.getX() + direction.getY()*direction.getY() + direction.getZ()*direction.getZ();
		// A zero vector divides 0 by 0 and yields NaN components.
		this.direction = new Vector3f(direction.getX() / FastMath.sqrt(norma), direction.getY() / FastMath.sqrt(norma), direction.getZ() / FastMath.sqrt(norma));
	}

	/**
	 * Retrieves the default initialization point
	 * @return location vector
	 */
	public final Point3f getDefaultPoint() {
		// The id -1 is the key of the default entry in pointMap.
		return getPoint((short) -1);
	}

	/**
	 * Adjusts light direction 
	 * @param pitch difference
	 * @param roll azimuth difference
	 */
	public final void rotateDirection(final float pitch, final float roll) {
		// Converts the direction to pitch and azimuth, adds the deltas, and rebuilds a unit
		// vector; it writes into the existing vector in place.
		float x = direction.getX();
		float y = direction.getY();
		float z = direction.getZ();
		// Pitch is the elevation from the horizontal xz plane. For (0,-1,0) it is atan2(-1,0) =
		// -π/2.
		float oldPitch = FastMath.atan2(y, FastMath.sqrt(x*x + z*z));
		float oldRoll = FastMath.atan2(x, z);
		float newPitch = oldPitch + pitch;
		float newRoll = oldRoll + roll;
		// Pitch is held in [-π/2, -0.1], so the direction always points downward by at least 0.1
		// rad.
		if (newPitch < -FastMath.PI/2.0f) {
			newPitch = -FastMath.PI/2.0f;
		}
		if (newPitch >= -0.1f) {
			newPitch = -0.1f;
		}
		// Rebuilding from sin and cos gives unit length whatever the length was before. For pitch
		// -π/2 and roll 0 the result is (0,-1,0).
		y = FastMath.sin(newPitch);
		z = FastMath.cos(newPitch)*FastMath.cos(newRoll);
		x = FastMath.cos(newPitch)*FastMath.sin(newRoll);
		direction.setX(x);
		direction.setY(y);
		direction.setZ(z);
	}

	/**
	 * Attach additional node
	 * @param spatial node with additional geometry
	 */
	public final void attachDecor(final Spatial spatial) {
		// Creates meshRoot lazily, the same way buildTopology does, so either method can run
		// first.
		if (meshRoot == null) {
			meshRoot = new Node();
		}
		meshRoot.attachChild(spatial);
	}

	/**
	 * Get attached additional geometry
	 * @return node containing spatials
	 */
	public final Node getDecor() {
		return meshRoot;
	}

	/**
	 * Set source object
	 * @param source wrapped JME spatial
	 */
	public final void setSource(final TerrainBuilder source) {
		this.sourceRef = source;
	}
	
	/**
	 * Get source object
	 * @return wrapped JME node
	 */
	public final Node getSourceRoot() {
		// Returns null when no source has been set, instead of calling through a null reference.
		if (sourceRef == null) {
			return null;
		}
		return sourceRef.getNode();
	}

	/**
	 * Adds listener position
	 * @param location location instance
	 */
	public final void addListener(final MeshBody location) {
		this.listeners.add(location);
	}
	
	/**
	 * Get listener positions
	 * @return Vector of locations
	 */
	public final Vector getListeners() {
		return listeners;
	}

	/**
	 * Adds source object with its name
	 * @param name model name
	 * @param object Track instance
	 */
	public final void addSourceObject(final String name, final Track object) {
		// Appends the object and its name in the same order so the two vectors stay aligned.
		this.sourceObjects.addElement(object);
		this.sourceNames.addElement(name);
	}
	
	/**
	 * Set sky outline data
	 * @param outline sky mesh data
	 */
	public final void setOutline(final Windsock outline) {
		this.outline = outline;
	}
	
	/**
	 * Get sky outline data
	 * @return sky mesh data
	 */
	public final Windsock getOutline() {
		return outline;
	}
	
	/**
	 * Loads sky from six separate textures
	 * @param location location path
	 * @param name sky name
	 * @param offset height offset
	 * @param listener progress bar reference
	 * @param weight portion of progress done
	 * @param view whether to reuse the given textures
	 * @param array textures to reuse
	 * @return true if successful, false otherwise
	 */
	public final boolean loadSkyTextures(final String location, final String name, final float offset,
			final ProgressListener listener, final int weight, final boolean view, final Texture[] array) {
		// Splits location at its last '/'. The directory part, with its trailing slash, is
		// appended to the environments path; if location has no '/', the directory part is empty.
		String path = FilePaths.getEnvironmentsPath() + location.substring(0, location.lastIndexOf("/")+1);
		// Base name for the face files. Each face appends a suffix such as _left and then an
		// extension.
		final String texturePath = location.substring(location.lastIndexOf("/") + 1);
		// Records the resolution preference that was active for this load.
		textureLevel = Simulator.currentHeliIndex;
		// skyRoot is created only once, so the offset argument takes effect only on the first
		// call.
		if (skyRoot == null) {
			skyRoot = new Node();
			skyRoot.setLocalTranslation(0, offset, 0);
			skyRoot.setQueueBucket(Bucket.Sky);
			skyRoot.setCullHint(CullHint.Dynamic);
			attachChild(skyRoot);
		}
		// With view true, the current textures are unlinked without disposal because the caller
		// supplies the replacements; otherwise they are disposed before new ones load.
		takeTextures(view);
		// Removes the old face geometries before new ones are attached, so repeated loads do not
		// stack faces.
		skyRoot.detachAllChildren();
		AssetManager assetManager = FilePaths.getAssetManager();
		// The array order is plusX, plusY, plusZ, minusX, minusY, minusZ, which matches what
		// takeTextures(true) returns.
		if (view) {
			plusXTexture = array[0];
			plusYTexture = array[1];
			plusZTexture = array[2];
			minusXTexture = array[3];
			minusYTexture = array[4];
			minusZTexture = array[5];
		} else {
			// Indices 0, 1 and 2 stand for the 1024, 2048 and 4096 subfolders; currentHeliIndex
			// indexes exists directly, so it must be within 0..2 here.
			String[] folders = new String[3];
			folders[0] = path + "/1024";
			folders[1] = path + "/2048";
			folders[2] = path + "/4096";
			int currentLevel = -1;
			boolean[] exists = new boolean[3];
			for (int i = 0; i < 3; i++) {
				exists[i] = new File(folders[i]).exists();
			}
			// Looks first for the preferred size or the next smaller one. For example, with index
			// 2 and only 2048 present, currentLevel becomes 1.
			for (int i = Simulator.currentHeliIndex; i >= 0; i--) {
				if (exists[i]) {
					currentLevel = i;
					break;
				}
			}
			// Only when nothing at or below the preference exists does the search move upward to
			// larger folders.
			if (currentLevel == -1) {
				for (int i = Simulator.currentHeliIndex+1; i < 3; i++) {
					if (exists[i]) {
						currentLevel = i;
						break;
					}
				}
			}
			// With no folder present, path stays the base directory and the textures are looked up
			// there.
			if (currentLevel >= 0) {
				path = folders[currentLevel];
			}
			// Registered only for this loop; it is unregistered afterwards so later loads do not
			// resolve from this folder.
			assetManager.registerLocator(path, FileLocator.class);
			// path (texture name)
			final String[] paths = new String[6];
			// File order: left, right, front, back, top, bottom. The mapping to faces after the
			// loop depends on this order.
			paths[0] = texturePath + "_left";
			paths[1] = texturePath + "_right";
			paths[2] = texturePath + "_front";
			paths[3] = texturePath + "_back";
			paths[4] = texturePath + "_top";
			paths[5] = texturePath + "_bottom";
			
			final Texture[] textures = new Texture[6];
			
			for (int i = 0; i < 6; i++) {
				// In simple-skybox mode, when the top face (i==4) is reached, the locator moves
				// down one resolution if that folder exists. The path is not switched back, so the
				// bottom face also loads from the smaller folder.
				if (ViewSettings.getInstance().isSimpleSkyBox()) {
					if ((i == 4) && (currentLevel == 2) && exists[1]) {
						assetManager.unregisterLocator(path, FileLocator.class);
						path = folders[1];
						assetManager.registerLocator(path, FileLocator.class);
					}
					if ((i == 4) && (currentLevel == 1) && exists[0]) {
						assetManager.unregisterLocator(path, FileLocator.class);
						path = folders[0];
						assetManager.registerLocator(path, FileLocator.class);
					}
				}
				// Tries .dds first, then .png, then .jpg. Ordinary exceptions are swallowed, which
				// leaves the slot null so the next format is tried.
				try {
					textures[i] = null;
					textures[i] = assetManager.loadTexture(paths[i] + ".dds");
					((DesktopAssetManager) assetManager).clearCache();
					Simulator.runGc();
				} catch (OutOfMemoryError e) {
					MemoryGuard.getInstance().setOutOfMemory(true);
					return false;
				} catch (Exception e) {
				}
				// The png and jpg keys carry the configured anisotropy; the dds load uses the
				// plain name.
				if (textures[i] == null) {
					try {
						textures[i] = null;
						final TextureKey key = new TextureKey(paths[i] + ".png");
						key.setAnisotropy(ViewSettings.getInstance().getAnisotropySamples());
						textures[i] = assetManager.loadTexture(key);
						((DesktopAssetManager) assetManager).clearCache();
						Simulator.runGc();
					} catch (OutOfMemoryError e) {
						MemoryGuard.getInstance().setOutOfMemory(true);
						return false;
					} catch (Exception e) {
					}
				}
				if (textures[i] == null) {
					try {
						final TextureKey key = new TextureKey(paths[i] + ".jpg");
						key.setAnisotropy(ViewSettings.getInstance().getAnisotropySamples());
						textures[i] = assetManager.loadTexture(key);
						((DesktopAssetManager) assetManager).clearCache();
						Simulator.runGc();
					} catch (OutOfMemoryError e) {
						MemoryGuard.getInstance().setOutOfMemory(true);
						return false;
					} catch (Exception e) {
					}
				}
				// Integer division: for weight 10 each face advances by 1, so the total is 6, not
				// 10.
				if (listener != null) {
					listener.advance(weight/6);
				}
			}
			// Unregisters whichever folder is current, which may be the smaller one chosen for the
			// top and bottom faces.
			assetManager.unregisterLocator(path, FileLocator.class);
			((DesktopAssetManager) assetManager).clearCache();
			int count = 0;
			// Each loaded face is clamped at its edges and sampled without mipmaps; missing faces
			// are only counted out.
			for (int i = 0; i < 6; i++) {
				if (textures[i] != null) {
					textures[i].setMinFilter(MinFilter.BilinearNoMipMaps);
					textures[i].setWrap(Texture.WrapMode.EdgeClamp);
					count++;
				}
			}
			// A sky whose name argument starts with SkyBox needs at least five loaded faces, or
			// the load fails. In that case no face geometry is built.
			if (name.startsWith("SkyBox") && (count <= 4)) {
				return false;
			}
			
			// Maps files to faces: right to +X, left to −X, top to +Y, bottom to −Y, front to +Z,
			// back to −Z.
			plusXTexture = textures[1];
			minusXTexture = textures[0];
			plusYTexture = textures[4];
			minusYTexture = textures[5];
			plusZTexture = textures[2];
			minusZTexture = textures[3];
		}
		// plus x
		if (plusXTexture != null) {
			// Each face is a PrimitiveMesh of size 50 along its axis direction. Faces without a
			// texture get no geometry, and their material is set to null.
			final Geometry geometry = new Geometry("SkyPlusX", new PrimitiveMesh(50, Direction.X_PLUS));
			// The material definition is loaded only while a UrlLocator built from the URL of the
			// /splashscreen.png resource is registered; that locator is removed right afterwards.
			assetManager.registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			plusXMaterial = new Material(assetManager, "SkyPlusX.j3md");
			assetManager.unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			((DesktopAssetManager) assetManager).clearCache();
			plusXMaterial.setTexture("Texture", plusXTexture);
			// A Brightness of 1 is a starting value; the next updateBrightness call replaces it.
			plusXMaterial.setFloat("Brightness", 1);
			geometry.setMaterial(plusXMaterial);
			skyRoot.attachChild(geometry);
		} else {
			plusXMaterial = null;
		}
		// minus x
		if (minusXTexture != null) {
			final Geometry geometry = new Geometry("SkyMinusX", new PrimitiveMesh(50, Direction.X_MINUS));
			assetManager.registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			minusXMaterial = new Material(assetManager, "SkyMinusX.j3md");
			assetManager.unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			((DesktopAssetManager) assetManager).clearCache();
			minusXMaterial.setTexture("Texture", minusXTexture);
			minusXMaterial.setFloat("Brightness", 1);
			geometry.setMaterial(minusXMaterial);
			skyRoot.attachChild(geometry);
		} else {
			minusXMaterial = null;
		}
		// plus z
		if (plusZTexture != null) {
			final Geometry geometry = new Geometry("SkyPlusZ", new PrimitiveMesh(50, Direction.Z_PLUS));
			assetManager.registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			plusZMaterial = new Material(assetManager, "SkyPlusZ.j3md");
			assetManager.unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			((DesktopAssetManager) assetManager).clearCache();
			plusZMaterial.setTexture("Texture", plusZTexture);
			plusZMaterial.setFloat("Brightness", 1);
			geometry.setMaterial(plusZMaterial);
			skyRoot.attachChild(geometry);
		} else {
			plusZMaterial = null;
		}
		// minus z
		if (minusZTexture != null) {
			final Geometry geometry = new Geometry("SkyMinusZ", new PrimitiveMesh(50, Direction.Z_MINUS));
			assetManager.registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			minusZMaterial = new Material(assetManager, "SkyMinusZ.j3md");
			assetManager.unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			((DesktopAssetManager) assetManager).clearCache();
			minusZMaterial.setTexture("Texture", minusZTexture);
			minusZMaterial.setFloat("Brightness", 1);
			geometry.setMaterial(minusZMaterial);
			skyRoot.attachChild(geometry);
		} else {
			minusZMaterial = null;
		}
		// plus y
		if (plusYTexture != null) {
			final Geometry geometry = new Geometry("SkyPlusY", new PrimitiveMesh(50, Direction.Y_PLUS));
			assetManager.registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			plusYMaterial = new Material(assetManager, "SkyPlusY.j3md");
			assetManager.unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			((DesktopAssetManager) assetManager).clearCache();
			plusYMaterial.setTexture("Texture", plusYTexture);
			plusYMaterial.setFloat("Brightness", 1);
			geometry.setMaterial(plusYMaterial);
			skyRoot.attachChild(geometry);
		} else {
			plusYMaterial = null;
		}
		// minus y
		if (minusYTexture != null) {
			final Geometry geometry = new Geometry("SkyPlusY", new PrimitiveMesh(50, Direction.Y_MINUS));
			assetManager.registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			minusYMaterial = new Material(assetManager, "SkyMinusY.j3md");
			assetManager.unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
			minusYMaterial.setTexture("Texture", minusYTexture);
			minusYMaterial.setFloat("Brightness", 1);
			geometry.setMaterial(minusYMaterial);
			skyRoot.attachChild(geometry);
		} else {
			minusYMaterial = null;
		}
		// True means the method did not abort; some faces may still be missing when the name does
		// not start with SkyBox.
		return true;
	}
	
	/**
	 * Cube edge points
	 */
	private static float[] CUBE_VERTICES = new float[] {
		0, -1, -1,
		0, 1, -1,
		0, 1, 1,
		0, -1, 1,
		-1, 0, -1,
		-1, 0, 1,
		1, 0, -1,
		1, 0, 1,
		-1, -1, 0,
		-1, 1, 0,
		1, -1, 0,
		1, 1, 0
	};

	/**
	 * Cube edge directions
	 */
	private static float[] CUBE_UVS = new float[] {
		1, 0, 0,
		1, 0, 0,
		1, 0, 0,
		1, 0, 0,
		0, 1, 0,
		0, 1, 0,
		0, 1, 0,
		0, 1, 0,
		0, 0, 1,
		0, 0, 1,
		0, 0, 1,
		0, 0, 1
	};

	/**
	 * Splits a triangle at the cube edges and corners before adding the pieces
	 * @param v1 3D vector coordinates
	 * @param v2 3D vector coordinates
	 * @param v3 3D vector coordinates
	 * @param alpha alpha value
	 * @param epsilon tolerance
	 * @param fromReceiver originates from a receiver
	 * @param fromCaster originates from a caster
	 * @param forcePlaneSubdivide whether to split at cube corners
	 * @param forceCubeAndPlaneSubdivide whether to split at on-plane edge hits
	 */
	public final void subdivide(Tuple3f v1, Tuple3f v2, Tuple3f v3, final float alpha,
			float epsilon, final boolean fromReceiver, final boolean fromCaster, boolean forcePlaneSubdivide, boolean forceCubeAndPlaneSubdivide) {
		// The labelled loop handles one piece of each cut in place by reassigning v1 to v3 and
		// continuing, while the other pieces recurse. Only pieces that reach the end pass to
		// addFace.
		subdivisionLoop:
		while (true) {
			// Pieces with an area below 0.01 are dropped without adding a face.
			if (GeometryMath.triangleAreaPooled(v1, v2, v3) < 0.01) {
				return;
			}
			// The slicer holds the cut points; getPoint(0) and getPoint(1) are read right after
			// the test that found them.
			final TriangleSlicer slicer = new TriangleSlicer();
			final Tuple3f wv = Tuple3f.fromPool();
			final Tuple3f wt = Tuple3f.fromPool();
			// Tests the triangle against the 12 cube-edge lines. A hit splits it in two at the hit
			// point, and both halves then go on to the corner test, with the edge test turned off.
			if (forceCubeAndPlaneSubdivide) {
				for (int i = 0; i < 12; i++) {
					// CUBE_VERTICES gives a point on each of the 12 edges of the cube [-1,1]³, and
					// CUBE_UVS gives that edge's axis direction. For example, entry 0 is the line
					// through (0,-1,-1) along x.
					wv.set(CUBE_VERTICES[3 * i], CUBE_VERTICES[3 * i + 1], CUBE_VERTICES[3 * i + 2]);
					wt.set(CUBE_UVS[3 * i], CUBE_UVS[3 * i + 1], CUBE_UVS[3 * i + 2]);
					// The pooled vectors go back to the pool before the branch continues, because
					// the continued loop takes fresh ones.
					if (slicer.sectionTriangle(v1, v2, v3, wv, wt, epsilon)) {
						Tuple3f.toPool(wv);
						Tuple3f.toPool(wt);
						// Which vertex lies on the plane decides how the two halves are formed
						// around the cut point.
						if (slicer.isFirstOnPlane()) {
							subdivide(v1, v2, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, true, false);
							v2 = v3;
							v3 = slicer.getPoint(0);
							forceCubeAndPlaneSubdivide = false;
							forcePlaneSubdivide = true;
							continue subdivisionLoop;
						} else if (slicer.isSecondOnPlane()) {
							subdivide(v1, v2, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, true, false);
							v1 = v3;
							v3 = slicer.getPoint(0);
							forceCubeAndPlaneSubdivide = false;
							forcePlaneSubdivide = true;
							continue subdivisionLoop;
						} else {
							subdivide(v3, v2, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, true, false);
							v2 = v3;
							v3 = slicer.getPoint(0);
							forceCubeAndPlaneSubdivide = false;
							forcePlaneSubdivide = true;
							continue subdivisionLoop;
						}
					}
				}
			}
			Tuple3f.toPool(wv);
			Tuple3f.toPool(wt);
			// Tests rays toward the 8 cube corners. A hit fans the triangle into three pieces
			// around the hit point, and each piece is refined again.
			if (forcePlaneSubdivide) {
				Tuple3f wi = Tuple3f.fromPool();
				for (int i = 0; i < 8; i++) {
					// The corner signs come from the bits of i. For example, i = 5 (binary 101)
					// gives (1,-1,1).
					wi.set(-1+2*(i & 1), -1+2*((i >> 1) & 1), -1+2*((i >> 2) & 1));
					if (slicer.rayHitsTriangle(v1, v2, v3, epsilon, wi)) {
						final Tuple3f p = slicer.getPoint(0);
						// The three recursive calls cover the edges v1v2, v2v3 and v3v1, each
						// joined to the hit point, and the original triangle is not kept.
						subdivide(v1, v2, p, alpha, epsilon, fromReceiver, fromCaster, true, false);
						subdivide(v2, v3, p, alpha, epsilon, fromReceiver, fromCaster, true, false);
						subdivide(v3, v1, p, alpha, epsilon, fromReceiver, fromCaster, true, false);
						Tuple3f.toPool(wi);
						return;
					}
				}
				Tuple3f.toPool(wi);
			}
			Tuple3f wi = Tuple3f.fromPool();
			Tuple3f wj = Tuple3f.fromPool();
			// Final pass: the same edge lines are tested with computeSection. Its result is the
			// number of triangle edges crossed, which selects a split into two or three pieces.
			for (int i = 0; i < 12; i++) {
				wi.set(CUBE_VERTICES[3 * i], CUBE_VERTICES[3 * i + 1], CUBE_VERTICES[3 * i + 2]);
				wj.set(CUBE_UVS[3 * i], CUBE_UVS[3 * i + 1], CUBE_UVS[3 * i + 2]);
				final int id = slicer.computeSection(v1, v2, v3, wi, wj, epsilon);
				// One crossed edge: one half recurses and the other continues the loop. When none
				// of the hit flags is set, the triangle is dropped.
				if (id == 1) {
					Tuple3f.toPool(wi);
					Tuple3f.toPool(wj);
					if (slicer.isFirstHit()) {
						subdivide(v1, v3, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, false, false);
						v1 = v2;
						v2 = v3;
						v3 = slicer.getPoint(0);
						forceCubeAndPlaneSubdivide = false;
						forcePlaneSubdivide = false;
						continue subdivisionLoop;
					} else if (slicer.isSecondHit()) {
						subdivide(v2, v1, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, false, false);
						v2 = v1;
						v1 = v3;
						v3 = slicer.getPoint(0);
						forceCubeAndPlaneSubdivide = false;
						forcePlaneSubdivide = false;
						continue subdivisionLoop;
					} else if (slicer.isThirdHit()) {
						subdivide(v3, v2, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, false, false);
						v3 = slicer.getPoint(0);
						forceCubeAndPlaneSubdivide = false;
						forcePlaneSubdivide = false;
						continue subdivisionLoop;
					} else {
						return;
					}
				} else if (id == 2) {
					Tuple3f.toPool(wi);
					Tuple3f.toPool(wj);
					if (slicer.isFirstHit() && slicer.isThirdHit()) {
						subdivide(v1, slicer.getPoint(0), slicer.getPoint(1), alpha, epsilon, fromReceiver, fromCaster, false, false);
						subdivide(v2, v3, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, false, false);
						v1 = v3;
						v2 = slicer.getPoint(0);
						v3 = slicer.getPoint(1);
						forceCubeAndPlaneSubdivide = false;
						forcePlaneSubdivide = false;
						continue subdivisionLoop;
					} else if (slicer.isSecondHit() && slicer.isThirdHit()) {
						subdivide(v3, slicer.getPoint(0), slicer.getPoint(1), alpha, epsilon, fromReceiver, fromCaster, false, false);
						subdivide(v1, v2, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, false, false);
						v2 = slicer.getPoint(0);
						v3 = slicer.getPoint(1);
						forceCubeAndPlaneSubdivide = false;
						forcePlaneSubdivide = false;
						continue subdivisionLoop;
					} else if (slicer.isFirstHit() && slicer.isSecondHit()) {
						subdivide(v2, slicer.getPoint(0), slicer.getPoint(1), alpha, epsilon, fromReceiver, fromCaster, false, false);
						subdivide(v1, v3, slicer.getPoint(0), alpha, epsilon, fromReceiver, fromCaster, false, false);
						v1 = v3;
						v2 = slicer.getPoint(0);
						v3 = slicer.getPoint(1);
						forceCubeAndPlaneSubdivide = false;
						forcePlaneSubdivide = false;
						continue subdivisionLoop;
					}
				}
			}
			Tuple3f.toPool(wi);
			Tuple3f.toPool(wj);
			// Only pieces that no edge line crosses reach this point and are stored.
			addFace(v1, v2, v3, alpha, epsilon, fromReceiver, fromCaster);
			return;
		}
		
	}
	
	/**
	 * Adds triangle to shadow topology
	 * @param v1 3D vector coordinates
	 * @param v2 3D vector coordinates
	 * @param v3 3D vector coordinates
	 * @param alpha alpha value
	 * @param epsilon tolerance
	 * @param fromReceiver originates from a receiver
	 * @param fromCaster originates from a caster
	 */
	public final void addFace(final Tuple3f v1, final Tuple3f v2, final Tuple3f v3, final float alpha,
			final float epsilon, final boolean fromReceiver, final boolean fromCaster) {
		// The new triangle's index in triangles is how collectTriangles and buildMesh refer to it
		// later.
		triangles.add(new ShadowTriangle(v1, v2, v3, alpha, epsilon, fromReceiver, fromCaster));
	}
	
	/**
	 * Gets overlay material
	 * @return material instance
	 */
	public final Material getOverlayMaterial() {
		// Built once and shared by every call. Colour alpha 0 with alpha blending and no depth
		// write makes the geometry invisible, while it can still be given a shadow mode.
		if (overlayMaterial == null) {
			overlayMaterial = new Material(FilePaths.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
			overlayMaterial.setColor("Color", new ColorRGBA(1, 1, 1, 0));
			overlayMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
			overlayMaterial.getAdditionalRenderState().setDepthWrite(false);
		}
		return overlayMaterial;
	}
	
	/**
	 * Find triangles matching given criteria
	 * @param fromCaster originated from a caster triangle
	 * @param ignoreOpaque only transparent triangles if true, only opaque ones otherwise
	 * @param fromReceiver originated from a receiver triangle
	 * @param direction normal direction (null if matter of indifference)
	 * @return Vector of matching triangles
	 */
	private Vector findTriangles(final boolean fromCaster, final boolean ignoreOpaque, final boolean fromReceiver, final Direction direction) {
		// Starts from an empty vector; collectTriangles can instead append to one that already
		// holds matches.
		return collectTriangles(new Vector(), fromCaster, ignoreOpaque, fromReceiver, direction);
	}
	
	/**
	 * Collect triangles matching given criteria
	 * @param vector Vector of triangle indices
	 * @param fromCaster originated from a caster triangle
	 * @param ignoreOpaque only transparent triangles if true, only opaque ones otherwise
	 * @param fromReceiver originated from a receiver triangle
	 * @param direction normal direction (null if matter of indifference)
	 * @return Vector of matching triangles
	 */
	private Vector collectTriangles(final Vector vector, final boolean fromCaster, final boolean ignoreOpaque, final boolean fromReceiver, final Direction direction) {
		// A triangle must match the caster flag, the opacity class, the receiver flag and, when
		// one is given, the facing direction.
		for (int i = 0; i < triangles.size(); i++) {
			final ShadowTriangle triangle = (ShadowTriangle) triangles.get(i);
			if (fromCaster == triangle.shadowCaster) {
				// Alpha 1 or above counts as opaque. With ignoreOpaque true only alpha < 1 passes,
				// and with false only alpha ≥ 1.
				if (ignoreOpaque && triangle.alpha >= 1) {
					continue;
				}
				if (!ignoreOpaque && triangle.alpha < 1) {
					continue;
				}
				if (fromReceiver == triangle.shadowReceiver) {
					if ((direction != null) && (direction != triangle.facing)) {
						continue;
					}
					// Autoboxes the index into an Integer, which buildMesh casts back.
					vector.add(i);
				}
			}
		}
		return vector;
	}
	
	/**
	 * Build a mesh with given triangles
	 * @param indices vector of triangle indices
	 * @return triangle mesh structure
	 */
	private Mesh buildMesh(final Vector indices) {
		// Returns null for an empty list; the callers here build a mesh only when the list is not
		// empty.
		final int count = indices.size();
		if (count == 0) {
			return null;
		}
		final Mesh mesh = new Mesh();
		// Non-indexed layout with 9 floats per triangle. For 2 triangles that is 18 positions and
		// indices 0..5.
		final float[] positions = new float[count*9];
		for (int i = 0; i < count; i++) {
			final float[] coords = ((ShadowTriangle) triangles.get((Integer) indices.get(i))).getCoords();
			for (int j = 0; j < 9; j++) {
				positions[i * 9 + j] = coords[j];
			}
		}
		mesh.setBuffer(Type.Position, 3, positions);
		// Indices are shorts, so a mesh can take at most 10922 triangles (32767 / 3).
		final short[] indexes = new short[3*count];
		for (short i = 0; i < 3*count; i++) {
			indexes[i] = i;
		}
		mesh.setBuffer(Type.Index, 3, indexes);
		mesh.updateBound();
		return mesh;
	}
	
	/**
	 * Build mesh topologies
	 */
	public final void buildTopology() {
		// Lazy creation here and in attachDecor lets the two methods run in either order.
		if (meshRoot == null) {
			meshRoot = new Node();
		}
		Vector vector;
		// Caster triangles that are also receivers are gathered, transparent ones first and opaque
		// ones appended to the same vector. Caster triangles that do not receive get no geometry
		// from this method.
		Vector vector2 = findTriangles(true, true, true, null);
		if ((vector = collectTriangles(vector2, true, false, true, null)).size() > 0) {
			final Mesh mesh = buildMesh(vector);
			final Geometry geometry = new Geometry("Topo", mesh);
			final Material material = getOverlayMaterial();
			// These go in one invisible overlay geometry that receives shadows, in the transparent
			// bucket.
			geometry.setQueueBucket(Bucket.Transparent);
			geometry.setShadowMode(ShadowMode.Receive);
			geometry.setMaterial(material);
			geometry.updateGeometricState();
			meshRoot.attachChild(geometry);
		}
		// i selects opaque (0) or transparent (1), and j selects non-receiver (0) or receiver (1).
		// Each non-empty combination with a direction becomes its own geometry.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				for (final Direction direction : Direction.values()) {
					if ((vector = findTriangles(false, i == 1, j == 1, direction)).size() > 0) {
						final Mesh mesh = buildMesh(vector);
						final Geometry geometry = new Geometry("Topo", mesh);
						TrackRenderer.getPlayerHeight();
						Material material;
						// Opaque pieces reuse the face material loaded by loadSkyTextures;
						// transparent pieces use a per-face alpha-blended variant.
						boolean transparent = i == 1;
						Material material2;
						Direction direction2 = direction;
						SkyNode skyNode = this;
						switch (direction2) {
							case X_MINUS: {
								if (!transparent) {
									material2 = skyNode.minusXMaterial;
								} else {
									// Each transparent variant is created on first need and cached
									// in its field, so later calls reuse it.
									if (skyNode.minusXTransparentMaterial == null) {
										FilePaths.getAssetManager().registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										skyNode.minusXTransparentMaterial = new Material(FilePaths.getAssetManager(), "SkyMinusXTransparent.j3md");
										FilePaths.getAssetManager().unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										((DesktopAssetManager) FilePaths.getAssetManager()).clearCache();
										skyNode.minusXTransparentMaterial.setTexture("Texture", skyNode.minusXTexture);
										// This 0.5 lasts only until the next updateBrightness
										// call, which writes the level-based value into the
										// transparent variants too.
										skyNode.minusXTransparentMaterial.setFloat("Brightness", 0.5f);
										skyNode.minusXTransparentMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
										skyNode.minusXTransparentMaterial.getAdditionalRenderState().setDepthWrite(false);
									}
									material2 = skyNode.minusXTransparentMaterial;
								}
								break;
							}
							case X_PLUS: {
								if (!transparent) {
									material2 = skyNode.plusXMaterial;
								} else {
									if (skyNode.plusXTransparentMaterial == null) {
										FilePaths.getAssetManager().registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										skyNode.plusXTransparentMaterial = new Material(FilePaths.getAssetManager(), "SkyPlusXTransparent.j3md");
										FilePaths.getAssetManager().unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										((DesktopAssetManager) FilePaths.getAssetManager()).clearCache();
										skyNode.plusXTransparentMaterial.setTexture("Texture", skyNode.plusXTexture);
										skyNode.plusXTransparentMaterial.setFloat("Brightness", 0.5f);
										skyNode.plusXTransparentMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
										skyNode.plusXTransparentMaterial.getAdditionalRenderState().setDepthWrite(false);
									}
									material2 = skyNode.plusXTransparentMaterial;
								}
								break;
							}
							case Y_MINUS: {
								if (!transparent) {
									material2 = skyNode.minusYMaterial;
								} else {
									if (skyNode.minusYTransparentMaterial == null) {
										FilePaths.getAssetManager().registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										skyNode.minusYTransparentMaterial = new Material(FilePaths.getAssetManager(), "SkyMinusYTransparent.j3md");
										FilePaths.getAssetManager().unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										((DesktopAssetManager) FilePaths.getAssetManager()).clearCache();
										skyNode.minusYTransparentMaterial.setTexture("Texture", skyNode.minusYTexture);
										skyNode.minusYTransparentMaterial.setFloat("Brightness", 0.5f);
										skyNode.minusYTransparentMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
										skyNode.minusYTransparentMaterial.getAdditionalRenderState().setDepthWrite(false);
									}
									material2 = skyNode.minusYTransparentMaterial;
								}
								break;
							}
							case Y_PLUS: {
								if (!transparent) {
									material2 = skyNode.plusYMaterial;
								} else {
									if (skyNode.plusYTransparentMaterial == null) {
										FilePaths.getAssetManager().registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										skyNode.plusYTransparentMaterial = new Material(FilePaths.getAssetManager(), "SkyPlusYTransparent.j3md");
										FilePaths.getAssetManager().unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										((DesktopAssetManager) FilePaths.getAssetManager()).clearCache();
										skyNode.plusYTransparentMaterial.setTexture("Texture", skyNode.plusYTexture);
										skyNode.plusYTransparentMaterial.setFloat("Brightness", 0.5f);
										skyNode.plusYTransparentMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
										skyNode.plusYTransparentMaterial.getAdditionalRenderState().setDepthWrite(false);
									}
									material2 = skyNode.plusYTransparentMaterial;
								}
								break;
							}
							case Z_MINUS: {
								if (!transparent) {
									material2 = skyNode.minusZMaterial;
								} else {
									if (skyNode.minusZTransparentMaterial == null) {
										FilePaths.getAssetManager().registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										skyNode.minusZTransparentMaterial = new Material(FilePaths.getAssetManager(), "SkyMinusZTransparent.j3md");
										FilePaths.getAssetManager().unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										((DesktopAssetManager) FilePaths.getAssetManager()).clearCache();
										skyNode.minusZTransparentMaterial.setTexture("Texture", skyNode.minusZTexture);
										skyNode.minusZTransparentMaterial.setFloat("Brightness", 0.5f);
										skyNode.minusZTransparentMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
										skyNode.minusZTransparentMaterial.getAdditionalRenderState().setDepthWrite(false);
									}
									material2 = skyNode.minusZTransparentMaterial;
								}
								break;
							}
							// The default branch gives a null material to any Direction value that
							// the listed cases do not cover.
							default: {
								material2 = null;
								break;
							}
							case Z_PLUS: {
								if (!transparent) {
									material2 = skyNode.plusZMaterial;
								} else {
									if (skyNode.plusZTransparentMaterial == null) {
										FilePaths.getAssetManager().registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										skyNode.plusZTransparentMaterial = new Material(FilePaths.getAssetManager(), "SkyPlusZTransparent.j3md");
										FilePaths.getAssetManager().unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
										((DesktopAssetManager) FilePaths.getAssetManager()).clearCache();
										skyNode.plusZTransparentMaterial.setTexture("Texture", skyNode.plusZTexture);
										skyNode.plusZTransparentMaterial.setFloat("Brightness", 0.5f);
										skyNode.plusZTransparentMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
										skyNode.plusZTransparentMaterial.getAdditionalRenderState().setDepthWrite(false);
									}
									material2 = skyNode.plusZTransparentMaterial;
								}
								break;
							}
						}
						material = material2;
					
						// Transparent geometries go into the transparent bucket so they render
						// after the opaque ones.
						if (i == 1) {
							geometry.setQueueBucket(Bucket.Transparent);
						}
						// Only the receiver group (j == 1) is set to receive shadows.
						if (j == 1) {
							geometry.setShadowMode(ShadowMode.Receive);
						}
						geometry.setMaterial(material);
						geometry.updateGeometricState();
						meshRoot.attachChild(geometry);
					}
				}
			}
		}
	}

	/**
	 * Translate sky node to new location
	 * @param point translation vector
	 */
	public final void setSkyTranslation(final Point3f point) {
		// Has no effect until loadSkyTextures has created skyRoot.
		if (skyRoot != null) {
			skyRoot.setLocalTranslation(point.getX(), point.getY(), point.getZ());
		}
	}

	/**
	 * Translate sky copy node to new location
	 * @param point translation vector
	 */
	public final void setCopyTranslation(final Point3f point) {
		if (skyCopy != null) {
			skyCopy.setLocalTranslation(point.getX(), point.getY(), point.getZ());
		}
	}
	
	/**
	 * Get current texture level
	 * @return texture level
	 */
	public final int getTextureLevel() {
		// Holds the currentHeliIndex value recorded at the last load, or -1.
		return textureLevel;
	}
	
	/**
	 * Take sky textures for reuse, or dispose them
	 * @param isView whether the textures are handed over instead of disposed
	 * @return array of textures if handed over, null otherwise
	 */
	public final Texture[] takeTextures(final boolean isView) {
		// Hands over or disposes the six textures. In both cases the fields are null afterwards.
		Texture[] ret = null;
		// Hand-over returns them in the order plusX, plusY, plusZ, minusX, minusY, minusZ, which
		// loadSkyTextures expects for its reuse array; nothing is disposed in this path.
		if (isView) {
			ret = new Texture[6];
			ret[0] = plusXTexture;
			ret[1] = plusYTexture;
			ret[2] = plusZTexture;
			ret[3] = minusXTexture;
			ret[4] = minusYTexture;
			ret[5] = minusZTexture;
			plusXTexture = null;
			plusYTexture = null;
			plusZTexture = null;
			minusXTexture = null;
			minusYTexture = null;
			minusZTexture = null;
		} else {
			// Disposes each loaded texture's image; null faces are skipped.
			if (plusXTexture != null) {
				plusXTexture.getImage().dispose();
				plusXTexture = null;
			}
			if (plusYTexture != null) {
				plusYTexture.getImage().dispose();
				plusYTexture = null;
			}
			if (plusZTexture != null) {
				plusZTexture.getImage().dispose();
				plusZTexture = null;
			}
			if (minusXTexture != null) {
				minusXTexture.getImage().dispose();
				minusXTexture = null;
			}
			if (minusYTexture != null) {
				minusYTexture.getImage().dispose();
				minusYTexture = null;
			}
			if (minusZTexture != null) {
				minusZTexture.getImage().dispose();
				minusZTexture = null;
			}
			// Requests a collection after disposal to release memory before new textures are
			// loaded.
			Simulator.runGc();
		}
		return ret;
	}
	
	/**
	 * Update sky brightness with latest time per frame difference
	 * @param tpf time per frame
	 */
	public final void update(final float tpf) {
		// Needs direction to be set, and camera direction and light direction to be unit length so
		// the dot product stays within acos's range.
		if (dynamic) {
			final com.jme3.math.Vector3f direction3 = viewer.getCamera().getDirection();
			// Dot product of the camera direction and the light direction.
			final float dot = direction3.getX()*direction.getX() + direction3.getY()*direction.getY() + direction3.getZ()*direction.getZ();
			// relAngle is 0 when the camera looks straight against the light direction (dot −1)
			// and π when it looks along it.
			final float relAngle = FastMath.PI - FastMath.acos(dot);
			float currentGlow = 0;
			// Glow is produced only inside the fovLimit cone and only when level is above 50.
			if (relAngle < fovLimit) {
				// For intensity 1 and level 100: at relAngle 0 the glow is 1.0, and at relAngle
				// fovLimit/2 it is 0.5.
				if (level > 50) {
					currentGlow = intensity*level*0.01f*(1.0f - relAngle / fovLimit);
				}
			}
			// Glow rises to a higher target at once but falls toward a lower one at rate 2·tpf. At
			// tpf 0.016 it covers 3.2% of the gap each frame.
			if (currentGlow > glow) {
				glow = currentGlow;
			} else {
				glow = glow + 2.0f * tpf * (currentGlow - glow);
			}
			// Keeps glow non-negative; this matters when a large tpf makes the step overshoot
			// below the target.
			if (glow < 0) {
				glow = 0;
			}
			// Pushes the new glow into the light colours and the face materials every frame in
			// dynamic mode.
			updateBrightness();
		}
	}
	
	private com.jme3.math.Vector3f lightDirection; 
	
	/**
	 * Update directional light direction
	 */
	public final void updateLightDirection() {
		// Requires direction to be set and lights[1] to be a DirectionalLight; otherwise the cast
		// fails.
		lightDirection.set(this.direction.getX(), this.direction.getY(), this.direction.getZ());
		((DirectionalLight) lights[1]).setDirection(lightDirection);
	}
	
	/**
	 * Create sky copy node
	 */
	public final void buildSkyCopy() {
		// The flag is cleared first, so it is true only if at least one face is actually added
		// below.
		hasSkyCopy = false;
		// Outside overlay mode the copy is discarded and no geometry is built.
		if (!TrackRenderer.isOverlay()) {
			skyCopy = null;
			return;
		}
		// The copy is not translated here; setCopyTranslation positions it.
		skyCopy = new Node();
		skyCopy.setQueueBucket(Bucket.Sky);
		skyCopy.setCullHint(CullHint.Dynamic);
		// plus x
		if (plusXTexture != null) {
			final Geometry geometry = new Geometry("SkyPlusX", new PrimitiveMesh(50, Direction.X_PLUS));
			// Uses the same material instances as skyRoot, so brightness changes reach the copy as
			// well.
			geometry.setMaterial(plusXMaterial);
			skyCopy.attachChild(geometry);
			hasSkyCopy = true;
		}
		// minus x
		if (minusXTexture != null) {
			final Geometry geometry = new Geometry("SkyMinusX", new PrimitiveMesh(50, Direction.X_MINUS));
			geometry.setMaterial(minusXMaterial);
			skyCopy.attachChild(geometry);
			hasSkyCopy = true;
		}
		// plus z
		if (plusZTexture != null) {
			final Geometry geometry = new Geometry("SkyPlusZ", new PrimitiveMesh(50, Direction.Z_PLUS));
			geometry.setMaterial(plusZMaterial);
			skyCopy.attachChild(geometry);
			hasSkyCopy = true;
		}
		// minus z
		if (minusZTexture != null) {
			final Geometry geometry = new Geometry("SkyMinusZ", new PrimitiveMesh(50, Direction.Z_MINUS));
			geometry.setMaterial(minusZMaterial);
			skyCopy.attachChild(geometry);
			hasSkyCopy = true;
		}
		// plus y
		if (plusYTexture != null) {
			final Geometry geometry = new Geometry("SkyPlusY", new PrimitiveMesh(50, Direction.Y_PLUS));
			geometry.setMaterial(plusYMaterial);
			skyCopy.attachChild(geometry);
			hasSkyCopy = true;
		}
		// minus y
		if (minusYTexture != null) {
			final Geometry geometry = new Geometry("SkyMinusY", new PrimitiveMesh(50, Direction.Y_MINUS));
			geometry.setMaterial(minusYMaterial);
			skyCopy.attachChild(geometry);
			hasSkyCopy = true;
		}
		// A copy with no faces is not kept, so getSkyCopy returns null in that case.
		if (!hasSkyCopy) {
			skyCopy = null;
		}
	}

	/**
	 * Determine whether a copy is attached
	 * @return true if instance is attached, false otherwise
	 */
	public final boolean hasSkyCopyFlag() {
		return hasSkyCopy;
	}
	
	/**
	 * Clears sky copy and all the geometry inside
	 */
	public final void clearSkyCopy() {
		// Drops the reference only; the geometries stay in whatever scene-graph parent holds them.
		hasSkyCopy = false;
		skyCopy = null;
	}
	
	/**
	 * Get sky copy
	 * @return node instance, null if none attached
	 */
	public final Node getSkyCopy() {
		return skyCopy;
	}
	
	/**
	 * Get source objects
	 * @return Vector of Track instances
	 */
	public final Vector getSourceObjects() {
		return sourceObjects;
	}
	
	/**
	 * Retrieve model names
	 * @return Vector of strings
	 */
	public final Vector getSourceNames() {
		return sourceNames;
	}
	
	/**
	 * Get source geometry
	 * @return wrapped JME geometry
	 */
	public final TerrainBuilder getSource() {
		return sourceRef;
	}

	/**
	 * Retrieves initialization point 
	 * @param id point id
	 * @return location vector
	 */
	public final Point3f getPoint(short id) {
		// The short id is boxed to Short, so keys stored as another number type will not match.
		// Ids without a key fall back to the loader.
		if (pointMap.containsKey(id)) {
			return new Point3f(((SurfaceDescriptor) pointMap.get(id)).values);
		} else {
			// The loader computes the missing point from the default entry under -1; the point is
			// not added to the map.
			SurfaceDescriptor point = loader.computeStartPosition(id, (SurfaceDescriptor) pointMap.get((short) -1));
			return new Point3f(point.values);
		}
	}

	/**
	 * Retrieve starting point for planes
	 * @param id point id
	 * @return point 
	 */
	public final Point3f getPlanePoint(short id) {
		// Same lookup and fallback as getPoint, applied to the plane map.
		if (planePointMap.containsKey(id)) {
			return new Point3f(((SurfaceDescriptor) planePointMap.get(id)).values);
		} else {
			SurfaceDescriptor point = loader.computeStartPosition(id, (SurfaceDescriptor) planePointMap.get((short) -1));
			return new Point3f(point.values);
		}
	}
	
	/**
	 * Retrieve scale factor
	 * @param id point id
	 * @return scale factor
	 */
	public final float getPointScale(short id) {
		// Unknown ids use the -1 entry's distance, so that entry must exist.
		if (!pointMap.containsKey(id)) {
			id = (short) -1;
		}
		return ((SurfaceDescriptor) pointMap.get(id)).distance;
	}
	
	/**
	 * Retrieve scale factor for aircraft
	 * @param id point id
	 * @return scale factor
	 */
	public final float getPlaneScale(short id) {
		if (!planePointMap.containsKey(id)) {
			id = (short) -1;
		}
		return ((SurfaceDescriptor) planePointMap.get(id)).distance;
	}
	
	/**
	 * Get points by type
	 * @param pilot plane reference if true, pilot reference otherwise
	 * @return point map
	 */
	public final HashMap getPointMap(boolean pilot) {
		// True selects the plane map and false the pilot map; both are the internal maps, not
		// copies.
		if (pilot) {
			return this.planePointMap;
		} else {
			return this.pointMap;
		}
	}
	
	/**
	 * Gets map of source points 
	 * @return HashMap of source points
	 */
	public final HashMap getSourceMap() {
		return this.sourceMap;
	}
	
}
