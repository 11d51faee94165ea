/*
 * Keeps one global ToggleBase whose state mutes sound and pauses a PauseLabel built on the HUD.
 * Every state change goes through setEnabled, which mutes and then calls syncCursor. toggle,
 * activate, deactivate, lock and unlock then ask the HUD to update its cursor state. Unlike the
 * base class, activate changes pending only when unlocked.
 */
package net.ZaldeVel.view;

import net.ZaldeVel.audio.SoundManager;
import net.ZaldeVel.hud.PauseLabel;
import net.ZaldeVel.menu.Simulator;

public final class MouseCursorToggle extends ToggleBase {

	private PauseLabel cursorController;
	private static MouseCursorToggle instance;

	private MouseCursorToggle() {
		super();
		cursorController = new PauseLabel(Simulator.getInstance().getHud());
	}

	public static MouseCursorToggle getInstance() {
		if (instance == null)
			instance = new MouseCursorToggle();
		return instance;
	}

	@Override
	public final void cancelPending() {
		if (!locked && pending) {
			super.setEnabled(false);
			SoundManager.getInstance().setMuted(false);
			pending = false;
		}
	}

	@Override
	public final void toggle() {
		if (!locked) {
			setEnabled(!enabled);
			pending = false;
			Simulator.getInstance().getHud().updateCursorState();
		}
	}

	@Override
	public final void activate(int holdTicks) {
		if (!locked) {
			setEnabled(true);
			if (holdTicks == 0)
				pending = true;
			else
				pending = false;
		}
		Simulator.getInstance().getHud().updateCursorState();
	}

	@Override
	public final void deactivate() {
		if (!locked) {
			setEnabled(false);
			pending = false;
		}
		Simulator.getInstance().getHud().updateCursorState();
	}

	@Override
	protected final void setEnabled(boolean state) {
		super.setEnabled(state);
		SoundManager.getInstance().setMuted(state);
		syncCursor();
	}

	/**
	 * Does nothing while locked. Otherwise, paused mirrors enabled. Because lock sets locked
	 * before its setEnabled(true), the label is left unchanged there. unlock clears locked first,
	 * so the restored state is applied.
	 */
	public final void syncCursor() {
		if (!locked) {
			if (!enabled)
				cursorController.setPaused(false);
			else
				cursorController.setPaused(true);
		}
	}

	@Override
	public final void lock() {
		super.lock();
		Simulator.getInstance().getHud().updateCursorState();
	}

	@Override
	public final void unlock() {
		super.unlock();
		Simulator.getInstance().getHud().updateCursorState();
	}
}
