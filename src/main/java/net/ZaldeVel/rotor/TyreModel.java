package net.ZaldeVel.rotor;

import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.curve.CurveSet;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class TyreModel implements WheelPhysics {
   /**
    * initGrid maps the quadrature nodes from [-1, 1] onto the interval between upper and lower;
    * the constructor fills upper from the lower argument times loadFactor2 and lower from the
    * upper argument.
    */
   private float upper;
   private float lower;
   private float frictionBase;
   private float radius;
   private float spanLength;
   private float density;
   /**
    * Sign multiplier used throughout computeContact: in-plane velocity, heading terms,
    * projections, outputs and the returned value.
    */
   private int direction;
   private float height;
   private float slopeHeight;
   /**
    * Ratio (lower − upper)/length of the constructor arguments; it sets stiffLimit and divides
    * liftSlope, so it must be nonzero.
    */
   private float slipParameter;
   /**
    * Holds the caller's vector by reference; it places the grid at construction and is crossed
    * with the in-plane force for the position output.
    */
   private final Vector3f center;
   private PhysicsBody road;
   private float longForce;
   private float gainA;
   private float gainB;
   private float gainC;
   private float gainD;
   private float camberAngle;
   private float speed;
   private float sideRelax;
   private float lengthRelax;
   private float couplingFactor;
   private float timeStep;
   private float headingAngle;
   private float sinCamber;
   private float sinLimit;
   private float stiffnessScale;
   private float saturationScale;
   private Curve loadCurve;
   private float longGain;
   private float latGain;
   /**
    * Load of the previous computeContact call; with useAlt it picks the curve family depending on
    * whether load has risen since then.
    */
   private float lastLoad;
   private float peakFactor;
   /**
    * Filtered moment pair and its rates for the second-order filter; reset() zeroes them, and
    * bypassed calls overwrite the values but leave the rates untouched.
    */
   private float relaxLat;
   private float relaxLong;
   private float velocityLat;
   private float velocityLong;
   private RotorHeadDamper damper;
   private int azimuthCount;
   private int radialCount;
   /**
    * Gauss-Legendre tables; initGrid reads the table whose length equals radialCount.
    */
   private float[] weights4;
   private float[] nodes4;
   private float[] weights6;
   private float[] nodes6;
   private float[] weights8;
   private float[] nodes8;
   private float[] radialWeights;
   private float[] azimuthAngles;
   private float[] radialPositions;
   private float[] cosAzimuth;
   private float[] sinAzimuth;
   /**
    * gridY holds the X offset r·sinψ and gridX the Z offset r·cosψ of each gridPoint from center.
    */
   private float[][] gridY;
   private float[][] gridX;
   /**
    * Per-station work arrays indexed [radial][azimuth], each overwritten during a computeContact
    * call before it is read.
    */
   private float[][] partialA;
   private float[][] forceTerm;
   private float[][] partialB;
   private float[][] momentTerm;
   private float[][] partialC;
   private float[][] momentTerm2;
   private float[][] combinedTerm;
   private float[][] contactX;
   private float[][] contactY;
   private float[][] contactZ;
   private float[][] slipAngle;
   private float[][] slipAngleSteer;
   private float[][] saturatedForce;
   private float[][] lateralStiffness;
   private float[][] speedSq;
   private float[][] rollRadiusX;
   private float[][] headingTerm;
   private float[] sumPartialA;
   private float[] sumForceTerm;
   private float[] sumPartialB;
   private float[] sumMomentTerm;
   private float[] sumPartialC;
   private float[] sumMomentTerm2;
   private Vector3f[][] gridPoints;
   /**
    * Per-azimuth sum over radius of |α|·α·speedSq·weight; it is cleared at the start of each
    * computeContact and read for harmonicAmp and secondHarmonic.
    */
   private float[] torqueAccum;
   private Vector3f outForce;
   private Vector3f outForceRoad;
   private Vector3f outPosition;
   private Vector3f tmpRoad;
   private Vector3f tmpLocal;
   private Vector3f tmpNegated;
   /**
    * Shared by computeFriction, computeForce and computeSlip as computeContact arguments, so their
    * contents carry over between those calls; scratchInput serves as worldPos and scratchOut as
    * angularVelocity.
    */
   private Vector3f scratchPos;
   private Vector3f scratchForce;
   private Vector3f scratchTorque;
   private Vector3f scratchAux;
   private Vector3f scratchInput;
   private Vector3f scratchOut;
   private float harmonicAmp;
   private float secondHarmonic;
   private float sumFx;
   private float sumFy;
   private float sumFz;
   private float sumFw;
   private boolean hasBrush;
   private Curve curveCamberA;
   private Curve curveRelaxA;
   private Curve curveMuA;
   private Curve curveSlipA;
   private Curve curveLatB;
   private Curve curveLatC;
   private Curve curveLatD;
   private Curve curveSlipD;
   private Curve curveForceB;
   private Curve curveForceC;
   private Curve curveForceD;
   private Curve curveMomentE;
   private Curve curveStiffF;
   private Curve curveStiffG;
   private Curve curveFastH;
   private Curve curveFastI;
   private CurveSet brush;
   private boolean nonlinear;
   private float kneeRatio;
   private float kneeExponent;
   private float invNorm;
   /**
    * Array supplied by updateState and indexed by auxDirection in computeContact when load exceeds
    * 0.4·speed.
    */
   private float[] roadProfile;
   private float scale;
   private Curve slipCurve;

   /**
    * Clears the filter state, harmonicAmp and lastLoad; with lastLoad at zero, the next useAlt
    * call with positive load takes the rising-load curve family, and the next filtered call starts
    * from rest.
    */
   @Override
   public final void reset() {
      this.relaxLong = 0.0F;
      this.relaxLat = 0.0F;
      this.velocityLat = 0.0F;
      this.velocityLong = 0.0F;
      this.harmonicAmp = 0.0F;
      this.lastLoad = 0.0F;
   }

   /**
    * Maps nodes onto the radial interval and divides each weight by azimuthCount, so summing
    * weight·f over all stations gives the radial integral of f averaged over azimuth; with lower 1
    * and upper 5 the first 4-point node lands at 3 + 2·(−0.8611363) ≈ 1.278 with weight
    * 0.34785485·2/16 ≈ 0.0435. radialCount and azimuthCount must be set before this runs, because
    * it sizes every per-station array from them.
    */
   private void initGrid() {
      this.radialWeights = new float[this.radialCount];
      this.radialPositions = new float[this.radialCount];
      int i;
      // The chosen case must match radialCount, since each node table has exactly 4, 6 or 8
      // entries and the loop indexes up to radialCount.
      switch (this.radialCount) {
         case 6:
            for(i = 0; i < this.radialCount; ++i) {
               this.radialPositions[i] = 0.5F * (this.upper + this.lower) + 0.5F * (this.upper - this.lower) * this.nodes6[i];
               this.radialWeights[i] = this.weights6[i] * 0.5F * (this.upper - this.lower) / this.azimuthCount;
            }
            break;
         case 8:
            for(i = 0; i < this.radialCount; ++i) {
               this.radialPositions[i] = 0.5F * (this.upper + this.lower) + 0.5F * (this.upper - this.lower) * this.nodes8[i];
               this.radialWeights[i] = this.weights8[i] * 0.5F * (this.upper - this.lower) / this.azimuthCount;
            }
            break;
         default:
            for(i = 0; i < this.radialCount; ++i) {
               this.radialPositions[i] = 0.5F * (this.upper + this.lower) + 0.5F * (this.upper - this.lower) * this.nodes4[i];
               this.radialWeights[i] = this.weights4[i] * 0.5F * (this.upper - this.lower) / this.azimuthCount;
            }
      }

      this.azimuthAngles = new float[this.azimuthCount];
      this.cosAzimuth = new float[this.azimuthCount];
      this.sinAzimuth = new float[this.azimuthCount];

      for(i = 0; i < this.azimuthCount; ++i) {
         // Evenly spaced angles 2πi/N (i << 1 is 2i); with N = 16 the step is 22.5°, so i = 4
         // gives π/2 with cos 0 and sin 1.
         this.azimuthAngles[i] = (float)(i << 1) * 3.1415927F / (float)this.azimuthCount;
         this.cosAzimuth[i] = FastMath.cos(this.azimuthAngles[i]);
         this.sinAzimuth[i] = FastMath.sin(this.azimuthAngles[i]);
      }

      this.gridY = new float[this.radialCount][this.azimuthCount];
      this.gridX = new float[this.radialCount][this.azimuthCount];
      this.partialA = new float[this.radialCount][this.azimuthCount];
      this.forceTerm = new float[this.radialCount][this.azimuthCount];
      this.partialB = new float[this.radialCount][this.azimuthCount];
      this.momentTerm = new float[this.radialCount][this.azimuthCount];
      this.partialC = new float[this.radialCount][this.azimuthCount];
      this.momentTerm2 = new float[this.radialCount][this.azimuthCount];
      this.combinedTerm = new float[this.radialCount][this.azimuthCount];
      this.contactX = new float[this.radialCount][this.azimuthCount];
      this.contactY = new float[this.radialCount][this.azimuthCount];
      this.contactZ = new float[this.radialCount][this.azimuthCount];
      this.slipAngle = new float[this.radialCount][this.azimuthCount];
      this.slipAngleSteer = new float[this.radialCount][this.azimuthCount];
      this.saturatedForce = new float[this.radialCount][this.azimuthCount];
      this.lateralStiffness = new float[this.radialCount][this.azimuthCount];
      this.speedSq = new float[this.radialCount][this.azimuthCount];
      this.rollRadiusX = new float[this.radialCount][this.azimuthCount];
      this.headingTerm = new float[this.radialCount][this.azimuthCount];
      this.sumPartialA = new float[this.radialCount];
      this.sumForceTerm = new float[this.radialCount];
      this.sumPartialB = new float[this.radialCount];
      this.sumMomentTerm = new float[this.radialCount];
      this.sumPartialC = new float[this.radialCount];
      this.sumMomentTerm2 = new float[this.radialCount];
      this.torqueAccum = new float[this.azimuthCount];
   }

   /**
    * Arguments reach fields under different names (alpha becomes camberAngle, for example), so
    * read the assignments below. The final steps run in a required order: initGrid needs
    * radialCount, azimuthCount, upper and lower; the grid loop needs the arrays from initGrid; and
    * computeInvNorm needs radialWeights, radialPositions, speed and camberAngle.
    */
   public TyreModel(PhysicsBody road, Vector3f center, float radius, float length, float density, float lower, float upper,
                    float coefficient, float scale, float[] curveF, float[] curveG, int side, float gainA, float gainB, float gainC,
                    float gainD, float alpha, float loadFactor, float speedFactor, float loadFactor2, float height,
                    float slopeHeight, float couplingFactor, float speed, float timeStep, float headingAngle,
                    float stiffnessScale, float[] loadSamples, float saturationScale, boolean hasBrush,
                    float[] curveA, float[] curveB, float[] curveC, float[] curveD, float[] curveE, float[] curveF2,
                    float[] curveG2, float[] curveH, float[] curveI, float[] curveJ, boolean nonlinear,
                    float kneeRatio, float kneeExponent, float[] curveK, float[] curveL, float[] curveM,
                    int quadPoints, float longGain, float latGain, float[] curveO, float[] curveP,
                    Curve slipCurve, float loadFactor3, RotorHeadDamper damper) {
      // Fixed station count; the opposite-station pairing in computeContact splits it into two
      // halves of 8.
      this.azimuthCount = 16;
      // Gauss-Legendre weights and nodes for 4, 6 and 8 points
      this.weights4 = new float[]{0.34785485F, 0.65214515F, 0.65214515F, 0.34785485F};
      this.nodes4 = new float[]{-0.8611363F, -0.33998105F, 0.33998105F, 0.8611363F};
      this.weights6 = new float[]{0.17132449F, 0.36076158F, 0.46791393F, 0.46791393F, 0.36076158F, 0.17132449F};
      this.nodes6 = new float[]{-0.9324695F, -0.6612094F, -0.2386192F, 0.2386192F, 0.6612094F, 0.9324695F};
      this.weights8 = new float[]{0.101228535F, 0.22238104F, 0.31370664F, 0.36268377F, 0.36268377F, 0.31370664F, 0.22238104F, 0.101228535F};
      this.nodes8 = new float[]{-0.96028984F, -0.7966665F, -0.5255324F, -0.18343464F, 0.18343464F, 0.5255324F, 0.7966665F, 0.96028984F};
      this.scratchPos = new Vector3f();
      this.scratchForce = new Vector3f();
      this.scratchTorque = new Vector3f();
      this.scratchAux = new Vector3f();
      this.scratchInput = new Vector3f();
      this.scratchOut = new Vector3f();
      switch (quadPoints) {
         default:
            this.radialCount = 4;
         case 6:
            this.radialCount = 6;
            break;
         case 8:
            break;
      }

      // the radial quadrature always ends up with eight points
      this.radialCount = 8;
      this.longGain = longGain;
      this.latGain = latGain;
      this.couplingFactor = couplingFactor;
      this.camberAngle = alpha;
      FastMath.sin(alpha);
      this.height = height;
      this.slopeHeight = slopeHeight;
      // sideRelax and lengthRelax scale the grid point's world position in contactX and contactZ,
      // chosen by useAlt; loadFactor 2 gives 0.4.
      this.sideRelax = 0.2F * loadFactor;
      this.lengthRelax = 0.2F * speedFactor;
      this.radius = radius;
      this.spanLength = length;
      this.density = density;
      this.upper = lower * loadFactor2;
      this.lower = upper;
      this.road = road;
      this.speed = speed;
      this.center = center;
      this.direction = side;
      this.gainA = gainA;
      this.gainB = gainB;
      this.gainC = gainC;
      this.gainD = gainD;
      this.timeStep = timeStep;
      this.headingAngle = headingAngle;
      this.stiffnessScale = stiffnessScale;
      this.saturationScale = saturationScale;
      // Used only in the outer branch of the linear-mode saturatedForce; loadFactor3 = 1 gives 0.3
      // + 0.296 = 0.596.
      this.peakFactor = 0.3F + loadFactor3 * 0.296F;
      this.loadCurve = Curve.fromSamples(loadSamples);
      this.loadCurve.setMin(0.10471976F);
      this.scale = scale;
      this.hasBrush = hasBrush;
      this.curveCamberA = Curve.fromSamples(curveA);
      this.curveCamberA.setMin(0.10471976F);
      this.curveRelaxA = Curve.fromSamples(curveD);
      this.curveRelaxA.setMin(0.10471976F);
      this.curveMuA = Curve.fromSamples(curveK);
      this.curveMuA.setMin(0.10471976F);
      this.curveSlipA = Curve.fromSamples(curveG2);
      this.curveSlipA.setMin(0.10471976F);
      this.curveSlipA.setMax(0.017453292F);
      this.curveLatB = Curve.fromSamples(curveB);
      this.curveLatB.setMin(0.10471976F);
      this.curveLatC = Curve.fromSamples(curveE);
      this.curveLatC.setMin(0.10471976F);
      this.curveLatD = Curve.fromSamples(curveL);
      this.curveLatD.setMin(0.10471976F);
      this.curveSlipD = Curve.fromSamples(curveH);
      this.curveSlipD.setMin(0.10471976F);
      this.curveSlipD.setMax(0.017453292F);
      this.curveForceB = Curve.fromSamples(curveC);
      this.curveForceB.setMin(0.10471976F);
      this.curveForceC = Curve.fromSamples(curveF2);
      this.curveForceC.setMin(0.10471976F);
      this.curveForceD = Curve.fromSamples(curveM);
      this.curveForceD.setMin(0.10471976F);
      this.curveMomentE = Curve.fromSamples(curveI);
      this.curveMomentE.setMin(0.10471976F);
      this.curveMomentE.setMax(0.017453292F);
      this.slipCurve = slipCurve;
      this.nonlinear = nonlinear;
      this.kneeRatio = kneeRatio;
      this.kneeExponent = kneeExponent;
      // Taken from the constructor arguments, not the fields; lower 5, upper 1 and length 0.5 give
      // 8.
      this.slipParameter = (lower - upper) / length;
      // stiffLimit = 2π·s/(s + 2) caps both stiffness curves; s = 8 gives 2π·0.8 ≈ 5.03.
      float stiffLimit = 6.2831855F * this.slipParameter / (this.slipParameter + 2.0F);
      this.curveStiffF = Curve.fromSamples(curveF);
      this.curveStiffF.setMax(stiffLimit);
      this.curveStiffF.setMin(0.10471976F);
      this.curveStiffG = Curve.fromSamples(curveG);
      this.curveStiffG.setMax(stiffLimit);
      this.curveStiffG.setMin(0.10471976F);
      this.curveFastI = Curve.fromSamples(curveO);
      this.curveFastI.setMin(0.10471976F);
      this.curveFastH = Curve.fromSamples(curveP);
      this.curveFastH.setMin(0.10471976F);
      // Baseline of lateralStiffness when hasBrush is false; coefficient 1 gives 0.01.
      this.frictionBase = 0.01F * coefficient;
      this.longForce = 0.0F;
      this.outForce = new Vector3f();
      this.outForceRoad = new Vector3f();
      this.outPosition = new Vector3f();
      this.tmpRoad = new Vector3f();
      this.tmpLocal = new Vector3f();
      this.tmpNegated = new Vector3f();
      // Must run before gridPoints is built, because the loop reads radialPositions and the
      // azimuth tables that initGrid allocates.
      this.initGrid();
      this.gridPoints = new Vector3f[this.radialCount][this.azimuthCount];

      int radial;
      for(radial = 0; radial < this.radialCount; ++radial) {
         for(int azimuth = 0; azimuth < this.azimuthCount; ++azimuth) {
            this.gridPoints[radial][azimuth] = new Vector3f();
            // Points lie in center's XZ plane at radius r; at ψ = π/2 with r = 2 the point is
            // about center + (2, 0, 0), gridY = 2 and gridX ≈ 0.
            this.gridPoints[radial][azimuth].setX(center.getX() + this.radialPositions[radial] * this.sinAzimuth[azimuth]);
            this.gridPoints[radial][azimuth].setY(center.getY());
            this.gridPoints[radial][azimuth].setZ(center.getZ() + this.radialPositions[radial] * this.cosAzimuth[azimuth]);
            this.gridY[radial][azimuth] = this.radialPositions[radial] * this.sinAzimuth[azimuth];
            this.gridX[radial][azimuth] = this.radialPositions[radial] * this.cosAzimuth[azimuth];
         }
      }

      // sinCamber and sinLimit = 0.75·sinCamber are the two thresholds of the piecewise force
      // curve; alpha = 0.2 gives about 0.199 and 0.149.
      this.sinCamber = FastMath.sin(alpha);
      this.sinLimit = 0.75F * FastMath.sin(alpha);
      // brush exists only when hasBrush is true, and computeContact guards every use of brush,
      // slipCurve and slipAngleSteer with the same flag.
      if (hasBrush) {
         this.brush = new CurveSet();
      }

      this.computeInvNorm();
      if (damper == null) {
         this.damper = new RotorHeadDamper();
      } else {
         this.damper = damper;
      }

      this.reset();
   }

   /**
    * invNorm = 1 / (N·Σ wᵢ·rᵢ²·speed²·camberAngle²·0.5625); if speed or camberAngle is zero the
    * sum is zero, float division gives Infinity, and that value then scales harmonicAmp and
    * secondHarmonic.
    */
   private void computeInvNorm() {
      float sum = 0.0F;

      for(int i = 0; i < this.radialCount; ++i) {
         sum += this.radialWeights[i] * this.radialPositions[i] * this.radialPositions[i] * this.speed * this.speed * this.camberAngle * this.camberAngle * 0.75F * 0.75F;
      }

      this.invNorm = 1.0F / (sum * (float)this.azimuthCount);
   }

   /**
    * Runs computeContact with wheelSpeed as assistAngle, no useAlt and the filter bypassed, then
    * returns |scratchForce.Y|; scratchForce is the velocity output, whose Y is −sumFw in this
    * mode, so the result is |sumFw|. The call also overwrites lastLoad, the getters' values and
    * relaxLat/relaxLong, and uses whatever scratchInput holds as worldPos.
    */
   @Override
   public final float computeFriction(float wheelSpeed, float load) {
      this.computeContact(0.0F, 0.0F, wheelSpeed, 0.0F, 0.0F, 0.0F, this.scratchPos, this.scratchForce,
                          this.scratchTorque, this.scratchAux, this.scratchInput, load, this.scratchOut, false, true,
                          1, false);
      return Math.abs(this.scratchForce.getY());
   }

   /**
    * Forwards to computeContact in the same argument order but fixes auxDirection at 0, so
    * roadProfile[0] is the entry added when load exceeds 0.4·speed.
    */
   @Override
   public final float computeContactAlt(float velX, float velY, float assistAngle, float forceAngle, float torqueAngle,
                                        float mode, Vector3f force, Vector3f velocity, Vector3f auxSpeed, Vector3f position,
                                        Vector3f worldPos, float load, Vector3f angularVelocity, boolean useAlt,
                                        boolean bypassFilter, boolean useAuxSpeed, float auxAngle) {
      return this.computeContact(velX, velY, assistAngle, forceAngle, torqueAngle, mode, force, velocity, auxSpeed,
                                 position, worldPos, load, angularVelocity, useAlt, bypassFilter, 0, useAuxSpeed);
   }

   /**
    * Writes four outputs and returns sumFw·direction: force gets the rotated axial component,
    * auxSpeed the rotated in-plane force plus spring and damping, position the cross product of
    * center with the local in-plane force, and velocity the filtered moment pair.
    */
   @Override
   public final float computeContact(float velX, float velY, float assistAngle, float forceAngle, float torqueAngle,
                                     float mode, Vector3f force, Vector3f velocity, Vector3f auxSpeed, Vector3f position,
                                     Vector3f worldPos, float load, Vector3f angularVelocity, boolean useAlt,
                                     boolean bypassFilter, int auxDirection, boolean useAuxSpeed) {
      // offset = worldPos minus what road.inverseRotate gives for angularVelocity; it feeds every
      // contact point and the spring terms.
      this.road.inverseRotate(this.tmpNegated, angularVelocity);
      this.tmpNegated.mul(-1.0F);
      float offsetX = this.tmpNegated.getX();
      float offsetY = this.tmpNegated.getY();
      float offsetZ = this.tmpNegated.getZ();
      offsetX += worldPos.getX();
      offsetY += worldPos.getY();
      offsetZ += worldPos.getZ();
      // worldY keeps the raw worldPos Y for the coupling term in contactY, separate from offsetY.
      float worldY = worldPos.getY();
      float inducedFactor;
      float baseDrag;
      float peakDrag;
      // useAlt with load ≤ lastLoad (4 after 5, or equal loads) uses ForceB/C/D and MomentE;
      // useAlt after a rise uses LatB/C/D and SlipD; otherwise the MuA, CamberA, RelaxA and SlipA
      // curves apply.
      if (useAlt) {
         if (load <= this.lastLoad) {
            inducedFactor = this.curveForceD.evaluate(load);
            baseDrag = this.curveForceB.evaluate(load);
            peakDrag = this.curveForceC.evaluate(load);
            if (this.hasBrush) {
               this.brush.select(this.curveMomentE.evaluate(load));
            }
         } else {
            inducedFactor = this.curveLatD.evaluate(load);
            baseDrag = this.curveLatB.evaluate(load);
            peakDrag = this.curveLatC.evaluate(load);
            if (this.hasBrush) {
               this.brush.select(this.curveSlipD.evaluate(load));
            }
         }
      } else {
         inducedFactor = this.curveMuA.evaluate(load);
         baseDrag = this.curveCamberA.evaluate(load);
         peakDrag = this.curveRelaxA.evaluate(load);
         if (this.hasBrush) {
            this.brush.select(this.curveSlipA.evaluate(load));
         }
      }

      // Updated on every call, including those from computeFriction, computeSlip and computeForce,
      // so those calls change which family the next useAlt call picks.
      this.lastLoad = load;
      float steerScale = 1.0F;
      if (this.hasBrush) {
         if (useAlt) {
            // slipCurve is read only on this path, evaluated at the magnitude of the road's
            // angular velocity Y together with load.
            steerScale = this.curveFastI.evaluate(load) + this.slipCurve.evaluate(Math.abs(this.road.getAngularVelocity().getY()), load);
         } else {
            steerScale = this.curveFastH.evaluate(load);
         }
      }

      float heightFactor = this.height;
      if (useAlt) {
         heightFactor = this.slopeHeight;
      }

      float pitch = velX;
      // Heading per station is velX + cosTerm·cosψ + sinTerm·sinψ; with direction 1, velX 0.1,
      // assistAngle 0.02 and torqueAngle 0.03 it is 0.08 at ψ = 0 and 0.13 at ψ = π/2.
      float sinTerm = (float)this.direction * torqueAngle;
      float cosTerm = (float)(-this.direction) * assistAngle;
      float stiffness;
      float relax;
      if (useAlt) {
         stiffness = this.curveStiffG.evaluate(load);
         relax = this.lengthRelax;
      } else {
         stiffness = this.curveStiffF.evaluate(load);
         relax = this.sideRelax;
      }
      // stiffness 4, slipParameter 6 and scale 1 give 16/(6π) ≈ 0.849.
      float liftSlope = stiffness * stiffness / (3.1415927F * this.slipParameter) * this.scale;

      // torqueAccum is built with += inside the grid loop, so it must be cleared first.
      for(int i = 0; i < this.azimuthCount; ++i) {
         this.torqueAccum[i] = 0.0F;
      }

      int radial;
      int azimuth;
      for(radial = 0; radial < this.radialCount; ++radial) {
         for(azimuth = 0; azimuth < this.azimuthCount; ++azimuth) {
            // tmpRoad holds what road.computeWorldPoint writes for this grid point;
            // road.copyOffset overwrites it after the loop.
            this.road.computeWorldPoint(this.tmpRoad, this.gridPoints[radial][azimuth]);
            // The load term lies along (cosψ, −sinψ) in X and Z, perpendicular to the grid offset
            // (sinψ, cosψ), with length load·r; contactY subtracts couplingFactor·worldY times the
            // dot product of the in-plane grid offset with tmpRoad.
            this.contactX[radial][azimuth] = offsetX + (float)this.direction * load * this.radialPositions[radial] * this.cosAzimuth[azimuth] + relax * this.tmpRoad.getX();
            this.contactY[radial][azimuth] = offsetY + heightFactor * this.tmpRoad.getY() - this.couplingFactor * worldY * (this.gridY[radial][azimuth] * this.tmpRoad.getX() + this.gridX[radial][azimuth] * this.tmpRoad.getZ());
            this.contactZ[radial][azimuth] = offsetZ - (float)this.direction * load * this.radialPositions[radial] * this.sinAzimuth[azimuth] + relax * this.tmpRoad.getZ();
            this.headingTerm[radial][azimuth] = pitch + cosTerm * this.cosAzimuth[azimuth] + sinTerm * this.sinAzimuth[azimuth];
            // Projects the in-plane contact onto that same perpendicular direction; with only the
            // load term and direction ±1 it equals load·r, so load 10 and r 2 give 20.
            this.rollRadiusX[radial][azimuth] = (float)this.direction * (this.contactX[radial][azimuth] * this.cosAzimuth[azimuth] - this.contactZ[radial][azimuth] * this.sinAzimuth[azimuth]);
            // atan2 keeps the correct quadrant even when rollRadiusX is zero or negative; contactY
            // −2 and rollRadiusX 20 give about −0.0997, so a heading of 0.08 yields an angle of
            // about 0.18.
            this.slipAngle[radial][azimuth] = this.headingTerm[radial][azimuth] - FastMath.atan2(this.contactY[radial][azimuth], this.rollRadiusX[radial][azimuth]);
            if (this.hasBrush) {
               // Same angle with the harmonic part scaled by steerScale; it feeds only
               // brush.blend.
               float steerHeading = pitch + (cosTerm * this.cosAzimuth[azimuth] + sinTerm * this.sinAzimuth[azimuth]) * steerScale;
               this.slipAngleSteer[radial][azimuth] = steerHeading - FastMath.atan2(this.contactY[radial][azimuth], this.rollRadiusX[radial][azimuth]);
            }

            // 20² + (−2)² = 404 for the example above.
            this.speedSq[radial][azimuth] = this.rollRadiusX[radial][azimuth] * this.rollRadiusX[radial][azimuth] + this.contactY[radial][azimuth] * this.contactY[radial][azimuth];
            // |α|·α keeps the sign while squaring the magnitude, so stations of opposite sign
            // cancel within one azimuth sum.
            this.torqueAccum[azimuth] += Math.abs(this.slipAngle[radial][azimuth]) * this.slipAngle[radial][azimuth] * this.speedSq[radial][azimuth] * this.radialWeights[radial];
            float sinSlip = FastMath.sin(this.slipAngle[radial][azimuth]);
            // Both modes are linear below sinLimit and odd in sinSlip; they differ only above it.
            if (this.nonlinear) {
               if (Math.abs(sinSlip) < this.sinLimit) {
                  this.saturatedForce[radial][azimuth] = stiffness * sinSlip;
               } else if (Math.abs(sinSlip) < this.sinCamber) {
                  if (sinSlip > 0.0F) {
                     // Rises linearly from stiffness·sinLimit at sinLimit to
                     // stiffness·sinLimit·kneeRatio at sinCamber; stiffness 5, sinLimit 0.15,
                     // sinCamber 0.2 and kneeRatio 1.2 give 0.825 at 0.175 and 0.9 at 0.2.
                     this.saturatedForce[radial][azimuth] = stiffness * this.sinLimit + stiffness * this.sinLimit * (this.kneeRatio - 1.0F) * (sinSlip - this.sinLimit) / (this.sinCamber - this.sinLimit);
                  } else {
                     this.saturatedForce[radial][azimuth] = -stiffness * this.sinLimit - stiffness * this.sinLimit * (this.kneeRatio - 1.0F) * (-sinSlip - this.sinLimit) / (this.sinCamber - this.sinLimit);
                  }
               } else {
                  // The power base is 1 at |sinSlip| = sinCamber and 0 at 1, so this branch starts
                  // where the knee ends and falls to zero; signum restores the sign.
                  this.saturatedForce[radial][azimuth] = FastMath.pow((Math.abs(sinSlip) - 1.0F) / (this.sinCamber - 1.0F), this.kneeExponent) * stiffness * this.sinLimit * this.kneeRatio * Math.signum(sinSlip);
               }
            } else if (Math.abs(sinSlip) < this.sinLimit) {
               this.saturatedForce[radial][azimuth] = stiffness * sinSlip;
            } else if (Math.abs(sinSlip) < this.sinCamber) {
               if (sinSlip > 0.0F) {
                  // Falls with slope −stiffness past sinLimit; stiffness 5 and sinLimit 0.15 give
                  // 0.625 at 0.175, and the negative branch mirrors this to −0.625 at −0.175.
                  this.saturatedForce[radial][azimuth] = stiffness * this.sinLimit - stiffness * (sinSlip - this.sinLimit);
               } else {
                  this.saturatedForce[radial][azimuth] = -stiffness * this.sinLimit - stiffness * (sinSlip + this.sinLimit);
               }
            } else {
               // Beyond sinCamber this branch uses the angle rather than its sine, and it reaches
               // zero at |α| = π/2.
               this.saturatedForce[radial][azimuth] = this.stiffnessScale * this.peakFactor * stiffness * this.sinLimit * (1.5707964F - Math.abs(this.slipAngle[radial][azimuth])) * Math.signum(sinSlip);
            }

            if (this.hasBrush) {
               // brush.blend of the steered angle weights between baseDrag and peakDrag (0 gives
               // baseDrag, 1 gives peakDrag), plus a term quadratic in saturatedForce scaled by
               // inducedFactor.
               this.lateralStiffness[radial][azimuth] = this.saturatedForce[radial][azimuth] * this.saturatedForce[radial][azimuth] * 0.016F * inducedFactor + baseDrag + (peakDrag - baseDrag) * this.brush.blend(this.slipAngleSteer[radial][azimuth]);
            } else if (Math.abs(sinSlip) < this.sinLimit) {
               // Below sinLimit the value is frictionBase + liftSlope·s²; the middle range scales
               // the quadratic by saturationScale, and beyond sinCamber it continues along that
               // quadratic's tangent, so the last two branches meet at sinCamber.
               this.lateralStiffness[radial][azimuth] = this.frictionBase + liftSlope * sinSlip * sinSlip;
            } else if (Math.abs(sinSlip) < this.sinCamber) {
               this.lateralStiffness[radial][azimuth] = this.frictionBase + this.saturationScale * (liftSlope * sinSlip * sinSlip);
            } else {
               this.lateralStiffness[radial][azimuth] = this.frictionBase + this.saturationScale * (liftSlope * this.sinCamber * this.sinCamber + liftSlope * 2.0F * this.sinCamber * (Math.abs(sinSlip) - this.sinCamber));
            }

            // headingTerm − slipAngle equals the atan2 angle φ, so forceTerm = speedSq·(F·cosφ −
            // D·sinφ) and combinedTerm = −speedSq·(F·sinφ + D·cosφ), where F is saturatedForce and
            // D is lateralStiffness.
            this.forceTerm[radial][azimuth] = this.speedSq[radial][azimuth] * this.saturatedForce[radial][azimuth] * FastMath.cos(this.headingTerm[radial][azimuth] - this.slipAngle[radial][azimuth]) - this.lateralStiffness[radial][azimuth] * this.speedSq[radial][azimuth] * FastMath.sin(this.headingTerm[radial][azimuth] - this.slipAngle[radial][azimuth]);
            this.combinedTerm[radial][azimuth] = -this.saturatedForce[radial][azimuth] * this.speedSq[radial][azimuth] * FastMath.sin(this.headingTerm[radial][azimuth] - this.slipAngle[radial][azimuth]);
            this.combinedTerm[radial][azimuth] -= this.lateralStiffness[radial][azimuth] * this.speedSq[radial][azimuth] * FastMath.cos(this.headingTerm[radial][azimuth] - this.slipAngle[radial][azimuth]);
            // The in-plane part is projected back onto direction·(cosψ, −sinψ) for X and Z and
            // multiplied by −direction·r for sumFw; forceTerm times the offset components gives
            // the two moment terms.
            this.partialA[radial][azimuth] = (float)this.direction * this.cosAzimuth[azimuth] * this.combinedTerm[radial][azimuth];
            this.partialB[radial][azimuth] = (float)(-this.direction) * this.sinAzimuth[azimuth] * this.combinedTerm[radial][azimuth];
            this.partialC[radial][azimuth] = (float)(-this.direction) * this.combinedTerm[radial][azimuth] * this.radialPositions[radial];
            this.momentTerm[radial][azimuth] = -this.forceTerm[radial][azimuth] * this.radialPositions[radial] * this.cosAzimuth[azimuth];
            this.momentTerm2[radial][azimuth] = this.forceTerm[radial][azimuth] * this.radialPositions[radial] * this.sinAzimuth[azimuth];
         }
      }

      this.sumFx = 0.0F;
      this.sumFy = 0.0F;
      this.sumFz = 0.0F;
      this.sumFw = 0.0F;
      float momentSumX = 0.0F;
      float momentSumZ = 0.0F;
      this.harmonicAmp = 0.0F;
      this.secondHarmonic = 0.0F;

      // radial serves as the azimuth index in this loop.
      for(radial = 0; radial < this.azimuthCount; ++radial) {
         this.harmonicAmp += Math.abs(this.torqueAccum[radial]);
      }

      this.harmonicAmp *= this.invNorm;

      // difference between opposite azimuth stations
      for(radial = 0; radial < this.azimuthCount / 2; ++radial) {
         this.secondHarmonic += Math.abs(this.torqueAccum[radial] - this.torqueAccum[radial + this.azimuthCount / 2]);
      }

      // With N = 16 the eight pairs (0,8) through (7,15) are summed and scaled by 4·invNorm.
      this.secondHarmonic *= 4.0F * this.invNorm;

      // Each radius is summed over all azimuths and then weighted by radialWeights, which already
      // carry 1/azimuthCount, so each total is an azimuth-averaged radial integral.
      for(radial = 0; radial < this.radialCount; ++radial) {
         this.sumPartialA[radial] = 0.0F;
         this.sumForceTerm[radial] = 0.0F;
         this.sumPartialB[radial] = 0.0F;
         this.sumMomentTerm[radial] = 0.0F;
         this.sumPartialC[radial] = 0.0F;
         this.sumMomentTerm2[radial] = 0.0F;

         for(azimuth = 0; azimuth < this.azimuthCount; ++azimuth) {
            this.sumPartialA[radial] += this.partialA[radial][azimuth];
            this.sumForceTerm[radial] += this.forceTerm[radial][azimuth];
            this.sumPartialB[radial] += this.partialB[radial][azimuth];
            this.sumMomentTerm[radial] += this.momentTerm[radial][azimuth];
            this.sumPartialC[radial] += this.partialC[radial][azimuth];
            this.sumMomentTerm2[radial] += this.momentTerm2[radial][azimuth];
         }

         this.sumFx += this.sumPartialA[radial] * this.radialWeights[radial];
         this.sumFy += this.sumForceTerm[radial] * this.radialWeights[radial];
         this.sumFz += this.sumPartialB[radial] * this.radialWeights[radial];
         momentSumX += this.sumMomentTerm[radial] * this.radialWeights[radial];
         this.sumFw += this.sumPartialC[radial] * this.radialWeights[radial];
         momentSumZ += this.sumMomentTerm2[radial] * this.radialWeights[radial];
      }

      // Common factor 0.5·density·radius·spanLength, formed in double and cast back; density 1.2,
      // radius 5 and span 0.5 give 1.5.
      this.sumFx = (float)(this.sumFx * (0.5 * this.density * this.radius * this.spanLength));
      this.sumFy = (float)(this.sumFy * (0.5 * this.density * this.radius * this.spanLength));
      this.sumFz = (float)(this.sumFz * (0.5 * this.density * this.radius * this.spanLength));
      float momentX = (float)(momentSumX * (0.5 * this.density * this.radius * this.spanLength));
      this.sumFw = (float)(this.sumFw * (0.5 * this.density * this.radius * this.spanLength));
      float momentZ = (float)(momentSumZ * (0.5 * this.density * this.radius * this.spanLength));
      // Kept for getSpeed.
      this.longForce = this.sumFy;
      this.road.copyOffset((Tuple3f)this.tmpRoad);
      float currentLoad = load;
      float dampX;
      float dampZ;
      if (useAlt) {
         // Spring and damping oppose offset plus road offset, scaled by load; with that sum 2 in
         // X, load 10, gains 1 and velX 0.1, springX = −0.1 and dampX = −0.1 − 2·0.1·0.025·10 =
         // −0.15. useAlt selects gainC/gainD, otherwise gainA/gainB.
         float springX = -(offsetX + this.tmpRoad.getX()) * 0.005F * currentLoad * this.gainC;
         float springZ = -(offsetZ + this.tmpRoad.getZ()) * 0.005F * currentLoad * this.gainC;
         dampX = (float)(springX - (offsetX + this.tmpRoad.getX()) * Math.abs(velX) * 0.025 * currentLoad * this.gainD);
         dampZ = (float)(springZ - (offsetZ + this.tmpRoad.getZ()) * Math.abs(velX) * 0.025 * currentLoad * this.gainD);
      } else {
         float springX = -(offsetX + this.tmpRoad.getX()) * 0.005F * currentLoad * this.gainA;
         float springZ = -(offsetZ + this.tmpRoad.getZ()) * 0.005F * currentLoad * this.gainA;
         dampX = (float)(springX - (offsetX + this.tmpRoad.getX()) * Math.abs(velX) * 0.025 * currentLoad * this.gainB);
         dampZ = (float)(springZ - (offsetZ + this.tmpRoad.getZ()) * Math.abs(velX) * 0.025 * currentLoad * this.gainB);
      }

      // tmpLocal is reused across calls, so each component is set before each rotateVector; X and
      // Z are cleared before the axial force is rotated.
      this.tmpLocal.setY(this.sumFy);
      // Bypassing copies the moments straight through and leaves velocityLat/velocityLong
      // unchanged, so a later filtered call resumes with the old rates.
      if (bypassFilter || this.damper.enabled) {
         this.relaxLong = momentZ;
         this.relaxLat = momentX;
      } else {
         // second-order filter on the hub moments
         float prevLat = this.relaxLat;
         float prevLong = this.relaxLong;
         // Explicit Euler step: positions advance with the old rates, then the accelerations use
         // the old positions prevLat/prevLong and the old rates.
         this.relaxLat += this.timeStep * this.velocityLat;
         this.relaxLong += this.timeStep * this.velocityLong;
         float damping = this.damper.dampingFilter.evaluate(load);
         // timeFilter must not evaluate to zero at this load, because its reciprocal sets the
         // natural rate.
         float invTime = 1.0F / this.damper.timeFilter.evaluate(load);
         float invTimeSq = invTime * invTime;
         // At rest the filter settles at relaxLat = phaseCos·momentX + direction·phaseSin·momentZ
         // and relaxLong = phaseCos·momentZ − direction·phaseSin·momentX, a rotation of the moment
         // pair; with phaseCos 1 and phaseSin 0 it tracks momentX and momentZ.
         float accelLat = -2.0F * damping * invTime * this.velocityLat - invTimeSq * prevLat + this.damper.phaseCos * invTimeSq * momentX + (float)this.direction * this.damper.phaseSin * invTimeSq * momentZ;
         float accelLong = -2.0F * damping * invTime * this.velocityLong - invTimeSq * prevLong + this.damper.phaseCos * invTimeSq * momentZ - (float)this.direction * this.damper.phaseSin * invTimeSq * momentX;
         this.velocityLat += this.timeStep * accelLat;
         this.velocityLong += this.timeStep * accelLong;
      }

      // With speed 100, a load of 20 adds only loadCurve, while a load of 50 also adds
      // roadProfile[auxDirection], which updateState must have supplied at that index; the sum is
      // multiplied by velY, which the internal drivers pass as 0.
      if (load > 0.1F * this.speed) {
         float lift = this.loadCurve.evaluate(load);
         if (load > 0.4F * this.speed) {
            lift += this.roadProfile[auxDirection];
         }

         this.tmpLocal.addY(lift * velY);
      }

      this.tmpLocal.setX(0.0F);
      this.tmpLocal.setZ(0.0F);
      this.road.rotateVector(this.outForce, this.tmpLocal);
      force.set(this.outForce);
      this.tmpLocal.setY(0.0F);
      this.tmpLocal.setX(this.sumFx + dampX);
      this.tmpLocal.setZ(this.sumFz + dampZ);
      this.road.rotateVector(this.outForceRoad, this.tmpLocal);
      auxSpeed.set(this.outForceRoad);
      // position receives GeometryMath.cross of center and the unrotated in-plane force in
      // tmpLocal.
      GeometryMath.cross(this.outPosition, this.center, this.tmpLocal);
      position.set(this.outPosition);
      // velocity holds the filtered moment pair rotated by headingAngle and scaled by direction
      // and latGain or longGain; only the non-alt branch puts −sumFw in Y, which computeFriction
      // and computeSlip read back.
      if (useAlt) {
         velocity.setX(this.latGain * (float)this.direction * (this.relaxLong * FastMath.cos(this.headingAngle) + this.relaxLat * FastMath.sin(this.headingAngle)));
         velocity.setZ(this.latGain * (float)this.direction * (this.relaxLong * FastMath.sin(this.headingAngle) - this.relaxLat * FastMath.cos(this.headingAngle)));
         velocity.setY(0.0F);
      } else {
         velocity.setX(this.longGain * (float)this.direction * (this.relaxLong * FastMath.cos(this.headingAngle) + this.relaxLat * FastMath.sin(this.headingAngle)));
         velocity.setZ(this.longGain * (float)this.direction * (this.relaxLong * FastMath.sin(this.headingAngle) - this.relaxLat * FastMath.cos(this.headingAngle)));
         velocity.setY(-this.sumFw);
      }

      // sumFw already carries −direction from partialC, so multiplying by direction again gives
      // −direction² times the weighted, scaled sum of combinedTerm·r.
      return this.sumFw * (float)this.direction;
   }

   /**
    * Scaled sumFy from the most recent computeContact call, whichever entry point made it.
    */
   @Override
   public final float getSpeed() {
      return this.longForce;
   }

   /**
    * Σ|torqueAccum|·invNorm from the most recent call.
    */
   @Override
   public final float getSlipRatio() {
      return this.harmonicAmp;
   }

   /**
    * secondHarmonic from the most recent call.
    */
   @Override
   public final float getTorque() {
      return this.secondHarmonic;
   }

   /**
    * Searches [−1, 1] for a t where the force output's Y plus x changes sign, passing velX =
    * model.evaluateLeft(t, index) and load = z·model.evaluateRight(t, index) to computeContact.
    * Ten halvings shrink the interval to 2/1024, so the midpoint lies within about 0.001 of the
    * crossing; with no sign change, low keeps moving up and the result is 1 − 1/1024 ≈ 0.999.
    */
   @Override
   public final float computeForce(float x, float y, float z, TireModel model, int index) {
      // Zeroing first makes scratchInput a pure (0, y, 0) worldPos and scratchOut a zero
      // angularVelocity for every trial.
      this.scratchPos.setZero();
      this.scratchForce.setZero();
      this.scratchTorque.setZero();
      this.scratchAux.setZero();
      this.scratchInput.setZero();
      this.scratchOut.setZero();
      this.scratchInput.setY(y);
      float low = -1.0F;
      float high = 1.0F;
      float lowInput = model.evaluateLeft(-1.0F, index);
      float lowLoad = z * model.evaluateRight(-1.0F, index);
      this.computeContact(lowInput, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.scratchPos, this.scratchForce,
                          this.scratchTorque, this.scratchAux, this.scratchInput, lowLoad, this.scratchOut, false, true,
                          1, false);
      // Each trial reads scratchPos, which computeContact fills as its force output.
      float lowValue = this.scratchPos.getY() + x;
      float highInput = model.evaluateLeft(1.0F, index);
      float highLoad = z * model.evaluateRight(1.0F, index);
      this.computeContact(highInput, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.scratchPos, this.scratchForce,
                          this.scratchTorque, this.scratchAux, this.scratchInput, highLoad, this.scratchOut, false, true,
                          1, false);
      this.scratchPos.getY();

      // bisection on [-1, 1] for the sign change of the vertical force
      for(int step = 0; step < 10; ++step) {
         float mid = 0.5F * (low + high);
         float midInput = model.evaluateLeft(mid, index);
         float midLoad = z * model.evaluateRight(mid, index);
         this.computeContact(midInput, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.scratchPos, this.scratchForce,
                             this.scratchTorque, this.scratchAux, this.scratchInput, midLoad, this.scratchOut, false, true,
                             1, false);
         float midValue = this.scratchPos.getY() + x;
         // A zero product falls to the else branch, so an exact zero at mid moves low up to mid.
         if (midValue * lowValue < 0.0F) {
            high = mid;
         } else {
            low = mid;
            lowValue = midValue;
         }
      }

      return 0.5F * (low + high);
   }

   /**
    * Single computeContact run with velX = x, load = y and worldPos (0, u, 0), with the filter
    * bypassed; it returns scratchForce.Y, which is −sumFw in the non-alt branch. Unlike
    * computeForce, it does not clear scratchOut, the angularVelocity input.
    */
   @Override
   public final float computeSlip(float x, float y, float u) {
      this.scratchInput.setZero();
      this.scratchInput.setY(u);
      this.computeContact(x, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.scratchPos, this.scratchForce,
                          this.scratchTorque, this.scratchAux, this.scratchInput, y, this.scratchOut, false, true, 1,
                          false);
      return this.scratchForce.getY();
   }

   /**
    * Stores the caller's array itself, so later writes by the caller are seen by computeContact;
    * once load exceeds 0.4·speed, the internal drivers read index 1 and computeContactAlt reads
    * index 0.
    */
   @Override
   public final void updateState(float[] x) {
      this.roadProfile = x;
   }
}
