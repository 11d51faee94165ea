package net.ZaldeVel.aircraft2;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.training.LassoPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Lasso exercise: the lasso hangs from one of the hook positions of the helicopter.
 */
public final class FollowMode implements TorqueTrainingListener, AutorotationControl {
	private SimulatorApp helicopter;

	private String[] lengthItems = {"2 m", "3 m", "4 m", "5 m"};
	private String[] widthItems = {"0.5 m", "1 m", "1.5 m"};

	public final void setHelicopter(SimulatorApp helicopter) {
		this.helicopter = helicopter;
	}

	@Override
	public final void begin(SimulatorApp app) {
		MouseCursorToggle.getInstance().lock();
		Attachable hooks = null;
		if (app.getHelicopter() != null && app.getHelicopter().getBody() instanceof Attachable) {
			hooks = (Attachable) app.getHelicopter().getBody();
		}
		new LassoPopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_FLY), this, hooks, lengthItems, widthItems);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void resetIntegrals() {
	}

	@Override
	public final boolean activate() {
		FlightModeManager.getInstance().setFlightMode(FlightMode.LASSO);
		return true;
	}

	@Override
	public final void deactivate() {
		FlightModeManager.getInstance().updateRaceState(FlightMode.LASSO);
	}

	@Override
	public final void onConfirm() {
		CameraController.getInstance().forceMode(CameraController.MODE_FLY);
		GameLoop.getInstance().requestReset();
		if (helicopter.getHelicopter() != null) {
			helicopter.getHelicopter().getBody().resetState();
		}
	}

	@Override
	public final void onCancel() {
		CameraController.getInstance().setMode(CameraController.MODE_FLY, false);
	}
}
