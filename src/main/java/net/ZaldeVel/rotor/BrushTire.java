/*
 * Computes forces and moments for a disc of sample elements between an inner and outer radius.
 * Each element's local velocity is turned into a piecewise force curve, and the elements are
 * summed with Gauss-Legendre weights across the radius and an even average around the circle. The
 * constructor fixes the derived coefficients, builds the grid through initGrid and places every
 * sample point around center. computeContactAlt does the per-element work and writes force, torque
 * and cross-product results into vectors the caller passes in. The other entry points reach it
 * through computeContact and share the out and input vectors held in fields, so each call
 * overwrites the previous results.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Brush tire model implementation.
 * Integrates per-element forces over Gauss-Legendre radial stations and evenly spaced azimuth samples.
 *
 * @see WheelPhysics
 */
public final class BrushTire implements WheelPhysics {

	private float baseLoss;
	private float loadCoeff;
	private float stiffnessLow;
	private float stiffnessHigh;
	private float speed;
	private float length;
	private float density;
	private int direction;

	private float outerRadius;
	private float innerRadius;
	/**
	 * Width-to-length ratio of the disc, (outerRadius - innerRadius) / length. It is computed from
	 * the unscaled constructor argument, not from the outerScale-scaled field.
	 */
	private float contactRatio;
	private float rollRadius;
	/**
	 * Holds totalFy from the last call that rebuilt the grid; getSpeed returns it.
	 */
	private float lateralForce;

	// Grid discretization
	private int azimuthSamples = 16;
	private int radialSamples = 4;
	/**
	 * 4-point Gauss-Legendre weights and nodes on [-1, 1]. radialSamples must not exceed their
	 * length, because initGrid indexes them by radial sample.
	 */
	private float[] gaussWeights = new float[] {0.34785485f, 0.65214515f, 0.65214515f, 0.34785485f};
	private float[] gaussNodes = new float[] {-0.8611363f, -0.33998105f, 0.33998105f, 0.8611363f};
	/**
	 * Per-ring quadrature weight, already divided by azimuthSamples, so that a ring's plain
	 * azimuth sum times this weight gives the Gauss-weighted mean over the circle.
	 */
	private float[] radialWeights;
	private float[] azimuths;
	private float[] radii;
	private float[] cosTable;
	private float[] sinTable;
	/**
	 * Body-frame offsets of each sample from center, without the center added; contactYGrid uses
	 * them for the twist term.
	 */
	private float[][] offsetX;
	private float[][] offsetZ;

	// Force/velocity/position tables
	private float[][] forceXGrid;
	private float[][] forceYGrid;
	private float[][] forceZGrid;
	private float[][] momentXGrid;
	private float[][] momentYGrid;
	private float[][] momentZGrid;
	private float[][] lateralGrid;
	private float[][] contactXGrid;
	private float[][] contactYGrid;
	private float[][] contactZGrid;
	private float[][] slipAngleGrid;
	private float[][] pressureGrid;
	private float[][] stiffnessGrid;
	private float[][] speedSqGrid;
	private float[][] longSpeedGrid;
	private float[][] headingGrid;

	// Reduced arrays per radial sample
	private float[] ringFx;
	private float[] ringFy;
	private float[] ringFz;
	private float[] ringMx;
	private float[] ringMy;
	private float[] ringMz;
	private float[] ringSlip;
	/**
	 * Sample positions, center plus radius times (sin, 0, cos) of the azimuth, fixed at
	 * construction.
	 */
	private Vector3f[][] contactPoints;
	private final Vector3f center;

	// Temporary vectors
	private Vector3f worldForce;
	private Vector3f bodyForce;
	private Vector3f worldPos;
	private Vector3f sample;
	private Vector3f localForce;
	private Vector3f velocity;

	private float verticalScale;
	private float flexScale;
	private float steerAngle;
	private float gainX;
	private float gainZ;
	/**
	 * Sines of the constructor angles, which bound the slip regions. The Sin pair comes from
	 * saturationAngle and the SinAlt pair from adhesionAngle, and each adhesion value is 0.75 of
	 * its saturation value, so within either pair adhesion stays below saturation for positive
	 * sines.
	 */
	private float saturationSin;
	private float adhesionSin;
	private float saturationSinAlt;
	private float adhesionSinAlt;
	private float falloff;
	private float shapeFactor;
	private float twist;

	// Moment totals used for the torque output
	private float forceX;
	private float forceZ;
	private PhysicsBody body;

	/**
	 * Weighted sum of squared slip angle times squared speed. Unlike the force totals, it is not
	 * scaled by density, speed and length.
	 */
	private float slipEnergy;
	private float totalFx;
	private float totalFy;
	private float totalFz;
	private float totalMx;
	private float totalMy;
	private float totalMz;

	/**
	 * Scratch vectors shared by computeFriction, computeForce and computeSlip. inputSlip is only
	 * ever zeroed, and inputVel keeps the friction value of the last computeForce or computeSlip
	 * call until it is reset.
	 */
	private Vector3f outForce = new Vector3f();
	private Vector3f outVelocity = new Vector3f();
	private Vector3f outPos = new Vector3f();
	private Vector3f outTorque = new Vector3f();
	private Vector3f inputVel = new Vector3f();
	private Vector3f inputSlip = new Vector3f();

	/**
	 * Maps the Gauss nodes onto [innerRadius, outerRadius] and fills the azimuth tables and every
	 * grid array. It must run after the radii are set and before contactPoints is built.
	 */
	private void initGrid() {
		radialWeights = new float[radialSamples];
		radii = new float[radialSamples];

		for (int i = 0; i < radialSamples; i++) {
			// Affine map from node to radius. For outer 1 and inner 0.2 the midpoint is 0.6 and
			// the half-width 0.4, so the first node -0.8611 gives 0.6 - 0.3445 = 0.2555.
			radii[i] = 0.5f * (outerRadius + innerRadius) + 0.5f * (outerRadius - innerRadius) * gaussNodes[i];
			// With the same radii, weight 0.3479 times half-width 0.4 divided by 16 azimuths gives
			// about 0.0087.
			radialWeights[i] = gaussWeights[i] * 0.5f * (outerRadius - innerRadius) / azimuthSamples;
		}

		azimuths = new float[azimuthSamples];
		cosTable = new float[azimuthSamples];
		sinTable = new float[azimuthSamples];

		for (int i = 0; i < azimuthSamples; i++) {
			// Evenly spaced azimuths 2*pi*i/N; the doubling is done by the shift.
			azimuths[i] = (i << 1) * 3.1415927f / azimuthSamples;
			cosTable[i] = FastMath.cos(azimuths[i]);
			sinTable[i] = FastMath.sin(azimuths[i]);
		}

		offsetX = new float[radialSamples][azimuthSamples];
		offsetZ = new float[radialSamples][azimuthSamples];
		forceXGrid = new float[radialSamples][azimuthSamples];
		forceYGrid = new float[radialSamples][azimuthSamples];
		forceZGrid = new float[radialSamples][azimuthSamples];
		momentXGrid = new float[radialSamples][azimuthSamples];
		momentYGrid = new float[radialSamples][azimuthSamples];
		momentZGrid = new float[radialSamples][azimuthSamples];
		lateralGrid = new float[radialSamples][azimuthSamples];
		contactXGrid = new float[radialSamples][azimuthSamples];
		contactYGrid = new float[radialSamples][azimuthSamples];
		contactZGrid = new float[radialSamples][azimuthSamples];
		slipAngleGrid = new float[radialSamples][azimuthSamples];
		pressureGrid = new float[radialSamples][azimuthSamples];
		stiffnessGrid = new float[radialSamples][azimuthSamples];
		speedSqGrid = new float[radialSamples][azimuthSamples];
		longSpeedGrid = new float[radialSamples][azimuthSamples];
		headingGrid = new float[radialSamples][azimuthSamples];

		ringFx = new float[radialSamples];
		ringFy = new float[radialSamples];
		ringFz = new float[radialSamples];
		ringMx = new float[radialSamples];
		ringMy = new float[radialSamples];
		ringMz = new float[radialSamples];
		ringSlip = new float[radialSamples];
	}

	/**
	 * Creates a brush tire model instance.
	 */
	public BrushTire(PhysicsBody body, Vector3f center, float speed, float length, float density, float outerRadius, float innerRadius, float baseLoss, float loadCoeff, float stiffnessLow, float stiffnessHigh, int direction, float gainX, float gainZ, float saturationAngle, float adhesionAngle, float flexScale, float outerScale, float verticalScale, float twist, float rollRadius, float steerAngle, float falloff, float shapeFactor) {
		this.twist = twist;
		this.verticalScale = verticalScale;
		this.flexScale = 0.2f * flexScale;
		this.speed = speed;
		this.length = length;
		this.density = density;
		// Only the stored outer radius is scaled; contactRatio below still uses the raw argument.
		this.outerRadius = outerRadius * outerScale;
		this.innerRadius = innerRadius;
		this.body = body;
		this.rollRadius = rollRadius;
		this.center = center;
		this.direction = direction;
		this.gainX = gainX;
		this.gainZ = gainZ;
		this.steerAngle = steerAngle;
		this.falloff = falloff;
		this.shapeFactor = shapeFactor;

		contactRatio = (outerRadius - innerRadius) / length;
		// The parameter is rescaled in place, and the field takes the result. For contactRatio 2
		// the factor is 2*pi*2/4 = pi, so a stiffnessLow of 1 becomes about 3.14.
		stiffnessLow = 6.2831855f * contactRatio / (contactRatio + 2f) * stiffnessLow;
		this.stiffnessLow = stiffnessLow;
		stiffnessHigh = 6.2831855f * contactRatio / (contactRatio + 2f) * stiffnessHigh;
		this.stiffnessHigh = stiffnessHigh;
		baseLoss = 0.01f * baseLoss;
		this.baseLoss = baseLoss;
		// Uses the already rescaled stiffnessLow. With stiffnessLow pi and contactRatio 2 this
		// gives pi^2/(2*pi) = pi/2 times loadCoeff.
		loadCoeff = stiffnessLow * stiffnessLow / (3.1415927f * contactRatio) * loadCoeff;
		this.loadCoeff = loadCoeff;
		lateralForce = 0f;

		worldForce = new Vector3f();
		bodyForce = new Vector3f();
		worldPos = new Vector3f();
		sample = new Vector3f();
		localForce = new Vector3f();
		velocity = new Vector3f();

		initGrid();

		contactPoints = new Vector3f[radialSamples][azimuthSamples];

		for (int i = 0; i < radialSamples; i++) {
			for (int j = 0; j < azimuthSamples; j++) {
				contactPoints[i][j] = new Vector3f();
				contactPoints[i][j].setX(center.getX() + radii[i] * sinTable[j]);
				contactPoints[i][j].setY(center.getY());
				contactPoints[i][j].setZ(center.getZ() + radii[i] * cosTable[j]);

				// Offsets are stored without the center, while contactPoints above include it.
				offsetX[i][j] = radii[i] * sinTable[j];
				offsetZ[i][j] = radii[i] * cosTable[j];
			}
		}

		saturationSin = FastMath.sin(saturationAngle);
		adhesionSin = 0.75f * FastMath.sin(saturationAngle);
		saturationSinAlt = FastMath.sin(adhesionAngle);
		adhesionSinAlt = 0.75f * FastMath.sin(adhesionAngle);
		reset();
	}

	/**
	 * Clears the moment fields and slipEnergy only. totalFx through totalMz survive, so a later
	 * call with constraints set still reuses them.
	 */
	@Override
	public final void reset() {
		forceX = 0.0f;
		forceZ = 0.0f;
		slipEnergy = 0.0f;
	}

	@Override
	public final void updateState(float[] toParent) {
		// No-op for brush tire
	}

	@Override
	public final float getSpeed() {
		return lateralForce;
	}

	/**
	 * These two getters always report zero for this model.
	 */
	@Override
	public final float getTorque() {
		return 0.0f;
	}

	@Override
	public final float getSlipRatio() {
		return 0.0f;
	}

	/**
	 * Passes torque through as the acceleration input and deltaTime as the mass input. It reuses
	 * whatever inputVel holds. The argument order places outVelocity in the torqueOut slot, so the
	 * result is the magnitude of the torque Y component, which here is -totalMy because rotation
	 * is zero and immediate is false.
	 */
	@Override
	public final float computeFriction(float torque, float deltaTime) {
		computeContact(0.0f, 0.0f, torque, 0.0f, 0.0f, 0.0f, outForce, outVelocity, outPos, outTorque, inputVel, deltaTime, inputSlip, false, true, 0, false);
		return Math.abs(outVelocity.getY());
	}

	@Override
	public final float computeContact(float contact, float normal, float torque, float rotation, float offset, float yaw, Vector3f forceOut, Vector3f torqueOut, Vector3f velocityOut, Vector3f positionOut, Vector3f velocityIn, float deltaTime, Vector3f posIn, boolean immediate, boolean steer, int jitter, boolean skipAccum) {
		// Drops jitter and fixes rotation at zero; every other argument passes through in the same
		// position under its new name.
		return computeContactAlt(contact, normal, torque, rotation, offset, yaw, forceOut, torqueOut, velocityOut, positionOut, velocityIn, deltaTime, posIn, immediate, steer, skipAccum, 0.0f);
	}

	@Override
	public final float computeContactAlt(float throttle, float steer, float acceleration, float reverse, float pitchOffset, float pitchInput, Vector3f forceOut, Vector3f torqueOut, Vector3f velocityOut, Vector3f positionOut, Vector3f posOffset, float mass, Vector3f friction, boolean gravity, boolean lockY, boolean constraints, float rotation) {

		// The element velocities start from the negated body-frame value of friction, then
		// posOffset is added to them.
		body.inverseRotate(velocity, friction);
		velocity.mul(-1f);

		float prevVelX = velocity.getX();
		float prevVelY = velocity.getY();
		float prevVelZ = velocity.getZ();

		prevVelX += posOffset.getX();
		prevVelY += posOffset.getY();
		prevVelZ += posOffset.getZ();

		// The posOffset Y component also scales the twist term applied to every element.
		float ySample = posOffset.getY();

		// With constraints set, the totals from the previous call are reused
		if (!constraints) {
			// Drive terms enter the heading as cosine and sine of each azimuth, so they vary once
			// around the circle.
			float driveScaleZ = direction * pitchOffset;
			float driveZ = -direction * acceleration;
			float stiffness = stiffnessLow;

			if (gravity) {
				stiffness = stiffnessHigh;
			}

			float slip;

			for (int i = 0; i < radialSamples; i++) {
				for (int j = 0; j < azimuthSamples; j++) {
					body.computeWorldPoint(sample, contactPoints[i][j]);

					// The mass argument multiplies radius and azimuth trig, giving an in-plane
					// velocity proportional to radius, signed by direction.
					contactXGrid[i][j] = direction * mass * radii[i] * cosTable[j] + prevVelX + flexScale * sample.getX();
					contactYGrid[i][j] = prevVelY + sample.getY() * verticalScale - twist * ySample * (offsetX[i][j] * sample.getX() + offsetZ[i][j] * sample.getZ());
					contactZGrid[i][j] = -direction * mass * radii[i] * sinTable[j] + prevVelZ + flexScale * sample.getZ();

					headingGrid[i][j] = throttle + driveZ * cosTable[j] + driveScaleZ * sinTable[j];
					// Projects the in-plane velocity onto the local tangential axis at this
					// azimuth.
					longSpeedGrid[i][j] = direction * (contactXGrid[i][j] * cosTable[j] - contactZGrid[i][j] * sinTable[j]);
					// Slip angle is the heading minus the inflow angle. The inflow angle
					// atan2(contactY, longSpeed) is reused below as heading minus slip angle.
					slipAngleGrid[i][j] = headingGrid[i][j] - FastMath.atan2(contactYGrid[i][j], longSpeedGrid[i][j]);
					speedSqGrid[i][j] = longSpeedGrid[i][j] * longSpeedGrid[i][j] + contactYGrid[i][j] * contactYGrid[i][j];

					slip = FastMath.sin(slipAngleGrid[i][j]);
					float adhesionLimit = adhesionSin;
					float saturationLimit = saturationSin;

					if (gravity) {
						adhesionLimit = adhesionSinAlt;
						saturationLimit = saturationSinAlt;
					}

					// Three regions on sin(slipAngle). For limits 0.15 and 0.2 and stiffness pi,
					// slip 0.1 gives 0.1*pi, and slip 0.18 gives pi*0.15 - pi*0.03 = 0.12*pi,
					// falling after the peak. Pressure stays continuous at the first limit.
					if (Math.abs(slip) < adhesionLimit) {
						pressureGrid[i][j] = stiffness * slip;
						stiffnessGrid[i][j] = baseLoss + loadCoeff * slip * slip;
					} else if (Math.abs(slip) < saturationLimit) {
						if (slip > 0.0f)
							pressureGrid[i][j] = stiffness * adhesionLimit - stiffness * (slip - adhesionLimit);
						else
							pressureGrid[i][j] = -stiffness * adhesionLimit - stiffness * (slip + adhesionLimit);

						stiffnessGrid[i][j] = baseLoss + shapeFactor * (loadCoeff * slip * slip);
					} else {
						// Past saturation, pressure scales with pi/2 minus the absolute slip angle
						// and keeps the sign of the slip, so it reaches zero at a right angle.
						pressureGrid[i][j] = falloff * 0.3f * stiffness * adhesionLimit * (1.5707964f - Math.abs(slipAngleGrid[i][j])) * Math.signum(slip);
						// The loss term continues the quadratic linearly past saturation with
						// slope 2*loadCoeff*saturationLimit, all scaled by shapeFactor.
						stiffnessGrid[i][j] = baseLoss + shapeFactor * (loadCoeff * saturationLimit * saturationLimit + 2f * loadCoeff * saturationLimit * (Math.abs(slip) - saturationLimit));
					}

					// The element splits into an axial part (forceY) and an in-plane part
					// (lateralGrid), both proportional to squared speed and resolved through the
					// inflow angle.
					forceYGrid[i][j] = speedSqGrid[i][j] * pressureGrid[i][j] * FastMath.cos(headingGrid[i][j] - slipAngleGrid[i][j]);
					lateralGrid[i][j] = -pressureGrid[i][j] * speedSqGrid[i][j] * FastMath.sin(headingGrid[i][j] - slipAngleGrid[i][j]) - stiffnessGrid[i][j] * speedSqGrid[i][j] * FastMath.cos(headingGrid[i][j] - slipAngleGrid[i][j]);
					// The in-plane part points along the tangential axis at this azimuth. Its
					// radius gives the Y moment, and the axial part's offset gives the X and Z
					// moments.
					forceXGrid[i][j] = direction * cosTable[j] * lateralGrid[i][j];
					forceZGrid[i][j] = -direction * sinTable[j] * lateralGrid[i][j];
					momentYGrid[i][j] = -direction * lateralGrid[i][j] * radii[i];
					momentXGrid[i][j] = -forceYGrid[i][j] * radii[i] * cosTable[j];
					momentZGrid[i][j] = forceYGrid[i][j] * radii[i] * sinTable[j];
				}
			}

			// Totals are reset only on the rebuilding path; otherwise the values from the last
			// rebuild stay in place.
			totalFx = 0.0f;
			totalFy = 0.0f;
			totalFz = 0.0f;
			totalMx = 0.0f;
			totalMy = 0.0f;
			totalMz = 0.0f;
			slipEnergy = 0.0f;

			for (int i = 0; i < radialSamples; i++) {
				ringFx[i] = 0.0f;
				ringFy[i] = 0.0f;
				ringFz[i] = 0.0f;
				ringMx[i] = 0.0f;
				ringMy[i] = 0.0f;
				ringMz[i] = 0.0f;
				ringSlip[i] = 0.0f;

				for (int j = 0; j < azimuthSamples; j++) {
					ringFx[i] += forceXGrid[i][j];
					ringFy[i] += forceYGrid[i][j];
					ringFz[i] += forceZGrid[i][j];
					ringMx[i] += momentXGrid[i][j];
					ringMy[i] += momentYGrid[i][j];
					ringMz[i] += momentZGrid[i][j];
					ringSlip[i] += slipAngleGrid[i][j] * slipAngleGrid[i][j] * speedSqGrid[i][j];
				}

				// Each ring sum is weighted by its quadrature weight, which already includes the
				// radial half-width and the 1/azimuthSamples average.
				totalFx += ringFx[i] * radialWeights[i];
				totalFy += ringFy[i] * radialWeights[i];
				totalFz += ringFz[i] * radialWeights[i];
				totalMx += ringMx[i] * radialWeights[i];
				totalMy += ringMy[i] * radialWeights[i];
				totalMz += ringMz[i] * radialWeights[i];
				slipEnergy += ringSlip[i] * radialWeights[i];
			}

			// Common scale, 0.5 times density times speed times length, computed in double and
			// narrowed back to float.
			totalFx = (float) (totalFx * (0.5 * density * speed * length));
			totalFy = (float) (totalFy * (0.5 * density * speed * length));
			totalFz = (float) (totalFz * (0.5 * density * speed * length));
			totalMx = (float) (totalMx * (0.5 * density * speed * length));
			totalMy = (float) (totalMy * (0.5 * density * speed * length));
			totalMz = (float) (totalMz * (0.5 * density * speed * length));

			lateralForce = totalFy;
		}

		// sample is overwritten here, so the element loop's last world point is no longer used
		// after this line.
		body.copyOffset((Tuple3f) sample);

		// The damping scale is mass when the gravity flag is set and a quarter of rollRadius
		// otherwise. Both extraZ terms use gainX for the first part.
		float forceScale = mass;

		if (!gravity) {
			forceScale = 0.25f * rollRadius;
		}

		float extraX = -(prevVelX + sample.getX()) * 0.005f * forceScale * gainX;
		float extraZ = -(prevVelZ + sample.getZ()) * 0.005f * forceScale * gainX;

		// The extra damping grows with the magnitude of throttle at 0.025 per unit, on top of the
		// fixed 0.005 term.
		float extraXSlip = (float) (extraX - (prevVelX + sample.getX()) * Math.abs(throttle) * 0.025 * forceScale * gainZ);
		float extraZSlip = (float) (extraZ - (prevVelZ + sample.getZ()) * Math.abs(throttle) * 0.025 * forceScale * gainZ);

		// Moment totals are swapped into the X and Z slots before the steerAngle rotation below.
		forceX = totalMz;
		forceZ = totalMx;

		// The axial total is tilted by rotation within the Y-Z plane, then rotated from body to
		// world into forceOut.
		localForce.setY(totalFy * FastMath.cos(rotation));
		localForce.setX(0f);
		localForce.setZ(totalFy * FastMath.sin(rotation));

		body.rotateVector(worldForce, localForce);

		forceOut.set(worldForce);

		// In-plane force plus damping is rotated into velocityOut. The unrotated body-frame copy
		// stays in localForce for the cross product.
		localForce.setY(0f);
		localForce.setX(totalFx + extraXSlip);
		localForce.setZ(totalFz + extraZSlip);

		body.rotateVector(bodyForce, localForce);

		velocityOut.set(bodyForce);

		// positionOut receives center crossed with the in-plane force, the moment of that force
		// about the origin.
		GeometryMath.cross(worldPos, center, localForce);

		positionOut.set(worldPos);

		// Rotates the swapped moments by steerAngle, then adds the moment arm of the axial total
		// at center.
		torqueOut.setX(direction * forceX * FastMath.cos(steerAngle) + direction * forceZ * FastMath.sin(steerAngle));
		torqueOut.setZ(direction * forceX * FastMath.sin(steerAngle) - direction * forceZ * FastMath.cos(steerAngle));
		torqueOut.addX(-center.getZ() * totalFy);
		torqueOut.addZ(center.getX() * totalFy);

		// With the gravity flag set, the Y moment is dropped; otherwise -totalMy is used, before
		// the rotation-dependent term is added.
		if (gravity) {
			torqueOut.setY(0f);
		} else {
			torqueOut.setY(-totalMy);
		}

		torqueOut.addY(-totalFy * FastMath.sin(rotation) * center.getX());

		// Returns the Y moment signed by direction; it is stale when constraints skipped the
		// rebuild.
		return totalMy * direction;
	}

	/**
	 * Finds the slip input in [-1, 1] at which the shifted vertical force changes sign, by 20
	 * halvings of the interval.
	 */
	@Override
	public final float computeForce(float adv, float friction, float brake, TireModel model, int axis) {

		outForce.setZero();
		outVelocity.setZero();
		outPos.setZero();
		outTorque.setZero();
		inputVel.setZero();
		inputSlip.setZero();

		// friction is fed through the posOffset slot, so it adds to every element's Y velocity and
		// scales the twist term.
		inputVel.setY(friction);

		float low = -1f;
		float high = 1f;
		float mid = -1f;

		float slip = model.evaluateLeft(-1f, axis);
		float gain = brake * model.evaluateRight(-1f, axis);

		// The model's right value times brake goes into the mass slot. The force Y plus adv at -1
		// sets the reference sign.
		computeContact(slip, 0f, 0f, 0f, 0f, 0f, outForce, outVelocity, outPos, outTorque, inputVel, gain, inputSlip, false, true, 0, false);
		float lowYVel = outForce.getY();
		lowYVel += adv;

		// The evaluation at +1 is computed, but its result is not read.
		slip = model.evaluateLeft(1f, axis);
		gain = brake * model.evaluateRight(1f, axis);

		computeContact(slip, 0f, 0f, 0f, 0f, 0f, outForce, outVelocity, outPos, outTorque, inputVel, gain, inputSlip, false, true, 0, false);
		outForce.getY();

		// Bisection on the sign of the vertical force
		for (int i = 0; i < 20; i++) {
			mid = 0.5f * (low + high);

			slip = model.evaluateLeft(mid, axis);
			gain = brake * model.evaluateRight(mid, axis);

			computeContact(slip, 0f, 0f, 0f, 0f, 0f, outForce, outVelocity, outPos, outTorque, inputVel, gain, inputSlip, false, true, 0, false);

			float posYVel = outForce.getY();
			posYVel += adv;

			// A sign change against the low end moves the high bound. Otherwise the low end and
			// its value advance. With no sign change, mid reaches 1 - 2^-19.
			if (posYVel * lowYVel < 0.0f) {
				high = mid;
			} else {
				low = mid;
				lowYVel = posYVel;
			}
		}

		// Returns the last midpoint, within 2/2^20 of the final bracket.
		return mid;
	}

	/**
	 * Evaluates one slip and gain pair with friction as the Y input. The torque Y lands in
	 * outVelocity because of the argument order, so the result is -totalMy.
	 */
	@Override
	public final float computeSlip(float slip, float gain, float friction) {

		inputVel.setZero();
		inputVel.setY(friction);

		computeContact(slip, 0f, 0f, 0f, 0f, 0f, outForce, outVelocity, outPos, outTorque, inputVel, gain, inputSlip, false, true, 0, false);

		return outVelocity.getY();
	}
}
