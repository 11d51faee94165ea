package net.ZaldeVel.recorder;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * One recorded state of a flying model, handed back to the body by restoreState: pose, motion,
 * air, rotor and crash state, and the four stick positions.
 */
public final class RecordedFrame {
	public Matrix3f rotation = new Matrix3f();
	public Vector3f position = new Vector3f();
	public Vector3f velocity = new Vector3f();
	public Vector3f wind = new Vector3f();
	public Vector3f inducedVelocity = new Vector3f();
	/** rotor speed relative to nominal */
	public float relativeOmega;
	public float stallRateForSound;
	public float stallRateForDisplay;
	/** smoke level of the model */
	public float rotorPhase;
	public float tailSaturation;
	/** above 0.7 the model is crashed */
	public float crashing;
	public float pitch;
	public float nick;
	public float roll;
	public float yaw;
	/** vortex ring state of the rotor */
	public int ringState;
}
