package net.ZaldeVel.recorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.model.AircraftModel;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.recording.FlightRecorder;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Shared replay state: play and pause flags, the position, start and end percentages the replay
 * seeks to and loops between, and the playback speed; it starts and stops the replay of the last
 * flight. The speed slider runs from -20 to 20 and doubles the speed every 10 steps.
 */
public final class ActiveSelection {

	private static ActiveSelection instance = null;

	public boolean playing = false;
	public boolean paused = false;
	public boolean restartRequested = false;
	public int startPercent = 0;
	public int resetPercent = 0;
	public int loopPercent = 100;
	public int percent = 0;
	public float speed = 1.0f;
	public ReplayHost replayHost = null;
	public PlayControlScreen playControl = null;
	private int speedStep = 0;

	public static ActiveSelection getInstance() {
		if (instance == null) instance = new ActiveSelection();
		return instance;
	}

	/** Seeks the replay to the given percentage on its next advance. */
	public final void setPosition(int percent) {
		startPercent = percent;
		restartRequested = true;
	}

	public final void setStart(int percent) {
		resetPercent = percent;
	}

	public final void setEnd(int percent) {
		loopPercent = percent;
	}

	/** Returns the speed in percent, e.g. 10 gives 200. */
	public final float setSpeed(int step) {
		// Steps outside -20..20 are held at the ends, so repeated presses stop there.
		speedStep = Math.max(-20, Math.min(20, step));
		// Speed is 2^(step/10): step 10 gives 2, -20 gives 0.25, 20 gives 4.
		speed = (float) Math.pow(2.0, speedStep / 10.0);
		return 100.0f * speed;
	}

	public final void increasePlaySpeed() {
		setSpeed(speedStep + 1);
	}

	public final void decreasePlaySpeed() {
		setSpeed(speedStep - 1);
	}

	public final void resetPlaySpeed() {
		setSpeed(0);
	}

	private AircraftModel selection = null;
	private FlightReplay replay = null;

	/** Resets the replayed model when the replay starts over or its recorded crash has ended. */
	private final ReplayHost host = new ReplayHost() {
		public void reset() {
			Simulator.getInstance().getHud().resetHelicopterState();
		}

		public void onReplayEnd() {
			reset();
		}
	};

	/** Shows the replay control window, creating it on first use. */
	public final void showPlayControl() {
		// Created once with the HUD and reused afterwards.
		if (playControl == null) playControl = new PlayControlScreen(Simulator.getInstance().getHud());
		playControl.showClamped();
	}

	/**
	 * Replays the last flight (files/Application/flight.fly), or stops a running replay; a loaded
	 * flight (loaded true) always starts. The play key's second flag acts the same.
	 */
	public final void setPlaying(boolean loaded, boolean fromKey) {
		// Stops only when playing and neither flag is set; every other case starts again,
		// replacing any running replay.
		if (playing && !loaded && !fromKey) {
			finish();
			Simulator.getInstance().getHud().selectCurrentModel();
		} else {
			start();
		}
	}

	/** The model is loaded again as a replay copy that this replay moves. */
	private void start() {
		SimulatorApp app = Simulator.getInstance().getHud();
		// Without a helicopter nothing starts and all flags stay as they were.
		if (app.getHelicopter() == null) return;
		try {
			replay = new FlightReplay(host, FilePaths.getFlightFilePath(),
					selection != null ? selection : (AircraftModel) app.getHelicopter().getModel());
		} catch (IOException e) {
			ConsoleLog.getInstance().append2(e.toString());
			return;
		}
		replay.begin(GameLoop.getInstance().getCurrentMicros());
		replayHost = host;
		playing = true;
		paused = false;
		ModeManager.getInstance().setMode(AppMode.VIDEO);
		app.selectCurrentModel();
	}

	/** The running replay, which the model loaded for it follows; null when none runs. */
	public final FlightReplay getReplay() {
		return replay;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	/** A running replay goes on (true) or holds (false). */
	public final void setActive(boolean active) {
		// Has no effect while nothing plays, so a stopped replay is never marked paused.
		if (playing) paused = !active;
	}

	/** The model of the flight loaded for replay. */
	public final void setSelection(AircraftModel model) {
		selection = model;
	}

	/** Replays from the start marker. */
	public final void refresh() {
		setPosition(resetPercent);
	}

	/**
	 * Stops the recording: what was recorded becomes the last flight and is replayed. During a
	 * replay the flight goes on instead.
	 */
	public final void flush() {
		if (playing) {
			// While playing, this ends the replay and returns to the current model.
			setPlaying(false, false);
		} else if (FlightRecorder.getInstance().save(new File(FilePaths.getFlightFilePath()))) {
			// Cleared so the fresh recording replays with the current helicopter's model.
			selection = null;
			start();
		}
	}

	/** Writes the replayed flight between the start and end markers, else the recorded one. */
	public final boolean save(File file) {
		// With no replay the whole recording is written and the markers are ignored.
		if (replay == null) return FlightRecorder.getInstance().save(file);
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
			// Only the part between the start and end markers is exported.
			replay.exportRange(out, resetPercent, loopPercent);
			return true;
		} catch (IOException e) {
			ConsoleLog.getInstance().append2(e.toString());
			return false;
		}
	}

	/** Ends the replay and forgets the replayed model; the recording starts again. */
	public final void finish() {
		playing = paused = false;
		ModeManager.getInstance().clearMode(AppMode.VIDEO);
		replay = null;
		// replayHost is set only while a replay runs.
		replayHost = null;
		selection = null;
		FlightRecorder.getInstance().restart();
	}

	/** Back to no replay, the full range and normal speed. */
	public final void reset() {
		finish();
		startPercent = resetPercent = percent = 0;
		loopPercent = 100;
		resetPlaySpeed();
	}

	/** The replay panel is highlighted while a replay runs unpaused. */
	public final boolean isHighlighted() {
		return playing && !paused;
	}
}
