package net.ZaldeVel.camera;

import net.ZaldeVel.hud.MessageBar;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.FpsVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneObject;

/**
 * Shows the status line (MessageBar) with the readout of the player's own aircraft, or the frame rate
 * while there is none.
 */
public final class FpsOverlay extends PanelOverlay {

	private static FpsOverlay instance = null;
	private FpsVisibilityListener listener = null;
	private String readout = "";
	private long readoutNanos = 0L;

	private FpsOverlay() {
		// Anchor at the origin.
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

	/**
	 * Every half second the line takes the player's aircraft's text for the status display's mode; an
	 * empty one gives the frames per second that the game loop last counted.
	 */
	@Override
	public void update(long now, long elapsed) {
		super.update(now, elapsed);
		// While hidden the readout is not refreshed; after a show the old one stands until half a
		// second has passed since its refresh.
		if (!isShowing())
			return;
		// The readout refreshes at most every 500000000 ns, half a second; the FPS text itself is
		// set every frame.
		if (now > readoutNanos + 500000000L) {
			SceneObject own = Simulator.getInstance().getHud().getHelicopter();
			// No own aircraft gives an empty readout, so getZoomLevel() followed by " FPS" is
			// shown.
			readout = own == null ? "" : own.getBody().getTypeName();
			readoutNanos = now;
		}
		((MessageBar) getPanel()).setText(readout.isEmpty() ? Simulator.getInstance().getHud().getZoomLevel() + " FPS" : readout);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setStatusLineVisible(visible);
	}
}
