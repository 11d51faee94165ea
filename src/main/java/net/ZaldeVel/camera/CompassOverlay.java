package net.ZaldeVel.camera;

import net.ZaldeVel.hud.HudOverlay;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.CompassVisibilityListener;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the simple HUD with tapes and compass (HudOverlay).
 */
public final class CompassOverlay extends PanelOverlay {

	private static CompassOverlay instance = null;
	private CompassVisibilityListener listener = null;

	private CompassOverlay() {
		super(0.5f, 0.5f);
	}

	public static CompassOverlay getInstance() {
		if (instance == null)
			instance = new CompassOverlay();
		return instance;
	}

	public final void setListener(CompassVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new HudOverlay(simulator, this);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setSimpleHudVisible(visible);
	}
}
