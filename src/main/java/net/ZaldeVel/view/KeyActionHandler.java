package net.ZaldeVel.view;

import com.jme3.input.controls.ActionListener;

import net.ZaldeVel.actions.Function;
import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.camera.CameraController;

/**
 * Handles the key mappings of SimulatorApp: the zoom keys of both cameras, the arrow keys (with
 * shift they move the camera, without they turn it) and every key bound to a function.
 */
final class KeyActionHandler implements ActionListener {

	/**
	 * Either shift key sets it. Releasing one clears it even while the other is still held.
	 */
	private boolean shift = false;

	KeyActionHandler(SimulatorApp app) {
	}

	@Override
	public final void onAction(String name, boolean isPressed, float tpf) {
		CameraController camera = CameraController.getInstance(1);
		// The zoom mappings drive the rotation of camera 1; the Cam2 mappings drive camera 2.
		if (name.equals("zoomin")) {
			camera.setRotatingLeft(isPressed);
		} else if (name.equals("zoomout")) {
			camera.setRotatingRight(isPressed);
		} else if (name.equals("zoominCam2")) {
			CameraController.getInstance(2).setRotatingLeft(isPressed);
		} else if (name.equals("zoomoutCam2")) {
			CameraController.getInstance(2).setRotatingRight(isPressed);
		} else if (name.equals("shiftl") || name.equals("shiftr")) {
			shift = isPressed;
		} else if (name.equals("left") || name.equals("right")) {
			// A release of either key sends 0, so releasing left while right is held stops the
			// turn.
			camera.setYawInput(isPressed ? (name.equals("left") ? -1 : 1) : 0);
		} else if (name.equals("up") || name.equals("down")) {
			// up is +1, down -1, release 0. Shift, read at each event, picks moving over pitching.
			int d = isPressed ? (name.equals("up") ? 1 : -1) : 0;
			if (shift) {
				camera.addMove(d);
			} else {
				camera.setPitchInput(d);
			}
		} else {
			Function function = FunctionRegistry.getInstance().getFunction(name);
			// A function runs once per key press, as a joystick button runs it.
			if (function != null && isPressed) {
				function.execute(0);
			}
		}
	}
}
