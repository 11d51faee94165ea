package net.ZaldeVel.physics.aircraft;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.rotor.Stateful;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Vehicle;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * A fixed-wing body ("PlaneMonoStandard"): wings, propeller and gear; flaps, an optional brake,
 * and the custom frame the training modes put it in.
 */
public class Aircraft extends PhysicsBody implements Vehicle, Emitter, Stateful {

	private boolean customFrame;
	private int flapIndex;
	private TireModel control;
	private float throttle;
	private float propellerOmega;
	private Vector3f direction = new Vector3f(1, 0, 0);

	public Aircraft(String name, int index, SceneObject sceneObject, boolean floating, boolean replay, boolean headless) {
		super(name, 1, sceneObject, floating, replay, headless, false);
		mass = 1.0f;
		inertia = new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1);
		impulseMatrix = new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1);
	}

	public void setCustomFrame(boolean custom) { customFrame = custom; }

	public boolean hasRotorBrake() { return false; }

	public void advanceFlapIndex() { flapIndex++; }

	public void setFlapIndex(int index) { flapIndex = index; }

	public void resetWithDrop(float height) { resetState(); }

	@Override protected void loadConfig(ConfigReader handle) {}
	@Override protected void applyRegion(boolean holdReset, int index, int count) {}
	@Override protected void updateMotion() {}
	@Override protected boolean processTick(long time, long previousTime) { return false; }
	@Override public void advance(long steps) {}
	@Override public float getHalfHeight() { return 0.0f; }
	@Override protected void setSpeed(float newSpeed) {}
	@Override public boolean isAlive() { return false; }
	@Override public void restoreState(RecordedFrame f) {}

	@Override public TireModel getControl() { return control; }
	@Override public float getRotorSpeed() { return 0.0f; }
	@Override public float getPitch() { return 0.0f; }
	@Override public void step() {}
	@Override public void reset2() {}

	@Override public boolean isInactive() { return false; }
	@Override public float getAxisX() { return throttle; }
	@Override public float getAxisY() { return 0.0f; }
	@Override public float getAxisZ() { return 0.0f; }
	@Override public Vector3f getRotorPosition(int rotor) { return getPosition2(); }
	@Override public Vector3f getRotorVelocity(int rotor) { return getVelocity(); }
	@Override public Vector3f getRotorAngularVelocity(int rotor) { return offset; }
	@Override public float getRotorAngle(int rotor) { return 0.0f; }
	@Override public Vector3f getPosition() { return getPosition2(); }
	@Override public Vector3f getDirection() { return direction; }
	@Override public float getRadius() { return 0.0f; }
	@Override public float getIntensity(boolean towPlane) { return throttle; }
	@Override public float getThrottle() { return throttle; }
	@Override public float getGain() { return 0.0f; }
	@Override public float getTorque() { return 0.0f; }
	@Override public int getRotorStep(int rotor) { return 0; }
	@Override public int getCount() { return 1; }
	@Override public int getPitchInput() { return 0; }
	@Override public void copySourcePosition(Vector3f target) { target.set(position); }
	@Override public int getYawInput() { return 0; }
	@Override public float getRotorSpeed(int rotor) { return propellerOmega; }
	@Override public float getAverageOmega() { return propellerOmega; }
	@Override public float getRotorSpeedFraction() { return 0.0f; }
	@Override public float getLevel() { return 0.0f; }
	@Override public float getAirflowFactor() { return 0.0f; }
}
