package net.ZaldeVel.view;

import com.jme3.input.controls.AnalogListener;
import com.jme3.math.Vector2f;

import net.ZaldeVel.hud.ClickDispatcher;

/**
 * A mouse movement brings the hidden cursor back and restarts its idle count; the HUD panels see
 * it too, to light the panel under the cursor and to move or resize the one held.
 */
final class MouseLookListener implements AnalogListener {

	private final SimulatorApp app;

	MouseLookListener(SimulatorApp app) {
		this.app = app;
	}

	@Override
	public final void onAnalog(String name, float value, float tpf) {
		// The name and value are ignored. Any mapped motion passes the current cursor position,
		// not a delta.
		Vector2f cursor = app.getInputManager().getCursorPosition();
		ClickDispatcher.getInstance().dragTo(cursor.x, cursor.y);
		// The drag is sent before the idle count restarts.
		SimulatorApp.resetMouseLook();
	}
}
