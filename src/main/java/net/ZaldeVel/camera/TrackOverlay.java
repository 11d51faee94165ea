package net.ZaldeVel.camera;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.hud.StallGauge;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.TrackVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.physics.PhysicsBody;

/**
 * Shows the stall meter (StallGauge): the stall rate for display, the rotor speed above the stall
 * display speed and against it, and the tail saturation of the body it follows.
 */
public final class TrackOverlay extends PanelOverlay {

	/**
	 * The one shared overlay, created by the first getInstance call.
	 */
	private static TrackOverlay instance = null;
	private TrackVisibilityListener listener = null;

	private TrackOverlay() {
		super(0.9f, 0.6f);
	}

	public static TrackOverlay getInstance() {
		if (instance == null)
			instance = new TrackOverlay();
		return instance;
	}

	public final void setListener(TrackVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new StallGauge(simulator, this);
	}

	@Override
	protected void feed(HudPanel panel, PhysicsBody body, long now) {
		// A body that is not an Emitter feeds nothing, and the gauge keeps its last values.
		if (body instanceof Emitter) {
			Emitter rotor = (Emitter) body;
			((StallGauge) panel).update(rotor.getAxisZ(), rotor.getAxisY(), rotor.getRotorSpeedFraction(), rotor.getGain());
		}
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setStallMeterVisible(visible);
	}
}
