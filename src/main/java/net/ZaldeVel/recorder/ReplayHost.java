package net.ZaldeVel.recorder;

/**
 * Whoever plays a FlightReplay; told when playback wraps back to the loop start.
 */
public interface ReplayHost {

	/**
	 * Called on each wrap to the loop start. The end of the recorded crash goes to onReplayEnd
	 * instead.
	 */
	void reset();

	/** Told when the recorded crash of the replay has ended. */
	void onReplayEnd();
}
