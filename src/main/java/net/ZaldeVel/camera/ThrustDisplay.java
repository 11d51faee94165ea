package net.ZaldeVel.camera;

import net.ZaldeVel.hud.PercentReadoutDisplay;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the throttle, pitch and thrust in percent (PercentReadoutDisplay).
 */
public final class ThrustDisplay extends PanelOverlay {

	private static ThrustDisplay instance = null;

	private ThrustDisplay() {
		super(0.5f, 0.9f);
	}

	public static ThrustDisplay getInstance() {
		if (instance == null)
			instance = new ThrustDisplay();
		return instance;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new PercentReadoutDisplay(simulator, this);
	}

	@Override
	protected void notifyVisible(boolean visible) {
	}
}
