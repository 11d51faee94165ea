package net.ZaldeVel.camera;

import net.ZaldeVel.hud.SlipIndicator;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.RadarVisibilityListener;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the slip meter (SlipIndicator).
 */
public final class RadarOverlay extends PanelOverlay {

	private static RadarOverlay instance = null;
	private RadarVisibilityListener listener = null;

	private RadarOverlay() {
		super(0.5f, 0.1f);
	}

	public static RadarOverlay getInstance() {
		if (instance == null)
			instance = new RadarOverlay();
		return instance;
	}

	public final void setListener(RadarVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new SlipIndicator(simulator, this);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setSlipMeterVisible(visible);
	}
}
