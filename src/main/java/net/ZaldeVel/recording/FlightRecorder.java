package net.ZaldeVel.recording;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.recorder.FrameBuffer2;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Records the own model every 30 ms into a ring buffer of the configured recording duration, so
 * that the last part of the flight can be saved. Bodies that are not sound and vector sources
 * (utilities) are not recorded.
 */
public final class FlightRecorder extends TimedTask {

	private static FlightRecorder instance = null;

	private FrameBuffer2 buffer;
	private boolean active = true;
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

	/** Writes the recording to MyFlights/name/name.fly; false when too short or on an error. */
	public final boolean save(String name) {
		return buffer != null && buffer.save(name);
	}

	@Override
	public final void update(long currentTime, long elapsedTime) {
		SimulatorApp app = Simulator.getInstance().getHud();
		if (!active || app == null || app.getHelicopter() == null || app.getJoystickManager() == null) return;
		PhysicsBody body = app.getHelicopter().getBody();
		if (!(body instanceof Emitter) || !(body instanceof Vector3Source) || body.isSwimming()) return;
		long now = GameLoop.getInstance().getCurrentMicros();
		if (lastFrame >= 0 && now < lastFrame + 30000L) return;
		if (buffer == null) buffer = new FrameBuffer2(Settings2.getInstance().getRecordingDuration(), 30000L);
		buffer.record(body, (Emitter) body, app.getJoystickManager(), (Vector3Source) body, (Emitter) body, now);
		lastFrame = now;
	}
}
