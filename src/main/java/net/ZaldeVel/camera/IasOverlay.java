package net.ZaldeVel.camera;

import net.ZaldeVel.hud.AirspeedGauge;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.IasVisibilityListener;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the IAS meter (AirspeedGauge).
 */
public final class IasOverlay extends PanelOverlay {

	private static IasOverlay instance = null;
	private IasVisibilityListener listener = null;

	private IasOverlay() {
		super(0.1f, 0.6f);
	}

	public static IasOverlay getInstance() {
		if (instance == null)
			instance = new IasOverlay();
		return instance;
	}

	public final void setListener(IasVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new AirspeedGauge(simulator, this);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setIasVisible(visible);
	}
}
