/*
 * Decrements the inherited frames count on each step. When the count drops to zero or below, it
 * resizes the HUD viewports and returns true; every earlier step returns false.
 */
package net.ZaldeVel.view;

import net.ZaldeVel.camera.TimedEffect2;
import net.ZaldeVel.menu.Simulator;

final class DelayedRestart extends TimedEffect2 {

	public DelayedRestart(SceneApplication sceneApplication) {
		super(2, true);
	}

	@Override
	public final boolean step(long tpf) {
		frames--;
		if (frames <= 0) {
			Simulator.getInstance().getHud().resizeViewports();
			return true;
		}
		return false;
	}
}
