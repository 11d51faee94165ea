/*
 * A lazy singleton whose execute calls SimulatorApp.setCursorFlags(false, true). A level-0 trigger
 * is throttled with the shared 500 ms window.
 */
package net.ZaldeVel.view;

public final class ThrottledOverlayUpdate extends ThrottledTask {
	private static ThrottledOverlayUpdate instance = null;

	private ThrottledOverlayUpdate() {
	}

	public static ThrottledOverlayUpdate getInstance() {
		if (instance == null)
			instance = new ThrottledOverlayUpdate();
		return instance;
	}

	@Override
	public final void execute() {
		SimulatorApp.setCursorFlags(false, true);
	}
}
