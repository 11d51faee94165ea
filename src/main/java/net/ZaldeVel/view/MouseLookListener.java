package net.ZaldeVel.view;

import com.jme3.input.controls.AnalogListener;

/**
 * A mouse movement brings the hidden cursor back and restarts its idle count.
 */
final class MouseLookListener implements AnalogListener {

	MouseLookListener(SimulatorApp app) {
	}

	@Override
	public final void onAnalog(String name, float value, float tpf) {
		SimulatorApp.resetMouseLook();
	}
}
