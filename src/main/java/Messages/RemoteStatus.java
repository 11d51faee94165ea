package Messages;

import java.io.Serializable;

/** A remote player's flight state as the helicopter shows it, read from the status messages. */
public class RemoteStatus implements Serializable {
	public short playerID;
	/**
	 * The nine entries of the 3x3 orientation matrix.
	 */
	public float rot00, rot01, rot02, rot10, rot11, rot12, rot20, rot21, rot22;
	public float posX, posY, posZ;
	public float velX, velY, velZ;
	public float efX, efY, efZ;
	public float pitch, nick, roll, yaw;
	public float relativeOmegaRotor, relativeOmegaRotorAxis;
	public float stallRateForSound, stallRateForDisplay;
	public float tailSaturationForSound, tailSaturationForDisplay;
	/**
	 * One float carries both the crash state and the smoke, as in RemoteStatusMessage21.
	 */
	public float isCrashingAndSmoke;
	public float flaps, airbrake, landingGearValue, foldOutEngineValue, animationValue;
	public float leftWingStall, rightWingStall, elevatorStall, rudderStall;
	public long time;
}
