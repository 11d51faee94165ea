package net.ZaldeVel.recorder;

/**
 * Shared replay state: play and pause flags, the position, start and end percentages the replay
 * seeks to and loops between, and the playback speed. The speed slider runs from -20 to 20 and
 * doubles the speed every 10 steps.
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
		speedStep = Math.max(-20, Math.min(20, step));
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

	private net.ZaldeVel.model.AircraftModel selection = null;

	/** Shows the replay control window, creating it on first use. */
	public final void showPlayControl() {
		if (playControl == null) playControl = new PlayControlScreen(net.ZaldeVel.menu.Simulator.getInstance().getHud());
		playControl.showClamped();
	}

	public final void setPlaying(boolean playing, boolean paused) {
		this.playing = playing;
		this.paused = paused;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	/** A running replay goes on (true) or holds (false). */
	public final void setActive(boolean active) {
		if (playing) paused = !active;
	}

	/** The model of the flight loaded for replay. */
	public final void setSelection(net.ZaldeVel.model.AircraftModel model) {
		selection = model;
	}

	/** Replays from the start marker. */
	public final void refresh() {
		setPosition(resetPercent);
	}

	/** Stops the replay (record/play stop). */
	public final void flush() {
		setPlaying(false, false);
	}

	/** Ends the replay and forgets the replayed model. */
	public final void finish() {
		flush();
		selection = null;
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
