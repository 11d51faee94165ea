/*
 * Computes forces, torques and a scalar load for a disc-shaped contact patch by sampling it on a
 * grid of radial Gauss nodes and evenly spaced azimuth angles around a hub, classifying each
 * sample's angle into a linear, falling or saturated regime, and summing the weighted results. The
 * constructor derives stiffness coefficients and angle limits from its arguments, builds the
 * tables through initTables, places the sample points and clears the filter state. computeContact
 * does all the work; computeFriction, computeContactAlt, computeForce and computeSlip call it with
 * fixed arguments and read results back from shared scratch vectors. Each call also advances two
 * coupled state/rate pairs, so results depend on call history until reset is called, and
 * interleaved calls overwrite each other's intermediates.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class TireForceModel
    implements WheelPhysics
{

  /**
   * Radial bounds of the sampled ring: leadingEdge is the outer radius times pOffset and
   * trailingEdge the inner radius; initTables maps the Gauss nodes onto this interval.
   */
  private float leadingEdge, trailingEdge;

  private float lateralStiffness;

  private float frictionOffset;

  /**
   * Quadratic coefficient for stiffnessSample, derived in the constructor from lateralStiffness
   * squared over pi times slipRatio, scaled by pSlip.
   */
  private float slipStiffness;

  private float longitudinalStiffness;

  private float density;

  private float width;

  private float scale;

  /**
   * Sign multiplier applied to sample velocities, phase terms, output components and the return
   * value, so flipping it mirrors the results.
   */
  private int direction;

  private float heightScale;

  /**
   * (outer radius - inner radius) / width; for example 1, 0.2 and 0.4 give 2.
   */
  private float slipRatio;

  /**
   * Held by reference from the constructor; it is the origin of the sample points and the lever
   * arm for the cross product written to pNormal.
   */
  private final Vector3f hubPosition;

  private PhysicsBody body;

  /**
   * totalForceY from the last pass that actually sampled the grid; returned by getSpeed.
   */
  private float lateralForce;

  private float dampingX, dampingZ;

  private float speedLimit;

  private float lagFactor;

  private float rollCoupling;

  private float timeStep;

  private float mass;

  private float wheelRadius;

  private float gripBase;

  private float lowSpeed;

  private float gripPeak;

  private float gyroFactor;

  private float heading;

  private float upperSlipLimit;

  private float lowerSlipLimit;

  private float saturation;

  private float gravity;

  private float sideBias;

  private float forwardBias;

  private float damping;

  /**
   * Indexed by pWheelIndex in computeContact, so that index must be below the array length (three
   * by default); updateState replaces the array reference.
   */
  private float[] extraForce = new float[]
  {
      0, 0, 0
  };

  /**
   * lateralState, longitudinalState and their rates form two coupled second-order filters
   * integrated with timeStep in computeContact and zeroed by reset.
   */
  private float lateralState;

  private float longitudinalState;

  private float lateralRate;

  private float longitudinalRate;

  /**
   * radialSegments must not exceed four, because initTables reads gaussNodes and gaussWeights at
   * every radial index.
   */
  private int azimuthSegments = 16;

  private int radialSegments = 4;

  // 4-point Gauss-Legendre quadrature weights and nodes
  private float[] gaussWeights = new float[]
  {
      0.34785485f, 0.65214515f, 0.65214515f, 0.34785485f
  };

  private float[] gaussNodes = new float[]
  {
      -0.8611363f, -0.33998105f, 0.33998105f, 0.8611363f
  };

  /**
   * Per-ring weight: Gauss weight times the half-width of the radial interval, divided by
   * azimuthSegments so that summing a ring gives its azimuth mean.
   */
  private float[] patchWeights;

  private float[] angles;

  private float[] radii;

  private float[] cosTable;

  private float[] sinTable;

  /**
   * Body-frame offsets of each sample from the hub, used in the roll-coupling term of worldY.
   */
  private float[][] offsetX;

  private float[][] offsetZ;

  /**
   * Per-sample intermediates indexed [radial][azimuth], all overwritten on every sampled pass.
   */
  private float[][] forceX;

  private float[][] pressureX;

  private float[][] pressureZ;

  private float[][] torqueX;

  private float[][] torqueZ;

  private float[][] powerX;

  private float[][] shearForce;

  private float[][] worldX;

  private float[][] worldY;

  private float[][] worldZ;

  private float[][] slipAngle;

  private float[][] lateralSample;

  private float[][] stiffnessSample;

  private float[][] speedSquared;

  private float[][] slipVelocityX;

  private float[][] phase;

  /**
   * Per-ring sums over azimuth, reset to zero before each accumulation.
   */
  private float[] sumForceX;

  private float[] sumForceZ;

  private float[] sumDragX;

  private float[] sumTorqueX;

  private float[] sumTorqueZ;

  private float[] sumPowerX;

  private float[] sumMoment;

  /**
   * Hub position plus offset for each grid sample; fixed after construction.
   */
  private Vector3f[][] samplePoints;

  private Vector3f contactForce;

  private Vector3f worldForce;

  private Vector3f bodyForce;

  private Vector3f contactOffset;

  private Vector3f forceVector;

  private Vector3f negatedOffset;

  /**
   * Scratch vectors passed as outputs and inputs by the single-purpose evaluators; their contents
   * are shared between those methods.
   */
  private Vector3f scratchA = new Vector3f();

  private Vector3f scratchB = new Vector3f();

  private Vector3f scratchC = new Vector3f();

  private Vector3f scratchD = new Vector3f();

  private Vector3f scratchE = new Vector3f();

  private Vector3f scratchF = new Vector3f();

  /**
   * Weighted grid totals; every one except totalMoment is scaled by 0.5 * scale * density * width
   * after summation.
   */
  private float totalMoment;

  private float totalForceX;

  private float totalForceY;

  private float totalTorqueX;

  private float totalTorqueY;

  private float totalLoad;

  private float totalMomentZ;

  /**
   * Inputs from the previous non-snapped step, used as the finite-difference term in the filter
   * accelerations.
   */
  private float prevLateralForce;

  private float prevLongitudinalForce;

  /**
   * Fills the quadrature and angle tables and allocates every per-sample and per-ring array;
   * leadingEdge, trailingEdge and the segment counts must be set first.
   */
  private void initTables()
  {
    this.patchWeights = new float[this.radialSegments];
    this.radii = new float[this.radialSegments];
    for ( int i = 0; i < this.radialSegments; i++ )
    {
      // Maps each node from [-1, 1] onto [trailingEdge, leadingEdge]; with edges 1 and 0.2 the
      // midpoint is 0.6 and the half-width 0.4, so node -0.8611363 lands at about 0.2555.
      this.radii[i] = 0.5f * ( this.leadingEdge + this.trailingEdge )
          + 0.5f * ( this.leadingEdge - this.trailingEdge )
              * this.gaussNodes[i];
      // With the same edges, 16 azimuth segments and weight 0.34785485, this gives 0.34785485 *
      // 0.5 * 0.8 / 16 ≈ 0.0087.
      this.patchWeights[i] = this.gaussWeights[i] * 0.5f
          * ( this.leadingEdge - this.trailingEdge ) / this.azimuthSegments;
    }
    this.angles = new float[this.azimuthSegments];
    this.cosTable = new float[this.azimuthSegments];
    this.sinTable = new float[this.azimuthSegments];
    for ( int j = 0; j < this.azimuthSegments; j++ )
    {
      // Angles start at zero and stop short of 2 pi; 16 segments give steps of pi/8.
      this.angles[j] = 2 * j * (float) Math.PI / this.azimuthSegments;
      this.cosTable[j] = FastMath.cos( this.angles[j] );
      this.sinTable[j] = FastMath.sin( this.angles[j] );
    }
    this.offsetX = new float[this.radialSegments][this.azimuthSegments];
    this.offsetZ = new float[this.radialSegments][this.azimuthSegments];
    this.forceX = new float[this.radialSegments][this.azimuthSegments];
    this.pressureX = new float[this.radialSegments][this.azimuthSegments];
    this.pressureZ = new float[this.radialSegments][this.azimuthSegments];
    this.torqueX = new float[this.radialSegments][this.azimuthSegments];
    this.torqueZ = new float[this.radialSegments][this.azimuthSegments];
    this.powerX = new float[this.radialSegments][this.azimuthSegments];
    this.shearForce = new float[this.radialSegments][this.azimuthSegments];
    this.worldX = new float[this.radialSegments][this.azimuthSegments];
    this.worldY = new float[this.radialSegments][this.azimuthSegments];
    this.worldZ = new float[this.radialSegments][this.azimuthSegments];
    this.slipAngle = new float[this.radialSegments][this.azimuthSegments];
    this.lateralSample =
        new float[this.radialSegments][this.azimuthSegments];
    this.stiffnessSample =
        new float[this.radialSegments][this.azimuthSegments];
    this.speedSquared =
        new float[this.radialSegments][this.azimuthSegments];
    this.slipVelocityX =
        new float[this.radialSegments][this.azimuthSegments];
    this.phase = new float[this.radialSegments][this.azimuthSegments];
    this.sumForceX = new float[this.radialSegments];
    this.sumForceZ = new float[this.radialSegments];
    this.sumDragX = new float[this.radialSegments];
    this.sumTorqueX = new float[this.radialSegments];
    this.sumTorqueZ = new float[this.radialSegments];
    this.sumPowerX = new float[this.radialSegments];
    this.sumMoment = new float[this.radialSegments];
  }

  /**
   * Stores the tuning values, derives the stiffness terms and angle limits, then calls initTables
   * before placing samples, because the sample loop reads radii and the trig tables.
   */
  public TireForceModel( PhysicsBody pPhysicsBody, Vector3f pHub,
      float pDensity, float pWidth, float pScale, float pOuterRadius,
      float pInnerRadius, float pFriction, float pSlip,
      float pStiffness, float pDamping, int pDirection, float pPressureX,
      float pPressureZ, float pExtent, float pHeight, float pOffset,
      float pScaleY, float pCoupling, float pWheelRadius, float pGripPeak,
      float pGripBase, float pLowSpeed, float pGyro, float pMass,
      float pSpeedLimit, float pTimeStep, float pHeading, float pSaturation,
      float pGravity, float pSideBias, float pForwardBias, float pDamp )
  {

    this.rollCoupling = pCoupling;
    FastMath.sin( pExtent );
    this.heightScale = pScaleY;
    this.lagFactor = 0.2f * pHeight;
    this.density = pDensity;
    this.width = pWidth;
    this.scale = pScale;
    this.leadingEdge = pOuterRadius * pOffset;
    this.trailingEdge = pInnerRadius;
    this.body = pPhysicsBody;
    this.speedLimit = pSpeedLimit;
    this.hubPosition = pHub;
    this.direction = pDirection;
    this.dampingX = pPressureX;
    this.dampingZ = pPressureZ;
    this.timeStep = pTimeStep;
    this.heading = pHeading;
    this.wheelRadius = pWheelRadius;
    this.mass = pMass;
    this.gripPeak = pGripPeak;
    this.gripBase = pGripBase;
    this.lowSpeed = pLowSpeed;
    this.gyroFactor = pGyro;
    this.saturation = pSaturation;
    this.gravity = pGravity;
    this.forwardBias = pForwardBias;
    this.sideBias = pSideBias;
    this.damping = pDamp;
    // A zero pWidth makes this float division infinite or NaN, and that value spreads into all
    // three stiffness terms.
    this.slipRatio = ( pOuterRadius - pInnerRadius ) / pWidth;
    // Both stiffness terms share the factor 2 pi s / (s + 2); with s = 2 this is pi, so
    // lateralStiffness ≈ 3.1416 * pStiffness.
    this.lateralStiffness = 2.0f * (float) Math.PI * this.slipRatio
        / ( this.slipRatio + 2.0f ) * pStiffness;
    this.longitudinalStiffness = 2.0f * (float) Math.PI * this.slipRatio
        / ( this.slipRatio + 2.0f ) * pDamping;
    this.frictionOffset = 0.01f * pFriction;
    // With s = 2 and pStiffness = 1 this is pi squared over 2 pi, about 1.5708, times pSlip.
    this.slipStiffness = this.lateralStiffness * this.lateralStiffness
        / ( (float) Math.PI * this.slipRatio ) * pSlip;
    this.lateralForce = 0.0f;
    this.contactForce = new Vector3f();
    this.worldForce = new Vector3f();
    this.bodyForce = new Vector3f();
    this.contactOffset = new Vector3f();
    this.forceVector = new Vector3f();
    this.negatedOffset = new Vector3f();
    initTables();

    // x uses sine and z uses cosine, so azimuth zero lies along +z from the hub, and every sample
    // sits at the hub's height.
    this.samplePoints = new Vector3f[this.radialSegments][this.azimuthSegments];
    for ( int i = 0; i < this.radialSegments; i++ )
    {
      for ( int j = 0; j < this.azimuthSegments; j++ )
      {
        this.samplePoints[i][j] = new Vector3f();
        this.samplePoints[i][j]
            .setX( pHub.getX() + this.radii[i] * this.sinTable[j] );
        this.samplePoints[i][j].setY( pHub.getY() );
        this.samplePoints[i][j]
            .setZ( pHub.getZ() + this.radii[i] * this.cosTable[j] );

        this.offsetX[i][j] = this.radii[i] * this.sinTable[j];
        this.offsetZ[i][j] = this.radii[i] * this.cosTable[j];
      }
    }
    // Regime thresholds on the sine of the slip angle; pExtent 0.5 gives an upper limit of about
    // 0.479 and a lower limit of about 0.360.
    this.upperSlipLimit = FastMath.sin( pExtent );
    this.lowerSlipLimit = 0.75f * FastMath.sin( pExtent );
    reset();
  }

  /**
   * Clears the filter states, rates, remembered inputs and totalMoment; the other totals and
   * lateralForce keep their values until the next sampled pass.
   */
  @Override
  public final void reset()
  {
    this.lateralState = 0.0f;
    this.longitudinalState = 0.0f;
    this.lateralRate = 0.0f;
    this.longitudinalRate = 0.0f;
    this.prevLateralForce = 0.0f;
    this.prevLongitudinalForce = 0.0f;
    this.totalMoment = 0.0f;
  }

  /**
   * Uses pLongitudinal as the wheel rate and pAltitude as the lateral velocity, with pShowContact
   * true; scratchB receives pForce, whose y is -totalLoad, so the result is |totalLoad|. The
   * filter rates still advance.
   */
  @Override
  public final float computeFriction( float pLongitudinal,
      float pAltitude )
  {
    computeContact( 0.0f, 0.0f, pLongitudinal, 0.0f, 0.0f, 0.0f,
        this.scratchA, this.scratchB, this.scratchC, this.scratchD,
        this.scratchE, pAltitude, this.scratchF, false, true, 0, false );
    return Math.abs( this.scratchB.getY() );
  }

  /**
   * Forwards every argument to computeContact with wheel index zero.
   */
  @Override
  public final float computeContactAlt( float pDeltaHeading,
      float pElevation, float pWheelRate, float pRoadOffset,
      float pLateralForce, float pVelocity, Vector3f pFriction,
      Vector3f pForce, Vector3f pTorque, Vector3f pNormal,
      Vector3f pSuspension, float pLateralVel, Vector3f pAxisVelocity,
      boolean pUseSuspension, boolean pShowContact, boolean pSteeringForce,
      float pDampingForce )
  {
    return computeContact( pDeltaHeading, pElevation, pWheelRate,
        pRoadOffset, pLateralForce, pVelocity, pFriction, pForce, pTorque,
        pNormal, pSuspension, pLateralVel, pAxisVelocity, pUseSuspension,
        pShowContact, 0, pSteeringForce );
  }

  /**
   * Samples the grid unless pSteeringForce is true, in which case the totals from the previous
   * sampled pass are reused. It then adds speed-dependent damping terms, advances the filters and
   * writes the four output vectors.
   */
  @Override
  public final float computeContact( float pDeltaHeading,
      float pElevation, float pWheelRate, float pRoadOffset,
      float pLateralForce, float pVelocity, Vector3f pFriction,
      Vector3f pForce, Vector3f pTorque, Vector3f pNormal,
      Vector3f pSuspension, float pLateralVel, Vector3f pAxisVelocity,
      boolean pUseSuspension, boolean pShowContact, int pWheelIndex,
      boolean pSteeringForce )
  {
    // The axis velocity is brought into the body frame and negated, then added to pSuspension to
    // give the common flow dx, dy, dz applied to every sample.
    this.body.inverseRotate( this.negatedOffset, pAxisVelocity );
    this.negatedOffset.mul( -1.0f );

    float axisX = this.negatedOffset.getX();
    float axisY = this.negatedOffset.getY();
    float axisZ = this.negatedOffset.getZ();

    float dx = axisX + pSuspension.getX();
    float dy = axisY + pSuspension.getY();
    float dz = axisZ + pSuspension.getZ();
    // Only the y component of pSuspension is used here, as the multiplier for the roll-coupling
    // term in worldY.
    float squaredLength = pSuspension.getY();

    // the sampled forces are only recomputed when not skipped by the caller
    if ( !pSteeringForce )
    {
      float baseAngle = pDeltaHeading;
      // gyro and centrifugal set the cosine and sine amplitudes of the per-sample phase;
      // pUseSuspension swaps in longitudinalStiffness.
      float centrifugal = this.direction * pLateralForce;
      float gyro = -this.direction * pWheelRate;
      float stiffness = this.lateralStiffness;

      if ( pUseSuspension )
      {
        stiffness = this.longitudinalStiffness;
      }

      for ( int i = 0; i < this.radialSegments; i++ )
      {
        for ( int j = 0; j < this.azimuthSegments; j++ )
        {
          // contactOffset is used as scratch for each sample's world point here, and is
          // overwritten by copyOffset after the loops.
          this.body.computeWorldPoint( this.contactOffset,
              this.samplePoints[i][j] );

          this.worldX[i][j] = this.direction * pLateralVel * this.radii[i]
              * this.cosTable[j]
              + dx
              + this.lagFactor * this.contactOffset.getX();
          // The roll-coupling term subtracts rollCoupling times pSuspension.y times the dot
          // product of the sample's body offset with the point's x-z components.
          this.worldY[i][j] = dy
              + this.heightScale * this.contactOffset.getY()
              - this.rollCoupling
                  * squaredLength
                  * ( this.offsetX[i][j] * this.contactOffset.getX()
                      + this.offsetZ[i][j] * this.contactOffset.getZ() );
          this.worldZ[i][j] = -this.direction * pLateralVel * this.radii[i]
              * this.sinTable[j]
              + dz
              + this.lagFactor * this.contactOffset.getZ();

          // At azimuth zero (cos 1, sin 0) the phase is baseAngle + gyro; at a quarter turn it is
          // baseAngle + centrifugal.
          this.phase[i][j] = baseAngle + gyro * this.cosTable[j]
              + centrifugal * this.sinTable[j];

          this.slipVelocityX[i][j] = this.direction
              * ( this.worldX[i][j] * this.cosTable[j] - this.worldZ[i][j]
                  * this.sinTable[j] );

          // atan2 keeps the quadrant, so reversed flow gives angles near plus or minus pi rather
          // than a folded value.
          this.slipAngle[i][j] = this.phase[i][j]
              - FastMath.atan2( this.worldY[i][j], this.slipVelocityX[i][j] );

          this.speedSquared[i][j] = this.slipVelocityX[i][j]
              * this.slipVelocityX[i][j] + this.worldY[i][j]
              * this.worldY[i][j];

          // Regime by |sin(slipAngle)|: below lowerLimit the sample is linear; between the limits
          // the slope reverses, so with stiffness 2 and limits 0.36/0.48, a value of 0.42 gives
          // 0.72 - 0.12 = 0.60; beyond upperLimit it scales with pi/2 - |slipAngle|.
          float normalized = FastMath.sin( this.slipAngle[i][j] );
          float lowerLimit = this.lowerSlipLimit;
          float upperLimit = this.upperSlipLimit;

          if ( Math.abs( normalized ) < lowerLimit )
          {
            this.lateralSample[i][j] = stiffness * normalized;
            this.stiffnessSample[i][j] = this.frictionOffset + this.slipStiffness
                * normalized * normalized;
          }
          else if ( Math.abs( normalized ) < upperLimit )
          {
            if ( normalized > 0.0f )
            {
              this.lateralSample[i][j] = stiffness * lowerLimit - stiffness
                  * ( normalized - lowerLimit );
            }
            else
            {
              this.lateralSample[i][j] = -stiffness * lowerLimit - stiffness
                  * ( normalized + lowerLimit );
            }

            this.stiffnessSample[i][j] = this.frictionOffset + this.damping
                * ( this.slipStiffness * normalized * normalized );
          }
          else
          {
            this.lateralSample[i][j] = this.saturation * 0.3f * stiffness
                * lowerLimit
                * ( (float) Math.PI / 2 - Math.abs( this.slipAngle[i][j] ) )
                * Math.signum( normalized );

            // Beyond upperLimit the quadratic s*n^2 continues along its tangent line at
            // upperLimit, slope 2*s*upperLimit, scaled by damping.
            this.stiffnessSample[i][j] = this.frictionOffset
                + this.damping
                * ( this.slipStiffness * upperLimit * upperLimit + 2
                    * this.slipStiffness * upperLimit * ( Math.abs( normalized ) - upperLimit ) );
          }

          // pressureX and shearForce rotate the (lateral, stiffness) pair through phase -
          // slipAngle and scale it by speedSquared.
          this.pressureX[i][j] = this.speedSquared[i][j]
              * this.lateralSample[i][j]
              * FastMath.cos( this.phase[i][j]
                  - this.slipAngle[i][j] )
              - this.stiffnessSample[i][j] * this.speedSquared[i][j]
              * FastMath.sin( this.phase[i][j]
                  - this.slipAngle[i][j] );

          this.shearForce[i][j] = -this.lateralSample[i][j]
              * this.speedSquared[i][j] * FastMath.sin( this.phase[i][j]
                  - this.slipAngle[i][j] )
              - this.stiffnessSample[i][j] * this.speedSquared[i][j]
              * FastMath.cos( this.phase[i][j]
            - this.slipAngle[i][j] );

          // Shear is resolved into x and z with the sample's azimuth; pressureX is given moment
          // arms radius*cos and radius*sin.
          this.forceX[i][j] = this.direction * this.cosTable[j]
              * this.shearForce[i][j];
          this.pressureZ[i][j] = -this.direction * this.sinTable[j]
              * this.shearForce[i][j];
          this.torqueZ[i][j] = -this.direction * this.shearForce[i][j]
              * this.radii[i];
          this.torqueX[i][j] = -this.pressureX[i][j] * this.radii[i]
              * this.cosTable[j];
          this.powerX[i][j] = this.pressureX[i][j] * this.radii[i]
              * this.sinTable[j];

        }
      }
      // Totals restart at zero on each sampled pass. Note the pairing below: totalForceY
      // integrates pressureX, totalTorqueX pressureZ, totalTorqueY torqueX, totalLoad torqueZ and
      // totalMomentZ powerX.
      this.totalForceX = 0.0f;
      this.totalForceY = 0.0f;
      this.totalTorqueX = 0.0f;
      this.totalTorqueY = 0.0f;
      this.totalLoad = 0.0f;
      this.totalMomentZ = 0.0f;
      this.totalMoment = 0.0f;
      for ( int i = 0; i < this.radialSegments; i++ )
      {
        this.sumForceX[i] = 0.0f;
        this.sumForceZ[i] = 0.0f;
        this.sumDragX[i] = 0.0f;
        this.sumTorqueX[i] = 0.0f;
        this.sumTorqueZ[i] = 0.0f;
        this.sumPowerX[i] = 0.0f;
        this.sumMoment[i] = 0.0f;
        for ( int j = 0; j < this.azimuthSegments; j++ )
        {
          this.sumForceX[i] += this.forceX[i][j];
          this.sumForceZ[i] += this.pressureX[i][j];
          this.sumDragX[i] += this.pressureZ[i][j];
          this.sumTorqueX[i] += this.torqueX[i][j];
          this.sumTorqueZ[i] += this.torqueZ[i][j];
          this.sumPowerX[i] += this.powerX[i][j];
          this.sumMoment[i] += this.slipAngle[i][j]
              * this.slipAngle[i][j] * this.speedSquared[i][j];
        }

        this.totalForceX += this.sumForceX[i] * this.patchWeights[i];
        this.totalForceY += this.sumForceZ[i] * this.patchWeights[i];
        this.totalTorqueX += this.sumDragX[i] * this.patchWeights[i];
        this.totalTorqueY += this.sumTorqueX[i] * this.patchWeights[i];
        this.totalLoad += this.sumTorqueZ[i] * this.patchWeights[i];
        this.totalMomentZ += this.sumPowerX[i] * this.patchWeights[i];
        this.totalMoment += this.sumMoment[i] * this.patchWeights[i];
      }
      // Common scale 0.5 * scale * density * width; for example 1, 1.2 and 0.4 give 0.24.
      // totalMoment stays unscaled.
      this.totalForceX = (float) ( this.totalForceX
          * ( 0.5 * this.scale * this.density * this.width ) );
      this.totalForceY = (float) ( this.totalForceY
          * ( 0.5 * this.scale * this.density * this.width ) );
      this.totalTorqueX = (float) ( this.totalTorqueX
          * ( 0.5 * this.scale * this.density * this.width ) );
      this.totalTorqueY = (float) ( this.totalTorqueY
          * ( 0.5 * this.scale * this.density * this.width ) );
      this.totalLoad = (float) ( this.totalLoad
          * ( 0.5 * this.scale * this.density * this.width ) );
      this.totalMomentZ = (float) ( this.totalMomentZ
          * ( 0.5 * this.scale * this.density * this.width ) );
      this.lateralForce = this.totalForceY;
    }
    // Runs even when sampling was skipped, so contactOffset now holds the body offset used by the
    // damping terms.
    this.body.copyOffset( (Tuple3f) this.contactOffset );

    float speed = pLateralVel;

    // Damping grows with speed; with offset sum 1, speed 10, both damping factors 1 and
    // |pDeltaHeading| 0.2, the base term is -0.05 and the heading term adds -0.05, giving latX =
    // -0.1.
    float baseLatX = -( dx + this.contactOffset.getX() ) * 0.005f * speed
        * this.dampingX;
    float baseLatZ = -( dz + this.contactOffset.getZ() ) * 0.005f * speed
        * this.dampingX;

    float latX = (float) ( baseLatX - ( dx + this.contactOffset.getX() )
        * Math.abs( pDeltaHeading ) * 0.025 * speed * this.dampingZ );
    float latZ = (float) ( baseLatZ - ( dz + this.contactOffset.getZ() )
        * Math.abs( pDeltaHeading ) * 0.025 * speed * this.dampingZ );

    // Grip rises linearly from gripBase at lowSpeed to gripPeak at speedLimit and is not clamped
    // above it; base 1, peak 2, low 5, limit 25 and speed 15 give 1.5.
    float grip = this.gripBase;

    if ( pLateralVel > this.lowSpeed )
    {
      grip += ( this.gripPeak - this.gripBase )
          * ( pLateralVel - this.lowSpeed )
          / ( this.speedLimit - this.lowSpeed );
    }

    // Each acceleration combines a finite difference of its input over timeStep, rate damping
    // cross-coupled through gyroFactor, and a spring pulling the state toward the input over
    // wheelRadius squared; newLat drives longitudinalRate and newLong drives lateralRate.
    float newLat = ( this.mass * 2.0f * grip * ( this.totalMomentZ - this.prevLateralForce ) )
        / ( this.wheelRadius * this.timeStep ) - grip * 2.0f
        / this.wheelRadius * ( this.longitudinalRate + this.gyroFactor
        * this.lateralRate ) + ( this.totalMomentZ - this.longitudinalState )
        / ( this.wheelRadius * this.wheelRadius );

    float newLong = ( this.mass * 2.0f * grip * ( this.totalTorqueY - this.prevLongitudinalForce ) )
        / ( this.wheelRadius * this.timeStep ) - grip * 2.0f
        / this.wheelRadius * ( this.lateralRate - this.gyroFactor
        * this.longitudinalRate ) + ( this.totalTorqueY - this.lateralState )
        / ( this.wheelRadius * this.wheelRadius );

    // With pShowContact the states snap to the current inputs and the remembered inputs stay
    // unchanged; otherwise the states take an Euler step with the old rates before the rates
    // themselves are updated.
    if ( pShowContact )
    {
      this.longitudinalState = this.totalMomentZ;
      this.lateralState = this.totalTorqueY;
    }
    else
    {
      this.longitudinalState += this.timeStep * this.longitudinalRate;
      this.lateralState += this.timeStep * this.lateralRate;
      this.prevLateralForce = this.totalMomentZ;
      this.prevLongitudinalForce = this.totalTorqueY;
    }
    this.lateralRate += this.timeStep * newLong;
    this.longitudinalRate += this.timeStep * newLat;
    // At or above 80% of speedLimit, gravity plus the wheel's extraForce entry, times pElevation,
    // is added to the vertical component.
    this.forceVector.setY( this.totalForceY );

    if ( pLateralVel >= 0.8f * this.speedLimit )
    {
      this.forceVector.addY( ( this.gravity + this.extraForce[pWheelIndex] )
          * pElevation );
    }
    this.forceVector.setX( 0.0f );
    this.forceVector.setZ( 0.0f );

    // The vertical force goes out through pFriction in world axes; forceVector is then reused for
    // the horizontal components.
    this.body.rotateVector( this.contactForce, this.forceVector );
    pFriction.set( this.contactForce );

    this.forceVector.setY( 0.0f );
    this.forceVector.setX( this.totalForceX + latX );
    this.forceVector.setZ( this.totalTorqueX + latZ );

    this.body.rotateVector( this.worldForce, this.forceVector );
    pTorque.set( this.worldForce );

    // The cross product uses the body-frame forceVector (y already zeroed), not the rotated
    // worldForce.
    GeometryMath.cross( this.bodyForce, this.hubPosition, this.forceVector );
    pNormal.set( this.bodyForce );

    // The state pair is rotated by heading; at heading zero x is direction * longitudinalState and
    // z is -direction * lateralState.
    pForce.setX( this.direction * this.longitudinalState
        * FastMath.cos( this.heading )
        + this.direction * this.lateralState
            * FastMath.sin( this.heading ) );
    pForce.setZ( this.direction * this.longitudinalState
        * FastMath.sin( this.heading )
        - this.direction * this.lateralState
            * FastMath.cos( this.heading ) );

    if ( pLateralVel >= 0.8f * this.speedLimit )
    {
      pForce.addX( this.forwardBias * pVelocity );
      pForce.subZ( this.sideBias * pRoadOffset );
    }

    // With pUseSuspension the vertical output is dropped; otherwise it carries -totalLoad, which
    // computeFriction and computeSlip read back.
    if ( pUseSuspension )
    {
      pForce.setY( 0.0f );
    }
    else
    {
      pForce.setY( -this.totalLoad );
    }

    return this.totalLoad * this.direction;
  }

  /**
   * Returns zero until the first sampled pass, because the constructor clears lateralForce.
   */
  @Override
  public final float getSpeed()
  {
    return this.lateralForce;
  }

  // bisection on [-1, 1] for the point where the vertical force balances pAngle
  @Override
  public final float computeForce( float pAngle, float pSteer,
      float pVelocity, TireModel pFun, int pWheelIndex )
  {
    this.scratchA.setZero();
    this.scratchB.setZero();
    this.scratchC.setZero();
    this.scratchD.setZero();
    this.scratchE.setZero();
    this.scratchF.setZero();
    this.scratchE.setY( pSteer );

    float a = -1.0f;
    float b = 1.0f;

    float angleA = pFun.evaluateLeft( a, pWheelIndex );
    float altitudeA = pVelocity * pFun.evaluateRight( a, pWheelIndex );

    computeContact( angleA, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, this.scratchA,
        this.scratchB, this.scratchC, this.scratchD, this.scratchE,
        altitudeA, this.scratchF, false, true, 0, false );

    float y0 = this.scratchA.getY() + pAngle;

    float angleB = pFun.evaluateLeft( b, pWheelIndex );
    float altitudeB = pVelocity * pFun.evaluateRight( b, pWheelIndex );

    computeContact( angleB, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, this.scratchA,
        this.scratchB, this.scratchC, this.scratchD, this.scratchE,
        altitudeB, this.scratchF, false, true, 0, false );

    this.scratchA.getY();

    float c;

    for ( int i = 0; i < 10; i++ )
    {
      c = 0.5f * ( a + b );

      float angleC = pFun.evaluateLeft( c, pWheelIndex );
      float altitudeC = pVelocity * pFun.evaluateRight( c, pWheelIndex );

      computeContact( angleC, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, this.scratchA,
          this.scratchB, this.scratchC, this.scratchD, this.scratchE,
          altitudeC, this.scratchF, false, true, 0, false );

      float y2 = this.scratchA.getY() + pAngle;

      // A sign change against the left value puts the root in [a, c]; otherwise the left end moves
      // to c and takes its value.
      if ( y2 * y0 < 0.0f )
      {
        b = c;
      }
      else
      {
        a = c;
        y0 = y2;
      }
    }

    c = 0.5f * ( a + b );

    return c;
  }

  /**
   * Passes pCamber as the suspension y and pSteer as the lateral velocity, and returns pForce.y,
   * which equals -totalLoad because pUseSuspension is false.
   */
  @Override
  public final float computeSlip( float pSteeringAngle, float pSteer,
      float pCamber )
  {
    this.scratchE.setZero();
    this.scratchE.setY( pCamber );

    computeContact( pSteeringAngle, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
        this.scratchA, this.scratchB, this.scratchC, this.scratchD,
        this.scratchE, pSteer, this.scratchF, false, true, 0, false );
    return this.scratchB.getY();
  }

  /**
   * Keeps the caller's array itself, so later edits to it change the forces computeContact adds.
   */
  @Override
  public final void updateState( float[] pForces )
  {
    this.extraForce = pForces;
  }

  /**
   * Always zero; no model state feeds it.
   */
  @Override
  public final float getSlipRatio()
  {
    return 0.0f;
  }

  /**
   * Always zero; no model state feeds it.
   */
  @Override
  public final float getTorque()
  {
    return 0.0f;
  }
}
