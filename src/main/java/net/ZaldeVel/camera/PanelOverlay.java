package net.ZaldeVel.camera;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.view.SlotListener;

/**
 * An overlay that shows one HUD panel: it is built a number of frames after a show request,
 * removed on a hide request, and rescaled a few frames after the window changed its size. The
 * anchor of the panel is kept here. While shown, the panel follows the aircraft of slot 1.
 */
public abstract class PanelOverlay extends TimedTask implements Channels, SlotListener {

	private HudPanel panel = null;
	/**
	 * Frames until the panel is built; 0 means no show is pending.
	 */
	private int countdown = 0;
	/**
	 * Frames until the rescale; 0 means none is pending.
	 */
	private int pulse = 0;
	private boolean hideRequested = false;
	private float value;
	private float offset;
	private SceneObject source = null;

	protected PanelOverlay(float value, float offset) {
		this.value = value;
		this.offset = offset;
	}

	/** Builds the panel shown by this overlay. */
	protected abstract HudPanel createPanel(Simulator simulator);

	/** Hands the panel the state of the body it follows; panels that show no flight state keep this. */
	protected void feed(HudPanel panel, PhysicsBody body, long now) {
	}

	/** Tells the listener, if any, that the panel was shown or removed. */
	protected abstract void notifyVisible(boolean visible);

	/**
	 * A value of 0 or less cancels a pending show.
	 */
	public final void showDelayed(int frames) {
		countdown = frames;
	}

	public final void requestShow() {
		countdown = 1;
	}

	public final void requestHide() {
		hideRequested = true;
	}

	public final void onResize() {
		pulse = 5;
	}

	protected final HudPanel getPanel() {
		return panel;
	}

	public final boolean isShowing() {
		return panel != null;
	}

	@Override
	public void update(long now, long elapsed) {
		Simulator simulator = Simulator.getInstance();
		// The count is used up even while shown, so a show request while showing builds nothing.
		if (countdown > 0 && --countdown == 0 && panel == null) {
			panel = createPanel(simulator);
			simulator.getHud().addHolder(new SceneNodeHolder(panel.getRoot(), simulator.getHud().getSwitchableGuiNode()));
			notifyVisible(true);
		}
		// Rescales 5 frames after the last onResize; it is skipped if the panel is gone by then.
		if (pulse > 0 && --pulse == 0 && panel != null) {
			panel.scaleBy(1f);
		}
		// Hide runs after show, so a show and a hide that both land in one frame tell the listener
		// true, then false.
		if (hideRequested) {
			hideRequested = false;
			if (panel != null) {
				simulator.getHud().removeHolder(new SceneNodeHolder(panel.getRoot(), null));
				ClickDispatcher.getInstance().unregister(panel);
				panel = null;
				// The listener hears false only when a panel was actually removed.
				notifyVisible(false);
			}
		}
		if (panel != null) {
			// Without a slot-1 body the panel still updates, holding the state it was last fed.
			if (source != null && source.getBody() != null)
				feed(panel, source.getBody(), now);
			panel.update(now, elapsed);
		}
	}

	@Override
	public final void onSlotChanged(SceneObject object, int slot) {
		// Other slots are ignored; a null object stops feeding.
		if (slot == 1)
			source = object;
	}

	@Override
	public final void setValue(float value) { this.value = value; }
	@Override
	public final void setOffset(float offset) { this.offset = offset; }
	@Override
	public final float getValue() { return value; }
	@Override
	public final float getOffset() { return offset; }
}
