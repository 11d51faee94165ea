/*
 * Builds a track's collision surfaces and visuals, and answers height queries against them, all
 * through static state. loadTrack stores the scene settings and sizes, calls drawTrack, then
 * queues one ambient-sound request with GameLoop. drawTrack empties the ConstraintSolver, adds a
 * ground plane plus every plane and wall read from each topography file through TrackModel, and
 * hands visible triangles and marker quads to the SkyNode. refreshSampler then builds a
 * HeightField from the solver's contents, and getSurfaceHeight combines that sampler with boxes
 * registered through addBoxes.
 */
package net.ZaldeVel.collision;

import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Geometry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import net.ZaldeVel.audio.SoundEntry;
import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.SceneConfig;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.model.ObjectShape;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.view.SimulatorApp;

import com.aldavio.model.loader.ModelLoader;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public final class TrackRenderer {

	/**
	 * Height of the default ground plane and of its marker; it stays 0 until loadTrack overwrites
	 * it.
	 */
	private static float yOffset = 0.0f;

	/**
	 * Passed to the SkyNode for every drawn triangle, and used as the y of the point (0,
	 * playerHeight, 0) against which QuadMesh picks each marker's winding.
	 */
	private static float playerHeight = 1.7f;
	/**
	 * Rows of six floats appended by addBoxes and searched by getBoxHeightAt and getSurfaceHeight;
	 * they persist across tracks until clearBoxes.
	 */
	private static Vector boxes = new Vector();
	private static SimulatorApp renderer;

	/**
	 * drawTrack loads one TrackModel per entry; only loadTrack sets this, so a direct drawTrack
	 * call uses the list from the last loadTrack.
	 */
	private static Vector files = new Vector();
	private static HashMap visuals = new HashMap();

	private static boolean overlay = false;

	private static float widthSquared;
	private static float depthSquared;

	private static float w;
	private static float h;

	/**
	 * Created lazily by refreshSampler; while it is null, getSurfaceHeight returns 0 and the two
	 * sample getters throw.
	 */
	private static SurfaceSampler surfaceSampler = null;

	/**
	 * Scale sent with the ambient-sound request in loadTrack and with each setScale request.
	 */
	private static float soundScale = 1.0f;

	private static float offsetX;
	private static float offsetZ;

	private static boolean debugWalls = false;
	private static boolean debugGround = false;

	public static void setRenderer(final SimulatorApp r) {
		renderer = r;
	}

	public static void loadTrack(final SceneConfig sceneConfig, final float yOffset, final float playerHeight, final SkyNode sky, final boolean showMarkers, final boolean overlay, final float width, final float depth) {

		// store track scene file names
		files = sceneConfig.getTopographyFiles();

		// The debug flags and offsets are copied from the config's shadow getters as they stand
		// and are only read back through their four getters.
		debugGround = sceneConfig.isShadowIntensityEnabled();
		debugWalls = sceneConfig.isShadowLambdaEnabled();

		offsetX = sceneConfig.getShadowIntensity();
		offsetZ = sceneConfig.getShadowLambda();

		// The parameters shadow the static fields, so the class name is needed to assign them.
		TrackRenderer.yOffset = yOffset;
		TrackRenderer.overlay = overlay;
		TrackRenderer.playerHeight = playerHeight;

		w = width;
		h = depth;

		// Squared sizes are computed once here; width 200 and depth 50 store 40000 and 2500.
		widthSquared = width * width;
		depthSquared = depth * depth;

		// draw track
		drawTrack(sceneConfig, sky);

		String sound = null;

		// The sound file is only looked up when ViewSettings enables ambient sound; otherwise
		// sound stays null.
		if(ViewSettings.getInstance().isUseAmbientSound()) {

			sound = sceneConfig.getAmbientSoundFile();
		}

		// sound request passed to the game loop
		SoundEntry entry;

		// Each call queues exactly one request: an entry for the file at the current soundScale,
		// or, with no file, the same empty entry that requestClear sends.
		if(sound != null) {

			entry = new SoundEntry(sound, soundScale, true, false, true);

			GameLoop.getInstance().addAssetRequest(entry);

		} else {

			// create empty sound asset
			entry = new SoundEntry(null, 0.0f, false, true, false);

			// pass empty asset
			GameLoop.getInstance().addAssetRequest(entry);
		}
	}

	/**
	 * Creates the HeightField on the first call only, then rebuilds it on every call from what the
	 * ConstraintSolver holds at that moment, so it reflects a track only when called after
	 * drawTrack.
	 */
	public static void refreshSampler() {

		// initialize surface sampler
		if(surfaceSampler == null) {

			surfaceSampler = new HeightField();
		}

		surfaceSampler.build(ConstraintSolver.getInstance().getBodies(), ConstraintSolver.getInstance().getPlanes(), ConstraintSolver.getInstance().getDynamicBodies(), ConstraintSolver.getInstance().getHeightField());
	}

	public static void drawTrack(SceneConfig sceneConfig, final SkyNode sky) {

		// default scene file
		if(sceneConfig == null) {

			// With no config given, one is loaded from the XML path that ModelLoader derives from
			// the sky's base path.
			final String base = sky.getBasePath();

			sky.getTexturePath();

			sceneConfig = new SceneConfig(ModelLoader.getAircraftXmlPath(base));
		}

		// clear all physics planes
		ConstraintSolver.getInstance().clearPlanes();

		// clear all physics walls
		ConstraintSolver.getInstance().clearWalls();

		// clear rendered physics dynamic list
		ConstraintSolver.getInstance().clearDynamicLists();

		// clear height field
		ConstraintSolver.getInstance().clearHeightField();

		// The solver's planes, walls, dynamic lists and height field are cleared first, so a
		// repeated call does not keep the previous track's surfaces; renderer must already be set
		// through setRenderer, or this throws.
		renderer.updateTrackOverlay(true);

		renderer.updateGridOverlay(true);

		// The standard-height ground plane uses the config's friction and crash factors; failing
		// that, a plane with both factors 1 is added only when there are no topography files and
		// the pilot position is not variable, so with files present the ground comes only from
		// them.
		if(sceneConfig.isUseStandardHeightOfGroundPlane()) {

			// add ground plane
			ConstraintSolver.getInstance().addPlane(0.0f, 1.0f, 0.0f, yOffset, sceneConfig.getFrictionFactorGroundPlane(), sceneConfig.getCrashSensitivityFactorGroundPlane());

			if(sceneConfig.isShadowOnGroundPlane()) {

				// add marker
 				drawMarker(sky, 0.0f, 1.0f, 0.0f, yOffset);
			}

		} else if(files.size() == 0 && !sceneConfig.isVariablePilotPosition()) {

			// add ground plane
			ConstraintSolver.getInstance().addPlane(0.0f, 1.0f, 0.0f, yOffset, 1.0f, 1.0f);

			if(sceneConfig.isShadowOnGroundPlane()) {

				// add marker
 				drawMarker(sky, 0.0f, 1.0f, 0.0f, yOffset);
			}
		}

		// iterate through all terrain
		for(int i = 0; i < files.size(); i++) {

			// Each file is parsed afresh; invalid planes and triangles were already dropped inside
			// TrackModel.
			final TrackModel osc = new TrackModel((String) files.get(i));

			// get all planes
			final Vector p = osc.getPlanes();

			// draw and add planes
			for(Object o : p) {

				// Each plane is added with its distance negated, and one that receives shadows
				// also gets a marker quad in the same plane.
				final ContactSurface c = (ContactSurface) o;

				// add plane
				ConstraintSolver.getInstance().addPlane(c.getNormal()[0], c.getNormal()[1], c.getNormal()[2], -c.getDistance(), c.getFrictionFactor(), c.getCrashSensitivityFactor());

				// add marker?
				if(c.isShadowReceiver()) {

 					drawMarker(sky, c.getNormal()[0], c.getNormal()[1], c.getNormal()[2], -c.getDistance());
				}
			}

			// get all triangles
			final Vector t = osc.getTriangles();

			// draw and add triangles
			for(Iterator iterator = t.iterator(); iterator.hasNext();) {

				final ModelTriangle triangle = (ModelTriangle) iterator.next();

				final Point3f a = triangle.getPointA();

				final Point3f b = triangle.getPointB();

				final Point3f c = triangle.getPointC();

				final Vector3f normal = triangle.getNormal();

				// make physics surface?
				if(triangle.isMakeCrashObject()) {

					// add triangle
					ConstraintSolver.getInstance().addWall(new CollisionTriangle(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ(), c.getX(), c.getY(), c.getZ(), normal.getX(), normal.getY(), normal.getZ(), triangle.isParallelogram(), triangle.getThickness(), triangle.getFrictionFactor(), triangle.getCrashSensitivity(), triangle.isCeiling()));
				}

				// The wall is added before this visibility test, so triangles with alpha at or
				// below 0, and ground triangles without shadows, still collide but are not drawn.
				if(triangle.getAlpha() <= 0.0f || (triangle.isGroundType() && !triangle.isShadowReceiver())) {

					// skip invisible triangles and ground triangles that receive no shadow
					continue;
				}

				// draw triangle
				if(!triangle.isGroundType() || !triangle.isShadowReceiver()) {

					// Since ground triangles without shadows were skipped above, this branch takes
					// every non-ground triangle, and the else branch only shadow-receiving ground
					// triangles, which go to addFace.
					try {

						sky.subdivide(a, b, c, triangle.getAlpha(), playerHeight, triangle.isShadowReceiver(), triangle.isGroundType(), true, true);

					} catch(Exception e) {

						// A failing subdivide is logged with its three corners, and the loop
						// continues with the next triangle.
						ConsoleLog.getInstance().append2("Problems with triangle.");

						ConsoleLog.getInstance().append2("a: " + a);

						ConsoleLog.getInstance().append2("b: " + b);

						ConsoleLog.getInstance().append2("c: " + c);
					}

				} else {

					sky.addFace(a, b, c, triangle.getAlpha(), playerHeight, triangle.isShadowReceiver(), triangle.isGroundType());
				}
			}
		}

		// build topology
		sky.buildTopology();
	}

	/**
	 * Adds a large transparent quad lying in the given plane.
	 * @param sky
	 * @param x
	 * @param y
	 * @param z
	 * @param distance
	 */
	private static void drawMarker(final SkyNode sky, final float x, final float y, final float z, final float distance) {

		// scale
		final float s = 150.0f;

		// The plane normal is scaled to unit length as (a, b, c), and distance is then applied
		// along it.
		float n =  FastMath.sqrt(x * x + y * y + z * z);

		float a = x / n;

		float b = y / n;

		float c = z / n;

		float v;

		float p;

		float q;

		// Helper vector (v, p, q) is (1, 0, 0) when the normal has a y or z component with square
		// above 0.1, else (1, 0, 1).
		if(b * b > 0.1f || c * c > 0.1f) {

			v = 1.0f;
			p = 0.0f;
			q = 0.0f;

		} else {

			v = 1.0f;
			p = 0.0f;
			q = 1.0f;
		}

		// For the ground normal (0, 1, 0) the helper is (1, 0, 0), and (d, e, f) comes out as (0,
		// 0, 1).
		float d = q * c - p * b;
		float e = p * a - v * c;
		float f = v * b - q * a;


		n =  FastMath.sqrt(d * d + e * e + f * f);

		d /= n;
		e /= n;
		f /= n;

		// (g, h, i) is the cross product of (d, e, f) with the normal; in the ground example it is
		// (-1, 0, 0), so the quad spans x and z.
		float g = e * c - f * b;
		float h = f * a - d * c;
		float i = d * b - e * a;

		n =  FastMath.sqrt(g * g + h * h + i * i);

		// The corners sit at distance along the normal, offset by plus or minus 150 along each
		// axis, giving a 300 by 300 square in the order that QuadMesh's index lists expect.
		g /= n;
		h /= n;
		i /= n;

		// create quad mesh
		final QuadMesh quad = new QuadMesh(playerHeight,

				distance * a - s * g - s * d, distance * b - s * h - s * e, distance * c - s * i - s * f,

				distance * a - s * g + s * d, distance * b - s * h + s * e, distance * c - s * i + s * f,

				distance * a + s * g - s * d, distance * b + s * h - s * e, distance * c + s * i - s * f,

				distance * a + s * g + s * d, distance * b + s * h + s * e, distance * c + s * i + s * f);

		// build geometry
		final Geometry geometry = new Geometry("Mesh", quad);

		// set material
		geometry.setMaterial(sky.getOverlayMaterial());

		// set bucket
		geometry.setQueueBucket(RenderQueue.Bucket.Transparent);

		// update geometric state
		geometry.updateGeometricState();

		// shadow render mode
		geometry.setShadowMode(RenderQueue.ShadowMode.Receive);

		// attach decor
		sky.attachDecor(geometry);
	}

	/**
	 * Returns the same value as getYOffsetValue.
	 */
	public static float getYOffset() {

		return TrackRenderer.yOffset;
	}

	/**
	 * get height of terrain at a specific point
	 * @param x
	 * @param y
	 * @return
	 */
	public static float getHeight(final float x, final float y) {

		// Returns the same result as getHeightAtPoint.
		return getSurfaceHeight(x, y);
	}

	public static float getYOffsetValue() {

		return yOffset;
	}

	public static float getPlayerHeight() {

		return playerHeight;
	}

	/**
	 * Both sample getters need refreshSampler to have run first.
	 */
	public static Vector getRowSamples(final float x, final float y) {

		return surfaceSampler.getTriangles(x, y);
	}

	public static Vector getColumnSamples(final float x, final float y) {

		return surfaceSampler.getMeshes(x, y);
	}

	/**
	 * Only shapes whose type is exactly "Box" are added; each row needs six values and dimensions
	 * needs three. Row [0, 2, 0, 5, 0, 2] with dimensions [10, 1, 0] is stored as [10, 12, 1, 6,
	 * 0, 2].
	 */
	public static void addBoxes(final ObjectShape box, final float[] dimensions) {

		// add to box collision detection ...
		final Attachment att = box.getAttachment();

		// get floating point corner data
		final float[][] boxes = att.getCoordinates();
		float[][] temp;

		// box data ...
		if(box.getType().equals("Box")) {

			temp = new float[boxes.length][6];

			// get offset data
			for(int i = 0; i < temp.length; i++) {

				// offset first range by dimensions[0]
				temp[i][0] = boxes[i][0] + dimensions[0];
				temp[i][1] = boxes[i][1] + dimensions[0];

				// offset height range by dimensions[1]
				temp[i][2] = boxes[i][2] + dimensions[1];
				temp[i][3] = boxes[i][3] + dimensions[1];

				// offset last range by dimensions[2]
				temp[i][4] = boxes[i][4] + dimensions[2];
				temp[i][5] = boxes[i][5] + dimensions[2];

				// add boxes to stack
				TrackRenderer.boxes.add(temp[i]);
			}
		}
	}

	public static void clearBoxes() {

		TrackRenderer.boxes.removeAllElements();
	}

	public static float getBoxHeightAt(final float x, final float y) {

		// A point under no box returns -Float.MAX_VALUE; otherwise it returns the highest index-3
		// value among boxes whose inclusive [0, 1] range holds x and [4, 5] range holds y, so (11,
		// 1) on the stored row above gives 6.
		float height = -Float.MAX_VALUE;

		for(int i = 0; i < TrackRenderer.boxes.size(); i++) {

			if(x <= ((float[])TrackRenderer.boxes.elementAt(i))[1] && x >= ((float[])TrackRenderer.boxes.elementAt(i))[0]) {

				if(y <= ((float[])TrackRenderer.boxes.elementAt(i))[5] && y >= ((float[])TrackRenderer.boxes.elementAt(i))[4]) {

					if(((float[])TrackRenderer.boxes.elementAt(i))[3] > height) {

						height = ((float[])TrackRenderer.boxes.elementAt(i))[3];
					}
				}
			}
		}

		return height;
	}

	public static float getSurfaceHeight(final float x, final float y) {

		// Boxes are ignored until a sampler exists; after that, the sampler height is raised to
		// any higher covering box top, so a height of 2 under that box returns 6.
		if(surfaceSampler == null) {

			return 0.0f;
		}

		float height = surfaceSampler.getHeight(x, y);

		for(int i = 0; i < TrackRenderer.boxes.size(); i++) {

			if(x <= ((float[])TrackRenderer.boxes.elementAt(i))[1] && x >= ((float[])TrackRenderer.boxes.elementAt(i))[0]) {

				if(y <= ((float[])TrackRenderer.boxes.elementAt(i))[5] && y >= ((float[])TrackRenderer.boxes.elementAt(i))[4]) {

					if(((float[])TrackRenderer.boxes.elementAt(i))[3] > height) {

						height = ((float[])TrackRenderer.boxes.elementAt(i))[3];
					}
				}
			}
		}

		return height;
	}

	public static boolean isOverlay() {

		return overlay;
	}

	public static float getWidthSquared() {

		return widthSquared;
	}

	public static float getDepthSquared() {

		return depthSquared;
	}

	public static float getWidth() {

		return w;
	}

	public static float getDepth() {

		return h;
	}

	public static void setScale(final float scale) {

		// The new scale is kept for the next loadTrack and is also sent now in an entry with no
		// file.
		soundScale = scale;

		// sound request carrying the new scale
		SoundEntry entry = new SoundEntry(null, soundScale, false, false, true);

		// submit sound volume update
		GameLoop.getInstance().addAssetRequest(entry);
	}

	/**
	 * submit a sound clear request
	 */
	public static void requestClear() {

		// create empty sound asset
		final SoundEntry entry = new SoundEntry(null, 0.0f, false, true, false);

		// pass empty asset
		GameLoop.getInstance().addAssetRequest(entry);
	}

	public static boolean hasDebugWalls() {

		return debugWalls;
	}

	public static boolean hasDebugGround() {

		return debugGround;
	}

	public static float getOffsetX() {

		return offsetX;
	}

	public static float getOffsetZ() {

		return offsetZ;
	}

	public static float getHeightAtPoint(final float x, final float y) {

		return getSurfaceHeight(x, y);
	}
}
