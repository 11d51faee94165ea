/*
 * A lazy singleton whose execute flushes SimulatorApp textures. Under trigger(0), this shares the
 * 500 ms window with all throttled tasks.
 */
package net.ZaldeVel.view;

public final class ThrottledOverlayReset extends ThrottledTask {

	private static ThrottledOverlayReset instance = null;

	private ThrottledOverlayReset() {

	}

	public static ThrottledOverlayReset getInstance() {
		if (instance == null)
			instance = new ThrottledOverlayReset();
		return instance;
	}

	@Override
	public final void execute() {
		SimulatorApp.flushTextures();
	}
}
