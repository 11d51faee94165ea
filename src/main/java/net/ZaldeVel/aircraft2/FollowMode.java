/*
 * Runs the lasso training. begin opens the option popup, and activate builds a rope from the saved
 * length and detail settings, hangs it from the selected hook of the helicopter body, and
 * registers it with the constraint solver and the game loop. deactivate takes the rope out again.
 * The rope reports touches through resolveCollision and resolveSeparation, which attach or free
 * its end. setHelicopter must be called before activate.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.CollisionResolver;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.PolyShape;
import net.ZaldeVel.geometry.kernel.Rope;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.training.LassoPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Point3f;

/**
 * Lasso exercise: the lasso hangs from one of the hook positions of the helicopter; its free end
 * catches what it touches, as the basket rope does.
 */
public final class FollowMode implements CollisionResolver, TorqueTrainingListener, AutorotationControl {
	private SimulatorApp helicopter;

	private String[] lengthItems = {"2 m", "3 m", "4 m", "5 m"};
	private String[] widthItems = {"0.5 m", "1 m", "1.5 m"};

	/**
	 * Parallel to lengthItems: the saved length index picks both the label and these metres, so
	 * the two arrays must keep the same order.
	 */
	private float[] lengths = {2.0f, 3.0f, 4.0f, 5.0f};

	private Rope lasso;

	/**
	 * Body the rope hangs from; it is kept so deactivate can tell it the rope is released.
	 */
	private PhysicsBody hooked;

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
		// hooks stays null when there is no helicopter or its body is not Attachable; the popup
		// receives it as it is.
		new LassoPopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_FLY), this, hooks, lengthItems, widthItems);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void resetIntegrals() {
		if (lasso != null) {
			lasso.endStep();
		}
	}

	@Override
	public final boolean activate() {
		// Nothing is built unless the body can take hooks; the caller learns this from the false
		// result.
		if (helicopter.getHelicopter() == null || !(helicopter.getHelicopter().getBody() instanceof Attachable)) {
			return false;
		}
		hooked = helicopter.getHelicopter().getBody();
		float length = lengths[Settings.getInstance().getLengthIndex()];
		// segments as for the basket rope: coarse, one per 0.2 m, one per 0.1 m
		int segments = 1;
		// Example with 2 m: details index 1 gives 1 + 10 = 11 segments, index 2 gives 1 + 20 = 21,
		// and any other index keeps 1.
		if (Settings.getInstance().getDetailsIndex() == 1) {
			segments = 1 + (int) (length / 0.2);
		} else if (Settings.getInstance().getDetailsIndex() == 2) {
			segments = 1 + (int) (length / 0.1);
		}
		// the basket rope's mass, stiffness and damping for a rope without load
		float mass = 0.1f * length;
		// With 2 m this gives mass 0.2, stiffness 40 and damping 0.006.
		lasso = new Rope(mass, length, 200.0f * mass, 0.03f * mass, segments, 1, 2, 0.005f, false);
		lasso.addListener(this);
		ConstraintSolver.getInstance().registerConvex((PolyShape) lasso);
		// The rope's start is attached at the hook chosen in the settings, and then the body is
		// told about the contact.
		lasso.applyContact((ContactObserver) hooked, ((Attachable) hooked).getLabelPoint(Settings.getInstance().getHookPositionIndex()));
		((ContactObserver) hooked).notifyContact(lasso, true);
		GameLoop.getInstance().addTickable(lasso);
		lasso.addForce(helicopter);
		hooked.resetState();
		FlightModeManager.getInstance().setFlightMode(FlightMode.LASSO);
		return true;
	}

	@Override
	public final void deactivate() {
		// Undoes activate's registrations. Clearing lasso makes a second call skip them, while
		// updateRaceState runs every time.
		if (lasso != null) {
			GameLoop.getInstance().removeTickable(lasso);
			lasso.removeForce(helicopter);
			ConstraintSolver.getInstance().unregisterConvex((PolyShape) lasso);
			((ContactObserver) hooked).notifyReleased(lasso);
			lasso = null;
		}
		FlightModeManager.getInstance().updateRaceState(FlightMode.LASSO);
	}

	@Override
	public final void resolveCollision(RopeBody rope, ContactObserver obs) {
		Point3f end = new Point3f();
		lasso.copyEndPosition(end);
		// Only Attachable observers work here, because the cast fails otherwise; the anchor is
		// derived from where the rope end is now.
		rope.attachEnd(obs, ((Attachable) obs).getLabelAnchor(end));
		obs.notifyContact(rope, false);
	}

	@Override
	public final void resolveSeparation(RopeBody rope, ContactObserver obs) {
		// The end is freed even when obs is null; only the notification needs an observer.
		rope.attachEnd(null, null);
		if (obs != null) {
			obs.notifyReleased(rope);
		}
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
