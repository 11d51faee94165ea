/*
 * Feeds a slip panel from a followed physics body. createPanel builds a SlipIndicator2, feed
 * projects the body's velocity onto two axes of its rotation on each call, and notifyVisible
 * passes show and hide on to an optional listener. One lazily created instance holds the listener
 * and a scratch matrix.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Matrix3f;

import net.ZaldeVel.hud.SlipIndicator2;
import net.ZaldeVel.hud.HudPanel;
import net.ZaldeVel.menu.RadarVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.vecmath2.Vector3f;

/**
 * Shows the slip meter (SlipIndicator2): the ball follows the angle between the body's forward axis
 * (first column of its rotation) and its velocity, seen sideways (third column).
 */
public final class RadarOverlay extends PanelOverlay {

	private static RadarOverlay instance = null;
	private RadarVisibilityListener listener = null;
	/**
	 * Filled in place by each feed call and read right after, so feed keeps no matrix between
	 * calls.
	 */
	private final Matrix3f rotation = new Matrix3f();

	private RadarOverlay() {
		super(0.5f, 0.1f);
	}

	public static RadarOverlay getInstance() {
		if (instance == null)
			instance = new RadarOverlay();
		return instance;
	}

	public final void setListener(RadarVisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected HudPanel createPanel(Simulator simulator) {
		return new SlipIndicator2(simulator, this);
	}

	@Override
	protected void feed(HudPanel panel, PhysicsBody body, long now) {
		body.copyRotationTo(rotation);
		Vector3f v = body.getVelocity();
		// Dot products of the velocity with columns 0 and 2; for example, an identity rotation and
		// velocity (3,0,4) give forward 3 and side 4.
		float forward = rotation.get(0, 0) * v.getX() + rotation.get(1, 0) * v.getY() + rotation.get(2, 0) * v.getZ();
		float side = rotation.get(0, 2) * v.getX() + rotation.get(1, 2) * v.getY() + rotation.get(2, 2) * v.getZ();
		((SlipIndicator2) panel).setSlip(forward, side, true);
	}

	@Override
	protected void notifyVisible(boolean visible) {
		if (listener != null)
			listener.setSlipMeterVisible(visible);
	}
}
