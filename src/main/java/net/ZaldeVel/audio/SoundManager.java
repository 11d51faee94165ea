/*
 * Lazily created singleton that holds the scene's audio listener once attachScene has run. Before
 * that, the volume setters only record state, and the listener calls do nothing.
 */
package net.ZaldeVel.audio;

import com.jme3.audio.Listener;
import com.jme3.math.Quaternion;

import net.ZaldeVel.view.SimulatorApp;

/**
 * Sets the audio listener of the scene: its place and turn follow the camera, its volume is the
 * master volume, silenced while muted or disabled.
 */
public final class SoundManager {

	private static SoundManager instance = null;

	private Listener listener = null;
	private float masterVolume = 1f;
	private boolean muted = false;
	private boolean enabled = true;

	public static SoundManager getInstance() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	/**
	 * Applying the volume here passes on any master volume, mute or enable state that was set
	 * before a scene was attached.
	 */
	public final void attachScene(SimulatorApp app) {
		listener = app.getListener();
		applyVolume();
	}

	public final void setMasterVolume(float volume) {
		masterVolume = volume;
		applyVolume();
	}

	public final void setMuted(boolean muted) {
		this.muted = muted;
		applyVolume();
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		applyVolume();
	}

	public final boolean toggleEnabled() {
		// Returns the new state, so calling this on an enabled manager returns false.
		setEnabled(!enabled);
		return enabled;
	}

	public final void setListenerPosition(float[] position) {
		// Reads the first three entries, so the array needs at least three.
		if (listener != null) listener.setLocation(new com.jme3.math.Vector3f(position[0], position[1], position[2]));
	}

	public final void setListenerRotation(Quaternion rotation) {
		if (listener != null) listener.setRotation(rotation);
	}

	private void applyVolume() {
		// A muted or a disabled listener gets 0; otherwise the master volume is passed on
		// unclamped.
		if (listener != null) listener.setVolume(enabled && !muted ? masterVolume : 0f);
	}
}
