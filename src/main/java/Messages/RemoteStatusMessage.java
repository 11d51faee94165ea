/*
 * Carries one player's flight state as a JGN network message: rotation matrix, position, velocity,
 * control angles, rotor speeds, stall rate, crash value and time.
 */
package Messages;

import com.captiveimagination.jgn.message.Message;

/** A player's flight state (older form). */
public class RemoteStatusMessage extends Message {
	public short playerID;
	public float rot00, rot01, rot02, rot10, rot11, rot12, rot20, rot21, rot22;
	public float posX, posY, posZ;
	public float velX, velY, velZ;
	public float pitch, nick, roll, yaw;
	public float relativeOmegaRotor, relativeOmegaRotorAxis;
	public float stallRate;
	public float isCrashing;
	public long time;
}
