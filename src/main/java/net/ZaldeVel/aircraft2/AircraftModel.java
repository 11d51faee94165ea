package net.ZaldeVel.aircraft2;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.throwing.HapticFeedback;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Control model that steers a physics body toward a reference point
 * in the XZ plane and toward a target height.
 *
 * <ul>
 *   <li>Control outputs ({@link #computeTorque},
 *       {@link #computeLateralForce}, {@link #computeForwardForce},
 *       {@link #computeInflow})</li>
 *   <li>Target management ({@link #setTarget})</li>
 *   <li>State flags ({@link #grounded}, {@link #airborne},
 *       {@link #stopped}, {@link #crashed}, {@link #active})</li>
 *   <li>Time-step updates ({@link #updateDynamics},
 *       {@link #updateHeight}, {@link #updateHeading})</li>
 * </ul>
 */
public class AircraftModel {

	protected int precision = 3;
	protected int quality = 1;
	protected int rotorMode = 1;
	protected float integral;
	protected float timeStep;
	protected float inflowSlope;
	protected float headingOffset = 0.0f;
	protected boolean grounded;
	protected boolean airborne;
	protected boolean stopped;
	protected boolean crashed;
	protected float heightOffset;
	protected boolean active;
	private float scale;
	private float relX;
	private float relZ;
	private float height;
	private float heading;
	private float time = 0.0f;
	private float forceX;
	private float forceZ;
	private float velocityX;
	private float velocityZ;
	private float upX;
	private float upZ;
	private float integralX;
	private float integralZ;
	private float gainA;
	private float gainB;
	private float smoothing;

	private float maxThrust;
	private float minThrust;
	private float mass;
	private float[] bodyCoeffsA = new float[5];
	private float[] bodyCoeffsB = new float[5];
	private float[] tailCoeffsA = new float[5];
	private float[] tailCoeffsB = new float[5];
	private float radiusSquared;

	protected PhysicsBody target;
	private Tuple3f position;
	protected Vector3f velocity;
	private Vector3f orientation;
	private Matrix3f rotation;
	private Vector3f wind;

	/**
	 * Constructs a new AircraftModel with the provided state
	 * references and default parameters.
	 *
	 * @param position    the body's world position
	 * @param velocity    the body's linear velocity
	 * @param orientation vector whose X and Z components are fed into the control outputs
	 * @param rotation    the body's rotation matrix
	 * @param wind        vector whose components are fed into the control outputs
	 */
	protected AircraftModel(Tuple3f position, Vector3f velocity,
	                        Vector3f orientation, Matrix3f rotation,
	                        Vector3f wind) {
		this.rotation = rotation;
		this.wind = wind;
		this.position = position;
		this.velocity = velocity;
		this.orientation = orientation;
		this.target = null;
		this.grounded = false;
		this.airborne = false;
		this.stopped = false;
		this.crashed = false;
		this.active = false;
		this.height = 3.0f;
		this.relX = 0.0f;
		this.relZ = -5.0f;
		this.smoothing = 0.2f;
		this.scale = 1.0f;
		// maxThrust, minThrust and mass are zero here, so all coefficients are NaN until setTarget
		// supplies a mass.
		computeCoefficients();
	}

	/**
	 * Sets the time step used for integration per frame.
	 *
	 * @param timeStep the elapsed time in seconds
	 */
	public final void setTimeStep(float timeStep) {
		this.timeStep = timeStep;
	}

	/**
	 * Computes the vertical control output from the height error and
	 * the vertical velocity error.
	 *
	 * @param direction     the sign multiplier of the output
	 * @param ownerAirborne selects the camera-based variant
	 * @param targetPitch   the target vertical velocity in that variant
	 * @return the computed output
	 */
	public final float computeTorque(float direction, boolean ownerAirborne,
	                                 float targetPitch) {
		if (ownerAirborne) {
			// When the body is upside down (rotation Y axis pointing down), the sign is forced
			// negative.
			if (this.rotation.get(1, 1) < 0.0f) {
				direction = -1.0f;
			}
			float heightError = CameraController.getInstance().getZoomLevel()
			                    - this.position.getY();
			float velocityError = this.velocity.getY() - targetPitch;
			if (this.velocity.getY() < 0.0f && targetPitch >= 3.0f) {
				// The 0.0F factor removes the height term, so only velocity error drives this
				// branch; descending fast toward a target of at least 3 multiplies its gain by
				// 100.
				return direction * (heightError * gainA * 0.0F
				                    - velocityError * gainB * 100.0f);
			}
			return direction * (heightError * gainA * 0.0F
			                    - velocityError * gainB);
		}
		// Proportional-derivative term: gainA on height error, gainB damping vertical speed.
		return direction * ((this.height - this.position.getY()) * gainA
		                    - this.velocity.getY() * gainB);
	}

	/**
	 * Sets the reference point in the XZ plane and
	 * updates the heading computation.
	 *
	 * @param x the reference X position
	 * @param z the reference Z position
	 */
	public final void setRelativePosition(float x, float z) {
		this.relX = x;
		this.relZ = z;
		updateHeading();
	}

	/**
	 * Computes the control output along the horizontal projection of
	 * the rotation's X axis.
	 *
	 * @param scale        the output scaling factor
	 * @param isTailCaster selects the second coefficient set
	 * @return the computed lateral output.
	 */
	public final float computeLateralForce(float scale,
	                                       boolean isTailCaster) {
		float rotationXAxis = this.rotation.get(0, 0);
		float rotationZAxis = this.rotation.get(2, 0);
		// Zero when the rotation's X axis is vertical, which makes the division below produce NaN.
		float magnitude = FastMath.sqrt(rotationXAxis * rotationXAxis
		                                + rotationZAxis * rotationZAxis);
		float axisX = rotationXAxis / magnitude;
		float axisZ = rotationZAxis / magnitude;
		float projectedPosition = this.forceX * axisX + this.forceZ * axisZ;
		float projectedVelocity = this.velocityX * axisX + this.velocityZ * axisZ;
		float projectedUp = this.upX * axisX + this.upZ * axisZ;
		float headingL = -this.rotation.get(1, 0);
		float windSidePitchProj = -this.wind.getZ();
		if (isTailCaster) {
			// Position term is zeroed and velocity scaled by 0.1 in the tail set.
			return -(scale * this.tailCoeffsB[0] * projectedPosition * 0.0F
			         + scale * this.tailCoeffsB[4] * projectedUp
			         + scale * this.tailCoeffsB[1] * projectedVelocity * 0.1f
			         + scale * this.tailCoeffsB[2] * headingL
			         + this.tailCoeffsB[3] * windSidePitchProj);
		}
		return -(scale * this.bodyCoeffsB[0] * projectedPosition
		         + scale * this.bodyCoeffsB[4] * projectedUp
		         + scale * this.bodyCoeffsB[1] * projectedVelocity
		         + scale * this.bodyCoeffsB[2] * headingL
		         + this.bodyCoeffsB[3] * windSidePitchProj);
	}

	/**
	 * Computes the control output along the horizontal projection of
	 * the rotation's Z axis.
	 *
	 * @param scale            the output scaling factor
	 * @param isTailCasterFlag selects the second coefficient set
	 * @return the forward output.
	 */
	public final float computeForwardForce(float scale,
	                                       boolean isTailCasterFlag) {
		float rotationXAxis = this.rotation.get(0, 2);
		float rotationZAxis = this.rotation.get(2, 2);
		float magnitude = FastMath.sqrt(rotationXAxis * rotationXAxis
		                                + rotationZAxis * rotationZAxis);
		float axisX = rotationXAxis / magnitude;
		float axisZ = rotationZAxis / magnitude;
		float projectedPosition = this.forceX * axisX + this.forceZ * axisZ;
		float projectedVelocity = this.velocityX * axisX + this.velocityZ * axisZ;
		float projectedUp = this.upX * axisX + this.upZ * axisZ;
		float headingF = -this.rotation.get(1, 2);
		// Forward output uses wind X while the lateral one uses negated wind Z.
		float windForwardSidePitchProj = this.wind.getX();
		if (isTailCasterFlag) {
			return -(scale * this.tailCoeffsA[0] * projectedPosition * 0.0F
			         + scale * this.tailCoeffsA[4] * projectedUp
			         + scale * this.tailCoeffsA[1] * projectedVelocity * 0.1f
			         + scale * this.tailCoeffsA[2] * headingF
			         + this.tailCoeffsA[3] * windForwardSidePitchProj);
		}
		return -(scale * this.bodyCoeffsA[0] * projectedPosition
		         + scale * this.bodyCoeffsA[4] * projectedUp
		         + scale * this.bodyCoeffsA[1] * projectedVelocity
		         + scale * this.bodyCoeffsA[2] * headingF
		         + this.bodyCoeffsA[3] * windForwardSidePitchProj);
	}

	/**
	 * Computes the inflow output from the inflow slope,
	 * the wind Y component and the scale factor.
	 *
	 * @param scale            the output scaling factor
	 * @param wingDistanceFlag not used by this calculation
	 * @return the inflow output.
	 */
	public final float computeInflow(float scale, boolean wingDistanceFlag) {
		float slope = this.inflowSlope;
		float slopeScaled = slope * scale;
		float windY = this.wind.getY();
		float sum = slopeScaled - windY;
		// The result is multiplied by the field scale (1 in the constructor), not only by the
		// parameter.
		return sum * this.scale;
	}

	/**
	 * Resets the position and velocity integration
	 * accumulators to zero.
	 */
	public final void resetIntegrals() {
		this.integralX = 0.0f;
		this.integralZ = 0.0f;
		this.integral = 0.0f;
	}

	/**
	 * Computes the coefficient sets from the thrust and mass values:
	 * the body sets use the model's precision, the tail sets the
	 * precision from the settings.
	 */
	public final void computeCoefficients() {
		float[] params = new float[5];
		// Precision sets a power-of-two gain: precision 3 gives t = 8, b = 0.32, params[0] =
		// 7.904.
		float t = (float) (1 << this.precision);
		float b = t / 25.0f;
		params[0] = b * 24.7f;
		params[1] = b * 41.3f;
		params[2] = b * 27.5f;
		params[3] = b * 90.0f;
		params[4] = b * 15.0f;
		this.gainA = 0.4f;
		this.gainB = 0.1f;
		// Slot 4 takes the first base value and slots 0–3 the rest, matching how the compute
		// methods weight the up, position, velocity, heading and wind terms.
		this.bodyCoeffsA[4] = 1.0f * this.maxThrust / this.mass * params[0];
		this.bodyCoeffsA[0] = 1.0f * this.maxThrust / this.mass * params[1];
		this.bodyCoeffsA[1] = 1.0f * this.maxThrust / this.mass * params[2];
		this.bodyCoeffsA[2] = 1.0f * this.maxThrust / this.mass * params[3];
		this.bodyCoeffsA[3] = 1.0f * this.maxThrust / this.mass * params[4];
		this.bodyCoeffsB[4] = 1.0f * this.minThrust / this.mass * params[0];
		this.bodyCoeffsB[0] = 1.0f * this.minThrust / this.mass * params[1];
		this.bodyCoeffsB[1] = 1.0f * this.minThrust / this.mass * params[2];
		this.bodyCoeffsB[2] = 1.0f * this.minThrust / this.mass * params[3];
		this.bodyCoeffsB[3] = 1.0f * this.minThrust / this.mass * params[4];
		// Tail precision comes from settings, so a change there needs this method run again.
		float t2 = (float) (1 << Settings2.getInstance().getTailPrecision());
		float b2 = t2 / 25.0f;
		params[0] = b2 * 24.7f;
		params[1] = b2 * 41.3f;
		params[2] = b2 * 27.5f;
		params[3] = b2 * 90.0f;
		params[4] = b2 * 15.0f;
		float maxT = this.maxThrust;
		float m2 = this.mass;
		this.tailCoeffsA[4] = 1.0f * maxT / m2 * params[0];
		this.tailCoeffsA[0] = 1.0f * maxT / m2 * params[1];
		this.tailCoeffsA[1] = 1.0f * maxT / m2 * params[2];
		this.tailCoeffsA[2] = 1.0f * maxT / m2 * params[3];
		this.tailCoeffsA[3] = 1.0f * maxT / m2 * params[4];
		float minT = this.minThrust;
		float m3 = this.mass;
		this.tailCoeffsB[4] = 1.0f * minT / m3 * params[0];
		this.tailCoeffsB[0] = 1.0f * minT / m3 * params[1];
		this.tailCoeffsB[1] = 1.0f * minT / m3 * params[2];
		this.tailCoeffsB[2] = 1.0f * minT / m3 * params[3];
		this.tailCoeffsB[3] = 1.0f * minT / m3 * params[4];
	}

	/**
	 * Sets the controlled body and its physical parameters.
	 *
	 * @param target    the physics body to compute outputs for
	 * @param minThrust the minimum thrust value
	 * @param maxThrust the maximum thrust value
	 * @param mass      the mass
	 */
	public final void setTarget(PhysicsBody target, float minThrust,
	                            float maxThrust, float mass) {
		this.target = target;
		this.minThrust = minThrust;
		this.maxThrust = maxThrust;
		this.mass = mass;
		// Coefficients scale with thrust/mass; a mass of zero gives infinities or NaN.
		computeCoefficients();
	}

	/**
	 * Integrates the XZ offset from the reference point (proportional
	 * plus integral terms) and reports the distance to it.
	 *
	 * @param zeroIntegratorsFlag true to zero out all integrators
	 */
	protected final void updateDynamics(boolean zeroIntegratorsFlag) {
		if (this.target != null) {
			float relX = this.position.getX() - this.relX;
			float relZ = this.position.getZ() - this.relZ;
			// Outputs are refreshed only in camera mode 0, free or cinema; in other modes the last
			// values stay.
			if (zeroIntegratorsFlag
			    || CameraController.getInstance().isModeSet(0)
			    || CameraController.getInstance().isModeSet(
			        CameraController.MODE_FREE)
			    || CameraController.getInstance().isModeSet(
			        CameraController.MODE_CINEMA)) {
				if (zeroIntegratorsFlag) {
					this.integralX = 0.0f;
					this.integralZ = 0.0f;
					this.forceX = 0.0f;
					this.forceZ = 0.0f;
					this.upX = 0.0f;
					this.upZ = 0.0f;
				} else {
					this.integralX += relX * this.timeStep;
					this.integralZ += relZ * this.timeStep;
					// Proportional plus 0.33 times integral, scaled by smoothing 0.2; e.g. rel 1
					// and integral 3 give 0.2·(1+0.99)=0.398.
					this.forceX = this.smoothing
					              * (relX + 0.33f * this.integralX);
					this.forceZ = this.smoothing
					              * (relZ + 0.33f * this.integralZ);
					this.upX = this.orientation.getX();
					this.upZ = this.orientation.getZ();
				}
				this.velocityX = this.velocity.getX();
				this.velocityZ = this.velocity.getZ();
			}
			// Distance bands are compared squared: near below √0.2 ≈ 0.45 of the radius, medium
			// below 0.75 of it.
			if (CameraController.getInstance().isModeSet(0)
			    || CameraController.getInstance().isModeSet(
			        CameraController.MODE_FREE)) {
				float distanceSquared =
				        relX * relX + relZ * relZ;
				if (distanceSquared < 0.2f * this.radiusSquared) {
					HapticFeedback.getInstance().setGreenTexture();
				} else if (distanceSquared < 0.5625f
				           * this.radiusSquared) {
					HapticFeedback.getInstance().setYellowTexture();
				} else {
					HapticFeedback.getInstance().setRedTexture();
					// Leaving the area is signalled only beyond the full radius, within the far
					// band.
					if (distanceSquared > this.radiusSquared) {
						this.target.onStop();
					}
				}
			}
		}
	}

	/**
	 * Updates the elapsed time and recalculates the target height.
	 *
	 * @param elapsedTime the elapsed simulation time
	 */
	public final void setTime(float elapsedTime) {
		this.time = elapsedTime;
		updateHeight();
	}

	/**
	 * Recalculates the heading from the reference
	 * position and the configured heading offset.
	 */
	protected final void updateHeading() {
		// atan2(x, z) measures from +Z toward +X; the loops wrap the sum into [-π, π].
		this.heading = (float) Math.atan2(this.relX, this.relZ)
		                + this.headingOffset;
		while (this.heading > (float) Math.PI) {
			this.heading -= (float) (Math.PI * 2);
		}
		while (this.heading < -(float) Math.PI) {
			this.heading += (float) (Math.PI * 2);
		}
	}

	/**
	 * Sets the target height from the elapsed time and the
	 * configured height offset.
	 */
	protected final void updateHeight() {
		this.height = this.time + this.heightOffset;
	}

	/**
	 * Sets the clearance radius (squared) for the distance tests
	 * based on the clearance level.
	 *
	 * @param clearance the clearance level (0, 2 and 3 have own radii, others use the default)
	 */
	protected final void setClearance(int clearance) {
		// Default 49 (radius 7) covers clearance 1 and any value not handled below.
		this.radiusSquared = 49.0f;
		if (clearance == 0) {
			this.radiusSquared = 16.0f;
			return;
		}
		if (clearance == 2) {
			this.radiusSquared = 64.0f;
			return;
		}
		if (clearance == 3) {
			this.radiusSquared = 100.0f;
		}
	}

	public final boolean isOnGround() { return grounded; }
	public final boolean isStopped() { return stopped; }
	public final boolean isAirborne() { return airborne; }
	public final boolean isCrashed() { return crashed; }
	public final float getHeight() { return height; }
	public final boolean isActive() { return active; }
	public final float getHeading() { return heading; }
}
