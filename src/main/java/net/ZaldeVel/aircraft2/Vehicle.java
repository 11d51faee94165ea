/*
 * Tracks a vehicle's position against a target offset (dx, dz). While a camera mode is set, it
 * accumulates velocity from that gap and drives haptic textures and the surface's stop call.
 * setSurface stores the vehicle's dimensions and rebuilds four five-entry offset tables through
 * computeOffsets. setOffset derives a wrapped angle from the target offset, and setSteerInput
 * derives the heading. update does nothing until setSurface has supplied a non-null surface.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.throwing.HapticFeedback;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Physics of a vehicle.
 */
public class Vehicle {

	/**
	 * Added to the steer input whenever updateHeading recomputes the heading.
	 */
	protected float offset;
	protected boolean enabled;

	/**
	 * Null after construction; update skips all work while it stays null.
	 */
	protected PhysicsBody surface;

	/**
	 * While width, length and span are still zero, computeOffsets divides 0 by 0 and fills every
	 * table with NaN until setSurface supplies real values.
	 */
	private float width;
	private float length;
	private float span;

	/**
	 * Scales the position gap that each update adds to the velocity.
	 */
	protected float gain;

	private float steerInput = 0f;
	private float angle;
	private float heading;
	private float dx;
	private float dz;

	// added to the computed angle
	protected float angleOffset = 0f;

	/**
	 * Used as a shift count: 7 gives 1 << 7 = 128, so one unit of scale is 128 / 25 = 5.12.
	 */
	protected int precision = 7;

	/**
	 * Index 4 takes the first scale factor, and indices 0 to 3 take the remaining four in order.
	 */
	private float[] leftX = new float[5];
	private float[] leftZ = new float[5];
	private float[] rightX = new float[5];
	private float[] rightZ = new float[5];

	private Point3f position;

	protected Vector3f forward;

	private Vector3f right;

	private float velocityX;
	private float velocityZ;

	/**
	 * Keeps the given vectors by reference. The angle stays 0 until setOffset runs, even though
	 * the target starts at (0, -5).
	 */
	protected Vehicle(Point3f position, Vector3f forward, Vector3f right, Matrix3f rotation, Vector3f up) {
		this.position = position;
		this.forward = forward;
		this.right = right;

		surface = null;
		enabled = false;

		heading = 3f;
		dx = 0f;
		dz = -5f;

		computeOffsets();
	}

	public final void setGain(float gain) {
		this.gain = gain;
	}

	public final void setOffset(float dx, float dz) {
		this.dx = dx;
		this.dz = dz;
		updateAngle();
	}

	public final void resetVelocity() {
		velocityX = 0f;
		velocityZ = 0f;
	}

	public final void computeOffsets() {
		// With precision 7, scales[0] = 24.7 * 5.12 = 126.464.
		float oneScale = (1 << precision) / 25f;
		float[] scales = new float[] { 24.7f * oneScale, 41.3f * oneScale, 27.5f * oneScale, 90f * oneScale, 15f * oneScale };

		// With length 4 and span 2, this gives 2 * 126.464 = 252.928.
		leftX[4] = 1f * length / span * scales[0];
		leftX[0] = 1f * length / span * scales[1];
		leftX[1] = 1f * length / span * scales[2];
		leftX[2] = 1f * length / span * scales[3];
		leftX[3] = 1f * length / span * scales[4];

		leftZ[4] = 1f * width / span * scales[0];
		leftZ[0] = 1f * width / span * scales[1];
		leftZ[1] = 1f * width / span * scales[2];
		leftZ[2] = 1f * width / span * scales[3];
		leftZ[3] = 1f * width / span * scales[4];

		// same offsets, scaled by the globally configured precision
		oneScale = (1 << Settings2.getInstance().getPrecision()) / 25f;
		scales = new float[] { 24.7f * oneScale, 41.3f * oneScale, 27.5f * oneScale, 90f * oneScale, 15f * oneScale };
		rightX[4] = 1f * length / span * scales[0];
		rightX[0] = 1f * length / span * scales[1];
		rightX[1] = 1f * length / span * scales[2];
		rightX[2] = 1f * length / span * scales[3];
		rightX[3] = 1f * length / span * scales[4];

		rightZ[4] = 1f * width / span * scales[0];
		rightZ[0] = 1f * width / span * scales[1];
		rightZ[1] = 1f * width / span * scales[2];
		rightZ[2] = 1f * width / span * scales[3];
		rightZ[3] = 1f * width / span * scales[4];
	}

	/**
	 * All dimensions are stored before computeOffsets runs, so the tables reflect the new values.
	 */
	public final void setSurface(PhysicsBody surface, float width, float length, float span) {
		this.surface = surface;
		this.length = length;
		this.width = width;
		this.span = span;

		computeOffsets();
	}

	protected final void update(boolean qPulley) {

		if (surface != null) {
			// The gap between the current position and the target offset.
			float offsetX = position.getX() - dx;
			float offsetZ = position.getZ() - dz;

			if (CameraController.getInstance().isModeSet(CameraController.MODE_PLANE) || CameraController.getInstance().isModeSet(CameraController.MODE_CINEMA)) {
				// Velocity accumulates on every update while either mode is set. Only
				// resetVelocity clears it.
				velocityX += offsetX * gain;
				velocityZ += offsetZ * gain;
				// results unused
				right.getX();
				right.getZ();
				forward.getX();
				forward.getZ();
			}
			if (CameraController.getInstance().isModeSet(CameraController.MODE_CINEMA) || CameraController.getInstance().isModeSet(CameraController.MODE_PLANE)) {
					float offsetSquare = offsetX * offsetX + offsetZ * offsetZ;

					if (offsetSquare < 0f) {
						HapticFeedback.getInstance().setGreenTexture();
						return;
					} else if (offsetSquare < 0f) {
						HapticFeedback.getInstance().setYellowTexture();
						return;
					} else {
						// onStop runs only for a nonzero gap; a NaN gap fails this comparison and
						// skips it.
						HapticFeedback.getInstance().setRedTexture();
						if (offsetSquare > 0f) {
							surface.onStop();
						}
					}
			}
		}
	}

	public final void setSteerInput(float steerInput) {
		this.steerInput = steerInput;
		updateHeading();
	}

	protected final void updateAngle() {
		// atan2(dx, dz) measures from +z toward +x. For a target of (0, -5) and no offset, this
		// gives pi, which the loops leave unchanged.
		angle = (float) Math.atan2(dx, dz) + angleOffset;
		while (angle > (float) Math.PI) {
			angle -= 2f * (float) Math.PI;
		}
		while (angle < -(float) Math.PI) {
			angle += 2f * (float) Math.PI;
		}
	}

	protected final void updateHeading() {
		// Replaces the heading rather than adding to it, so a changed offset takes effect only on
		// the next setSteerInput call.
		heading = steerInput + offset;
	}

	public final float getHeading() {
		return heading;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final float getAngle() {
		return angle;
	}
}
