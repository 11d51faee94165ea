package net.ZaldeVel.camera;

import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.hud.HudMessage;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.hud.SticksDisplay;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.HelpVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.physics.PhysicsBody;

/**
 * Shows the sticks display, which follows the stick positions the aircraft flies with (its axis
 * tuning: pitch, nick, roll and yaw from -1 to 1, shown in percent), steps its colours and ghost sticks from the stick
 * display menu, and tells in the HUD message line what a change of its settings did.
 */
public final class HelpOverlay extends PanelOverlay {

	private static HelpOverlay instance = null;
	private HelpVisibilityListener listener = null;

	private HelpOverlay() {
		// Anchor at 0.1, 0.1.
		super(0.1f, 0.1f);
	}

	public static HelpOverlay getInstance() {
		if (instance == null)
			instance = new HelpOverlay();
		return instance;
	}

	public final void setListener(HelpVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new SticksDisplay(simulator, this);
	}

	@Override
	protected void feed(HudPanel panel, PhysicsBody body, long now) {
		AxisTuning sticks = body.getAxisTuning();
		// Without axis tuning the sticks keep their last positions. Values become percent, e.g.
		// -0.5 gives -50.
		if (sticks != null)
			((SticksDisplay) panel).setSticks(Math.round(100 * sticks.getSensitivity()), Math.round(100 * sticks.getDeadZone()),
					Math.round(100 * sticks.getSaturation()), Math.round(100 * sticks.getExponent()));
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setSticksVisible(visible);
	}

	/**
	 * isShowing turns true only once the delayed build runs, so two toggles in one frame both
	 * request a show.
	 */
	public final void toggle() {
		if (isShowing())
			requestHide();
		else
			requestShow();
	}

	/**
	 * Does nothing while hidden.
	 */
	public final void toggleColor() {
		if (isShowing())
			((SticksDisplay) getPanel()).cycleSticksColor();
	}

	public final void toggleControllerColor() {
		if (isShowing())
			((SticksDisplay) getPanel()).cycleController();
	}

	public static void hide() {
		getInstance().requestHide();
	}

	/** Reads the stick settings again, e.g. after the stick assignment was changed. */
	public static void refresh() {
		if (getInstance().isShowing())
			((SticksDisplay) getInstance().getPanel()).reloadSettings();
	}

	public static void showStickModeHelp() {
		showHelp("stickDisplayConfigure");
	}

	/**
	 * The message shows even while hidden, though the colour only changes while shown.
	 */
	public static void showColorHelp() {
		getInstance().toggleControllerColor();
		showHelp("stickDisplayNextColor");
	}

	public static void showStickColorHelp() {
		getInstance().toggleColor();
		showHelp("stickDisplayNextStickColor");
	}

	/**
	 * The message shows either way; the ghost sticks only toggle while shown.
	 */
	public static void showGhostStickHelp() {
		if (getInstance().isShowing())
			((SticksDisplay) getInstance().getPanel()).toggleHighlight();
		showHelp("stickDisplayToggleGhostSticks");
	}

	private static void showHelp(String key) {
		// The text is looked up by key in the current localization bundle.
		HudMessage.getInstance().show(Localization.getInstance().getBundle().getString(key));
	}
}
