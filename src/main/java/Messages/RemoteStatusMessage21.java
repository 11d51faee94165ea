package Messages;

/** A player's flight state with air velocity, stall and tail saturation; isCrashing also carries the smoke. */
public class RemoteStatusMessage21 extends RemoteStatusMessage {
	/**
	 * Added to the older form's fields; its single stallRate stays inherited.
	 */
	public float efX, efY, efZ;
	public float stallRateForSound, stallRateForDisplay;
	public float tailSaturationForSound, tailSaturationForDisplay;
}
