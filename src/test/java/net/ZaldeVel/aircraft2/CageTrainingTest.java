package net.ZaldeVel.aircraft2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Vector;

import com.jme3.app.LegacyApplication;
import com.jme3.asset.DesktopAssetManager;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.model.ObjectShape;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.physics.bodies.SoftBody;
import net.ZaldeVel.throwing.RubiksCube;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;

/**
 * The cage training started as the training menu starts it: the seconds count while the helicopter
 * is inside the cage, not while it is above it.
 */
class CageTrainingTest {

	/** The window without its constructor, whose jar check ends any run outside the released jar. */
	private static SimulatorApp window(ObjectShape helicopter) throws Exception {
		SimulatorApp app = Unconstructed.make(SimulatorApp.class);
		Unconstructed.set(LegacyApplication.class, app, "assetManager", new DesktopAssetManager(true));
		// Without a constructor these fields stay null; the training needs them set before it
		// starts.
		Unconstructed.set(SimulatorApp.class, app, "attachedHolders", new Vector());
		Unconstructed.set(SimulatorApp.class, app, "helicopter", helicopter);
		return app;
	}

	@Test
	void secondsCountOnlyInsideTheCage() throws Exception {
		ObjectShape helicopter = new ObjectShape("heli.obj", "DynamicBall", null);
		// An empty part map: the test needs no geometry.
		helicopter.setMesh(new Attachment(new HashMap()));
		SoftBody body = new SoftBody("heli", 1, helicopter);
		helicopter.setBody(body);
		SimulatorApp app = window(helicopter);
		// The smallest cage at ground level; the 3 m offset below is taken against this size.
		Settings2.getInstance().setCageSize(1);
		Settings2.getInstance().setCageLevel(0);
		CameraController training = CameraController.getInstance();
		training.setOwner(app);
		// what the cage popup's start button and the next frame of the game loop do
		training.forceMode(CameraController.MODE_FOLLOW);
		training.activateFirst();
		assertTrue(training.isModeSet(CameraController.MODE_FOLLOW));
		// The cage is taken from the holders that activateFirst added; if none holds a RubiksCube,
		// it stays null.
		RubiksCube cage = null;
		for (Object holder : app.getUtilityList()) {
			if (((SceneNodeHolder) holder).getData() instanceof RubiksCube) {
				cage = (RubiksCube) ((SceneNodeHolder) holder).getData();
			}
		}
		// in the middle of the cage: two seconds count
		body.setPositionComponent(0, cage.getLocation().getX());
		body.setPositionComponent(1, cage.getLocation().getY());
		body.setPositionComponent(2, cage.getLocation().getZ());
		// 1000000000 ns is one second per call.
		cage.onTime(1000000000L);
		cage.onTime(1000000000L);
		// getHeight here reads the seconds counted inside the cage.
		assertEquals(2, training.getHeight());
		// above the cage: the time stands
		body.setPositionComponent(1, cage.getLocation().getY() + 3.0f);
		cage.onTime(1000000000L);
		assertEquals(2, training.getHeight());
	}
}
