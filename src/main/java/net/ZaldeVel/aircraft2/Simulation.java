package net.ZaldeVel.aircraft2;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.training.CagePopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Cage exercise: counts the seconds of a run; a thrown cube reports its steps and its expiry here,
 * and the expiry ends the run.
 */
public final class Simulation implements TorqueTrainingListener, AutorotationControl {
	private SimulatorApp helicopter;

	/** Seconds since the run started. */
	float elapsed;

	public final void setHelicopter(SimulatorApp helicopter) {
		this.helicopter = helicopter;
	}

	public final void step(float deltaTime) {
		elapsed += deltaTime;
	}

	public final void onExpired() {
		CameraController.getInstance().setMode(CameraController.MODE_FOLLOW, false);
	}

	@Override
	public final void begin(SimulatorApp app) {
		MouseCursorToggle.getInstance().lock();
		new CagePopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_FOLLOW), this);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void resetIntegrals() {
		elapsed = 0.0f;
	}

	@Override
	public final boolean activate() {
		elapsed = 0.0f;
		FlightModeManager.getInstance().setFlightMode(FlightMode.CAGE);
		return true;
	}

	@Override
	public final void deactivate() {
		FlightModeManager.getInstance().updateRaceState(FlightMode.CAGE);
	}

	@Override
	public final void onConfirm() {
		CameraController.getInstance().forceMode(CameraController.MODE_FOLLOW);
		GameLoop.getInstance().requestReset();
		if (helicopter.getHelicopter() != null) {
			helicopter.getHelicopter().getBody().resetState();
		}
	}

	@Override
	public final void onCancel() {
		CameraController.getInstance().setMode(CameraController.MODE_FOLLOW, false);
	}
}
