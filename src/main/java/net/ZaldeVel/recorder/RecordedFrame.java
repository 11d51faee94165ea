package net.ZaldeVel.recorder;

import java.io.IOException;
import java.io.InputStream;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * One recorded state of a flying model, handed back to the body by restoreState: pose, motion,
 * air, rotor and crash state, and the four stick positions.
 */
public final class RecordedFrame {
	public Matrix3f rotation = new Matrix3f();
	public Point3f position = new Point3f();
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
	/** second rotor speed relative to nominal */
	public float relativeOmegaAxis;
	/** time of the frame; in a flight file, relative to its first frame */
	public float time;
	/** values of the body types that have them, else 0 */
	public float minThrust, maxThrust, spinRate, dragCoef, damping, chord, angleOfAttack, mass, stiffness;
	public float lowPass, reverb, balance;

	/**
	 * Reads the next frame in the text form FrameBuffer2.writeFrame writes; false at the end of
	 * the stream.
	 */
	public final boolean read(InputStream in) throws IOException {
		// A frame is exactly 46 whitespace-separated numbers. Their order here fixes which field
		// each value lands in, and it is not the field order: yaw comes before roll, and time
		// comes last.
		float[] v = new float[46];
		StringBuilder token = new StringBuilder();
		int n = 0;
		while (n < v.length) {
			int c = in.read();
			// Any character above space, including '-', '.' and 'e', extends the number. Space,
			// tab, newline and control characters end it.
			if (c > ' ') {
				token.append((char) c);
			} else if (token.length() > 0) {
				v[n++] = Float.parseFloat(token.toString());
				token.setLength(0);
			}
			// A last number right before the end of the stream is still parsed, so a file without
			// a trailing newline loses nothing. If fewer than 46 numbers arrive, the result is
			// false and no field changes.
			if (c < 0 && n < v.length) {
				return false;
			}
		}
		rotation.set(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
		position.set(v[9], v[10], v[11]);
		minThrust = v[12]; maxThrust = v[13]; spinRate = v[14]; dragCoef = v[15];
		velocity.set(v[16], v[17], v[18]);
		inducedVelocity.set(v[19], v[20], v[21]);
		wind.set(v[22], v[23], v[24]);
		pitch = v[25]; nick = v[26]; yaw = v[27]; roll = v[28];
		// The ring state travels as a float and is truncated toward zero.
		stallRateForSound = v[29]; stallRateForDisplay = v[30]; ringState = (int) v[31];
		damping = v[32]; chord = v[33]; angleOfAttack = v[34]; mass = v[35]; stiffness = v[36];
		relativeOmega = v[37]; relativeOmegaAxis = v[38]; tailSaturation = v[39]; crashing = v[40];
		lowPass = v[41]; reverb = v[42]; balance = v[43]; rotorPhase = v[44]; time = v[45];
		return true;
	}
}
