package net.ZaldeVel.camera;

import net.ZaldeVel.hud.WindDisplay;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the wind meter (WindDisplay).
 */
public final class WindOverlay extends PanelOverlay {

	private static WindOverlay instance = null;

	private WindOverlay() {
		super(0.9f, 0.8f);
	}

	public static WindOverlay getInstance() {
		if (instance == null)
			instance = new WindOverlay();
		return instance;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new WindDisplay(simulator, this);
	}

	@Override
	protected void notifyVisible(boolean visible) {
	}
}
