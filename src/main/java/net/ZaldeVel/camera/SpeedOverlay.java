/*
 * Feeds a SpeedGauge from a followed body and reports its visibility to an optional listener; one
 * lazily made instance is shared.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.hud.SpeedGauge;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.SpeedVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.physics.PhysicsBody;

/**
 * Shows the speed meter (SpeedGauge): the speed of the body over the ground.
 */
public final class SpeedOverlay extends PanelOverlay {

	private static SpeedOverlay instance = null;
	private SpeedVisibilityListener listener = null;

	private SpeedOverlay() {
		super(0.1f, 0.8f);
	}

	public static SpeedOverlay getInstance() {
		if (instance == null)
			instance = new SpeedOverlay();
		return instance;
	}

	public final void setListener(SpeedVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new SpeedGauge(simulator, this);
	}

	/**
	 * Speed is the length over all three velocity components, so (3,0,4) gives 5; the frame time
	 * now is passed along with it.
	 */
	@Override
	protected void feed(HudPanel panel, PhysicsBody body, long now) {
		((SpeedGauge) panel).setSpeed(body.getVelocity().length(), now);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		// Until setListener gives a listener, visibility changes are not reported.
		if (listener != null)
			listener.setSpeedmeterVisible(visible);
	}
}
