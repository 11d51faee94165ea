package net.ZaldeVel.camera;

import net.ZaldeVel.hud.StallGauge;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.TrackVisibilityListener;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the stall meter (StallGauge).
 */
public final class TrackOverlay extends PanelOverlay {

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
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setStallMeterVisible(visible);
	}
}
