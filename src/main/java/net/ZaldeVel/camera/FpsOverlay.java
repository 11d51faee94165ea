package net.ZaldeVel.camera;

import net.ZaldeVel.hud.MessageBar;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.FpsVisibilityListener;
import net.ZaldeVel.menu.Simulator;

/**
 * Shows the status line (MessageBar) with the frame rate.
 */
public final class FpsOverlay extends PanelOverlay {

	private static FpsOverlay instance = null;
	private FpsVisibilityListener listener = null;

	private FpsOverlay() {
		super(0f, 0f);
	}

	public static FpsOverlay getInstance() {
		if (instance == null)
			instance = new FpsOverlay();
		return instance;
	}

	public final void setListener(FpsVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new MessageBar(simulator, this);
	}

	/** The line tells the frames per second that the game loop last counted. */
	@Override
	public void update(long now, long elapsed) {
		super.update(now, elapsed);
		if (isShowing())
			((MessageBar) getPanel()).setText(Simulator.getInstance().getHud().getZoomLevel() + " FPS");
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setStatusLineVisible(visible);
	}
}
