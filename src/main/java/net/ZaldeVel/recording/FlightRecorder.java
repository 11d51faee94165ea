package net.ZaldeVel.recording;

import java.io.File;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.recorder.FrameBuffer2;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Records the own model every 30 ms into a ring buffer of the configured recording duration, so
 * that the last part of the flight can be saved. Bodies that are not sound and vector sources
 * (utilities) are not recorded.
 */
public final class FlightRecorder extends TimedTask {

	private static FlightRecorder instance = null;

	/**
	 * Null until the first recorded frame. restart drops it, so the next frame builds a new
	 * buffer.
	 */
	private FrameBuffer2 buffer;
	private boolean active = true;
	/**
	 * -1 means nothing is recorded yet, so the next call records at once.
	 */
	private long lastFrame = -1L;

	public static FlightRecorder getInstance() {
		if (instance == null) instance = new FlightRecorder();
		return instance;
	}

	/** Starts a new recording, e.g. after the model was reset. */
	public final void restart() {
		buffer = null;
		lastFrame = -1L;
	}

	/** Drops the recording, e.g. when the airport is cleared. */
	public final void clear() {
		restart();
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	/** Writes the recording to the file, e.g. the last flight; false when too short or on an error. */
	public final boolean save(File file) {
		// With no frame recorded yet the file is not touched and the result is false.
		return buffer != null && buffer.save(file);
	}

	@Override
	public final void update(long currentTime, long elapsedTime) {
		SimulatorApp app = Simulator.getInstance().getHud();
		// a replayed model is not recorded
		if (!active || ActiveSelection.getInstance().playing || app == null || app.getHelicopter() == null) return;
		// the sticks are the transmitter's, or the model's own values without one
		PhysicsBody body = app.getHelicopter().getBody();
		record(body, body.getAxisTuning(), GameLoop.getInstance().getCurrentMicros());
	}

	/** Records the body with the stick positions at the given time in microseconds, once per 30 ms. */
	public final void record(PhysicsBody body, AxisTuning sticks, long now) {
		// a crash is recorded unless the options leave it out
		if (!(body instanceof Emitter) || !(body instanceof Vector3Source)
				|| body.isSwimming() && ViewSettings.getInstance().isIgnoreCrashInRecording()) return;
		// At most one frame per 30000 µs; calls in between are dropped, not queued. Example: after
		// a frame at 0, a call at 29999 is skipped and one at 30000 is recorded.
		if (lastFrame >= 0 && now < lastFrame + 30000L) return;
		// The recording duration is read only here, so a changed setting takes effect after
		// restart or clear.
		if (buffer == null) buffer = new FrameBuffer2(Settings2.getInstance().getRecordingDuration(), 30000L);
		// The body serves in several roles, which is why it must be both an Emitter and a
		// Vector3Source.
		buffer.record(body, (Emitter) body, sticks, (Vector3Source) body, (Emitter) body, now);
		// The next frame is timed from the actual recording time, not from a fixed 30 ms grid.
		lastFrame = now;
	}
}
