package net.ZaldeVel.camera;

import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.hud.NumericReadout;
import net.ZaldeVel.menu.GMeterVisibilityListener;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the g-meter (NumericReadout).
 */
public final class GMeterOverlay extends PanelOverlay {

	private static GMeterOverlay instance = null;
	private GMeterVisibilityListener listener = null;

	private GMeterOverlay() {
		super(0.9f, 0.4f);
	}

	public static GMeterOverlay getInstance() {
		if (instance == null)
			instance = new GMeterOverlay();
		return instance;
	}

	public final void setListener(GMeterVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new NumericReadout(simulator, this);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setGMeterVisible(visible);
	}
}
