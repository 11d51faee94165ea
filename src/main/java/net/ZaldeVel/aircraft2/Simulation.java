package net.ZaldeVel.aircraft2;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.throwing.RubiksCube;
import net.ZaldeVel.training.CagePopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Cage exercise: a cage stands around the helicopter's start spot and, from level 2 on, moves to a
 * new spot near it each time its move expires. The cage reports its steps here: the bars of a side
 * turn yellow when the helicopter comes near that side and red when it is out, and the seconds
 * spent inside count.
 */
public final class Simulation implements TorqueTrainingListener, AutorotationControl {
	/** Edge lengths in metres of the small, medium and large cage. */
	private static final float[] SIZES = {2.0f, 3.0f, 4.0f};

	private SimulatorApp helicopter;

	private RubiksCube cage;

	private final Point3f start = new Point3f();

	/**
	 * Side values for x, y and z, handed to the cage on each step.
	 */
	private final int[] sides = new int[3];

	private float size;

	private int level;

	/** Seconds spent inside the cage since the run started. */
	float elapsed;

	public final void setHelicopter(SimulatorApp helicopter) {
		this.helicopter = helicopter;
	}

	public final void step(float deltaTime) {
		SceneObject heli = helicopter.getHelicopter();
		// Without a helicopter or a running cage, there is nothing to score.
		if (heli == null || cage == null) {
			return;
		}
		Vector3f p = heli.getBody().getPosition2();
		Point3f c = cage.getLocation();
		sides[0] = side(p.getX() - c.getX());
		sides[1] = side(p.getY() - c.getY());
		sides[2] = side(p.getZ() - c.getZ());
		cage.setRotation(sides);
		// Time counts only while no axis is beyond a side, so |side| must be below 2 on all three.
		if (Math.abs(sides[0]) < 2 && Math.abs(sides[1]) < 2 && Math.abs(sides[2]) < 2) {
			elapsed += deltaTime;
		}
	}

	/** 0 well inside, 1 in the outer quarter, 2 beyond the side; signed like the offset. */
	private int side(float offset) {
		// Size 2: offset 0.8 gives r 0.8 and side 1; offset -1.2 gives side -2.
		float r = Math.abs(offset) / (size / 2.0f);
		int s = r >= 1.0f ? 2 : (r >= 0.75f ? 1 : 0);
		return offset < 0.0f ? -s : s;
	}

	/** Starts the cage's next move towards a spot within one cage size of the start; level 1 stands still. */
	public final void onExpired() {
		// Speed grows by 0.25 per level; a level of 0 or less launches the cage with zero
		// velocity.
		float speed = 0.25f * level;
		if (speed <= 0.0f) {
			cage.launch(new Vector3f(), 1.0f);
			return;
		}
		Point3f c = cage.getLocation();
		// The target lies within ±size of the start in x and z; y never changes.
		float dx = start.getX() + size * (2.0f * (float) Math.random() - 1.0f) - c.getX();
		float dz = start.getZ() + size * (2.0f * (float) Math.random() - 1.0f) - c.getZ();
		// Adding 0.001 keeps distance above zero when the target is the current spot.
		float distance = FastMath.sqrt(dx * dx + dz * dz) + 0.001f;
		// Unit direction times speed; the move lasts distance/speed, so 2 m at 0.5 takes 4.
		cage.launch(new Vector3f(speed * dx / distance, 0.0f, speed * dz / distance), distance / speed);
	}

	@Override
	public final void begin(SimulatorApp app) {
		MouseCursorToggle.getInstance().lock();
		new CagePopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_FOLLOW), this);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void resetIntegrals() {
		elapsed = 0.0f;
		if (cage != null) {
			cage.reset();
		}
	}

	@Override
	public final boolean activate() {
		// elapsed restarts even when activation fails for lack of a helicopter.
		elapsed = 0.0f;
		SceneObject heli = helicopter.getHelicopter();
		if (heli == null) {
			return false;
		}
		level = Settings2.getInstance().getCageLevel();
		size = SIZES[Settings2.getInstance().getCageSize()];
		Vector3f p = heli.getBody().getTargetPositionRef();
		cage = new RubiksCube(helicopter, size, this);
		// The cage is centred on the body's target position in x and z.
		cage.placeAt(p.getX(), p.getZ());
		// start is copied after placing, so later moves stay around this first spot.
		start.set(cage.getLocation());
		helicopter.addHolder(new SceneNodeHolder(cage, helicopter.getSceneNode()));
		GameLoop.getInstance().addUpdater(cage);
		FlightModeManager.getInstance().setFlightMode(FlightMode.CAGE);
		return true;
	}

	@Override
	public final void deactivate() {
		if (cage != null) {
			GameLoop.getInstance().removeUpdater(cage);
			helicopter.removeHolder(new SceneNodeHolder(cage, helicopter.getSceneNode()));
			// Cleared so that step(), resetIntegrals and a second deactivate leave the old cage
			// alone.
			cage = null;
		}
		FlightModeManager.getInstance().updateRaceState(FlightMode.CAGE);
	}

	@Override
	public final void onConfirm() {
		CameraController.getInstance().forceMode(CameraController.MODE_FOLLOW);
		GameLoop.getInstance().requestReset();
		if (helicopter.getHelicopter() != null) {
			helicopter.getHelicopter().getBody().resetState();
		}
	}

	@Override
	public final void onCancel() {
		CameraController.getInstance().setMode(CameraController.MODE_FOLLOW, false);
	}
}
