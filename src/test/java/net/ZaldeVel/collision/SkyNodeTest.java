/*
 * Loads the sky box and the start points of each airport the registry admits, using the shared
 * resource and asset paths, and checks the face count and the rounded default and plane start
 * points.
 */
package net.ZaldeVel.collision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.scene.Node;

import java.io.File;

import net.ZaldeVel.config.SceneConfig;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.paths.ModelRegistry;

import com.aldavio.model.loader.ModelLoader;

import org.junit.jupiter.api.Test;

class SkyNodeTest {

	/**
	 * Both airports the demo admits load their sky box faces and their start positions as the
	 * airport loader reads them; without a plane start the loader's default (-5, 0, -5) holds.
	 */
	@Test
	void admittedAirportsLoadSkyAndStartPositions() {
		// The registry and SkyNode read these static paths, so they must be set before the loop.
		FilePaths.setResourcesPath(new File("resources").getAbsolutePath());
		FilePaths.setAssetManager(new DesktopAssetManager(true));
		// Each row holds the airport file, its sky folder, the expected default point and the
		// expected plane start point, both as rounded "x,y,z".
		String[][] airports = {{"Dietersdorf", "SkyBox", "-5,0,0", "-5,0,-5"}, {"Plane-Flying-Field", "Scene3D", "-5,0,0", "-20,0,0"}};
		for (String[] airport : airports) {
			ModelRegistry.selectModelForFile(airport[0]);
			String name = ModelRegistry.getDefaultScene();
			SceneConfig config = new SceneConfig(ModelLoader.getAircraftXmlPath(name));
			SkyNode sky = new SkyNode(name, airport[1], null, config);
			// The height passed is the eye height above the ground, both taken from the airport's
			// own config.
			assertTrue(sky.loadSkyTextures(name, airport[1], config.getHeightOfEyes() - config.getHeightOfGround(), null, 0, false, null), name);
			// The first child holds the six faces of the box.
			assertEquals(6, ((Node) sky.getChild(0)).getQuantity(), name);
			sky.loadPointMaps();
			assertEquals(airport[2], format(sky.getDefaultPoint()), name);
			// The short -1 asks for the plane start point.
			assertEquals(airport[3], format(sky.getPlanePoint((short) -1)), name);
		}
	}

	/**
	 * Rounds each coordinate to the nearest integer so that float noise does not fail the string
	 * compare; for example, -4.9999 becomes -5.
	 */
	private static String format(org.openmali.vecmath2.Point3f p) {
		return Math.round(p.getX()) + "," + Math.round(p.getY()) + "," + Math.round(p.getZ());
	}
}
