/*
 * Network message with the session's steady wind speed and direction, turbulence amplitude, two
 * time constants and a lightness value.
 */
package Messages;

import com.captiveimagination.jgn.message.Message;

/** The session's wind, turbulence and light. */
public class WindMessage extends Message {
	public double continuousVelocity;
	public double continuousDirection;
	public double turbulentVelocityAmplitude;
	public double timeConstantAmplitude;
	public double timeConstantAngular;
	public int lightness;
}
