/*
 * Lazily created singleton PanelOverlay that builds a HudDisplay anchored at 0.5, 0.5. Each frame
 * while shown, it feeds the display values derived from the followed body's rotation matrix,
 * position and velocity.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Matrix3f;

import net.ZaldeVel.hud.HudDisplay;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.CompassVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Vector3f;

/**
 * Shows the simple HUD (HudDisplay): heading, height, horizontal speed, attitude and climb of the
 * body, read as the HUD controller reads them.
 */
public final class CompassOverlay extends PanelOverlay {

	private static CompassOverlay instance = null;
	private CompassVisibilityListener listener = null;
	/**
	 * Reused for every frame's rotation copy, so feed allocates no matrix.
	 */
	private final Matrix3f rotation = new Matrix3f();

	private CompassOverlay() {
		super(0.5f, 0.5f);
	}

	public static CompassOverlay getInstance() {
		if (instance == null)
			instance = new CompassOverlay();
		return instance;
	}

	public final void setListener(CompassVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new HudDisplay(simulator, this);
	}

	@Override
	protected void feed(HudPanel panel, PhysicsBody body, long now) {
		body.copyRotationTo(rotation);
		// The display gets atan2 of entries (2,0) and (0,0), the Y of getPosition2, the X-Z speed,
		// minus the arcsines of entries (1,2) and (1,0), the Y velocity and a fixed 0; an identity
		// rotation with velocity (3, 1, 4) gives angles 0, speed 5 and climb 1.
		Vector3f velocity = body.getVelocity();
		((HudDisplay) panel).update(FastMath.atan2(rotation.get(2, 0), rotation.get(0, 0)), body.getPosition2().getY(),
				FastMath.sqrt(velocity.getX() * velocity.getX() + velocity.getZ() * velocity.getZ()),
				-FastMath.asin(rotation.get(1, 2)), -FastMath.asin(rotation.get(1, 0)), velocity.getY(), 0);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		// With no listener set, showing and hiding go unreported.
		if (listener != null)
			listener.setSimpleHudVisible(visible);
	}
}
