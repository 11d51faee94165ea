/*
 * Holds an on/off flag with a lock that forces it on and restores the saved value on unlock.
 * pending marks an activation that cancelPending may undo. enabled changes only through
 * setEnabled, which subclasses override to react.
 */
package net.ZaldeVel.view;

public abstract class ToggleBase {
	protected boolean enabled = false;
	protected boolean locked = false;
	protected boolean pending = false;
	private boolean savedState;

	protected ToggleBase() {
	}

	public void toggle() {
		if (!locked) {
			setEnabled(!enabled);
			pending = false;
		}
	}

	/**
	 * Unlike toggle and deactivate, this updates pending even while locked.
	 */
	public void activate(int holdTicks) {
		if (!locked)
			setEnabled(true);
		if (holdTicks == 0)
			pending = true;
		else
			pending = false;
	}

	public void deactivate() {
		if (!locked) {
			setEnabled(false);
			pending = false;
		}
	}

	public void cancelPending() {
		if (!locked && pending) {
			setEnabled(false);
			pending = false;
		}
	}

	/**
	 * A second lock is ignored, so the value saved by the first lock survives.
	 */
	public void lock() {
		if (!locked) {
			savedState = enabled;
			locked = true;
			setEnabled(true);
		}
	}

	public void unlock() {
		if (locked) {
			locked = false;
			setEnabled(savedState);
		}
	}

	public final boolean isEnabled() {
		return enabled;
	}

	protected void setEnabled(boolean state) {
		enabled = state;
	}
}
