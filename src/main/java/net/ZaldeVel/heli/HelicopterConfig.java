/*
 * Reads one helicopter's flight parameters from a ConfigReader into package-visible fields,
 * converting units and deriving defaults along the way. load, the only non-private method, must
 * run before any field is used; until then every instance field except the two contact vectors is
 * null or zero. Many controller settings come in three variants, keyed by a plain tag, the tag
 * plus "2" and the tag plus "A", and are stored as indices 0, 1 and 2 of an array; the later
 * variants usually fall back to the plain one. Pitch and throttle curves are five-point integer
 * tables. Missing ones are built from the pitch range and rotor speeds, and the throttle tables in
 * turn raise the two rotor speeds whose mean becomes averageRotorOmega.
 */
package net.ZaldeVel.heli;

import java.util.Vector;

import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.rotor.BladeElement;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.TireModel;

import org.openmali.vecmath2.Vector3f;

/** A container for helicopter parameters read from the configuration.
 */
public final class HelicopterConfig {

    // default values for the ground effect tags
	 private static float defaultGroundEffectIntensity = 1.0f;
	 private static float defaultGroundEffectExponent = 1.0f;

   protected boolean configurationX;
   
   protected float rhoAir; // air density
   protected float mass;
   /**
    * Head positions are read as vectors by getVector3f, while the MainrotorPosition entries below
    * are comma-separated float lists.
    */
   protected Vector3f rotorHeadPosition;
   protected Vector3f rotorHeadPosition2;
   protected Vector3f rotorHeadPosition3;
   protected Vector3f rotorHeadPosition4;
   protected float ixx;
   protected float iyy; // moment of inertia around local y axis
   protected float izz; // moment of inertia around local z axis
   protected float ixy; // product of inertia for the x and y axes
   protected BladeElement[] faces;

   /**
    * Float lists for up to four main rotors; their lengths are not checked in load.
    */
   protected float[] mainRotorPosition;
   protected float[] main2RotorPosition;
   protected float[] main3RotorPosition;
   protected float[] main4RotorPosition;
   protected float tailRotorBrokenAirResistanceMultiplier;
    // fraction read from the MainrotorCrashSizePercentage tag
    protected float mainRotorCrashSizeFactor;
    protected float maxRadiusBlade; // blade radius
   protected float[] pitchAngleMinMax; // min, max blade pitch angle in rad
   /**
    * In rad/s. With RotorRevPerMin100 it is that value converted directly; otherwise it is the
    * second nominal speed divided by 0.85, so it lies above both nominal speeds.
    */
   protected float rotorOmega; // maximal omega
   
    /**
     * Mean of the two rotor speeds after the throttle curves have raised them in load.
     */
    protected float averageRotorOmega; // average omega

   //throttle
   protected int[][] pitchCurves; // points for the pitch curves
   /**
    * Both tables are 3 rows of 5 points: row 0 comes from the plain tag, row 1 from the "2" tag
    * and row 2 from the "A" tag.
    */
   protected int[][] throttleCurves; // points for the throttle curves

   //rc controller
   protected int[] nickExpo;
   /**
    * Like nickExpo, each expo, dual-rate and dead-band array holds the plain, "2" and "A" variants
    * built by loadTripleWithDefault.
    */
   protected int[] rollExpo;
   protected int[] yawExpo;
   protected int[] nickDualRate;
   protected int[] rollDualRate;
   protected int[] yawDualRate;
   protected int[] nickDeadBand;
   protected int[] rollDeadBand;
   protected int[] yawDeadBand;
   /**
    * Trim triples come from loadTriple, so a missing variant is 0 rather than a copy of the plain
    * value.
    */
   protected int[] pitchTrimInt2;
   protected int[] nickTrimInt2;
   protected int[] rollTrimInt2;
   protected int[] yawTrimInt2;

   protected float yawRateMax;
   
   //gyro
   protected Vector gyroGain;
   protected Vector gyroHeadingHoldGain; 
   protected float gyroSensorQuality;

   //stabi
   protected Vector stabiNickGain;
   protected Vector stabiNickHeadingHoldGain;
   protected float stabiNickSensorQuality;
   /**
    * Both stabilizer rate limits are converted in load from revolutions per second to rad/s.
    */
   protected float stabiNickRateMax;

   // feed forward factors read from the plain, "2" and "A" tags
   protected float[] stabiNickFeedForwardFactors;


   protected Vector stabiRollGain;
   protected Vector stabiRollHeadingHoldGain;
   protected float stabiRollSensorQuality;
   protected float stabiRollRateMax;

  
   // feed forward factors read from the plain, "2" and "A" tags
   protected float[] stabiRollFeedForwardFactors;


   protected float timeFactor; // a constant time factor
   /**
    * Stored as a fraction: the default of 15 percent becomes 0.15.
    */
   protected float maxDiffRotorFraction; // maximal difference between rotors
      
   //acceleration sensor
   protected float accGainAngle;
   protected float accGainOmega;
   /**
    * Converted in load from degrees to radians.
    */
   protected float accMaxAngle;

   // tail
   float verticalTailArea;
   Vector3f verticalTailNormal;
   Vector3f verticalTailPosition;
   float horizontalTailArea;
   Vector3f horizontalTailNormal;
   Vector3f horizontalTailPosition;

   /**
    * Built first in load, before any other tag is read.
    */
   public AeroModel aeroModel;
   
   // contact constants    
   protected float contactStiffness;
   protected float contactViscosity;
   protected float contactViscosityTangential;
   protected float frictionCoefficientX;
   protected float frictionCoefficientZ;
   protected float maximalContactVelocity;
   
   /** Contact bodies and points, filled from the configuration. */
//----------------------------------------------------------------------------
protected Vector contactBodies = new Vector();
//----------------------------------------------------------------------------
protected Vector contactPoints = new Vector();
//----------------------------------------------------------------------------

   public SmokeEmitterList gyro;
   
   public float[] cameraPosition;
   public float cameraAngle;   

private float eulerFlowMagicNumber1;
/**
 * The vortex factors are clamped after reading: diffusion and instability are floored at 0,
 * intensity is capped at 1, and a negative intensity is reset to 0.4 rather than 0.
 */
private float vortexDiffusion;
private float vortexIntensity;
private float vortexInstability;

protected int vStabiExpoModeSwashplate;
protected int vStabiExpoModeYaw;

    /**
    * Reads the helicopter parameters from the given configuration.
    */
    
   final void load(ConfigReader config) {

      // The flight-mode model is built first; nothing later in load reads it.
      aeroModel = AircraftBuilder.createFlightModeConfig(config);
      
      configurationX = config.getBoolean("ConfigurationX", false, false);
      
      mainRotorPosition = config.getFloatArray("MainrotorPosition", ",", true);
      main2RotorPosition = config.getFloatArray("Main2rotorPosition", ",", true);
      main3RotorPosition = config.getFloatArray("Main3rotorPosition", ",", true);
      main4RotorPosition = config.getFloatArray("Main4rotorPosition", ",", true);

      // A percentage of 100 gives 1.0 and 50 gives 0.5.
      mainRotorCrashSizeFactor = 0.01f * config.getFloat("MainrotorCrashSizePercentage", false, 100.f);

      timeFactor = config.getFloat("TimeFactor", false, 1.0f);

      rhoAir = config.getFloat("RhoAir", false, 1.209f);
      mass = config.getFloat("Mass", true, 0f);
      ixx = config.getFloat("Ixx", true, 0f);
      iyy = config.getFloat("Iyy", true, 0f);
      izz = config.getFloat("Izz", true, 0f);
      ixy = config.getFloat("Ixy", true, 0f);
      rotorHeadPosition = config.getVector3f("RotorHeadPosition");
      
      config.getInt("NumberOfBlades", true, 0);
      maxRadiusBlade = config.getFloat("MaxRadiusBlade", true, 0f);
      config.getFloat("MinRadiusBlade", true, 0f);
      config.getFloat("ChordLengthBlade", true, 0f);
      config.getFloat("MassBlade", true, 0f);        

      rotorHeadPosition2 = config.getVector3f("RotorHeadPosition2");
      rotorHeadPosition3 = config.getVector3f("RotorHeadPosition3");
      rotorHeadPosition4 = config.getVector3f("RotorHeadPosition4");
      // At least two values are needed, because the conversion below reads indices 0 and 1 and
      // throws ArrayIndexOutOfBoundsException on a shorter array.
      pitchAngleMinMax = config.getFloatArray("PitchAngleMinMax", ",", true);
      // degrees to radians
      pitchAngleMinMax[0] *= 0.017453292519943295;
      pitchAngleMinMax[1] *= 0.017453292519943295;

      nickExpo = loadTripleWithDefault(config, "NickExpo", 0);
      nickDualRate = loadTripleWithDefault(config, "NickDualRate", 100);
      nickDeadBand = loadTripleWithDefault(config, "NickDeadBand", 0);
      rollExpo = loadTripleWithDefault(config, "RollExpo", 0);
      rollDualRate = loadTripleWithDefault(config, "RollDualRate", 100);
      rollDeadBand = loadTripleWithDefault(config, "RollDeadBand", 0);

      float pitchAngleMin = pitchAngleMinMax[0];
      float pitchAngleMax = pitchAngleMinMax[1];
      // The minimum pitch serves as the zero-pitch point, and its sign picks which curve layout is
      // built below.
      float zeroPitch = pitchAngleMin;

      // Row 0 is filled first because rows 1 and 2 copy it when their tags are missing.
      int[][] pCurves = new int[3][5];

      if (config.hasKey("PitchCurve")) {
         int[] pcurve = loadCurve(config, "PitchCurve");
         for (int i = 0; i < 5; i++) {
            pCurves[0][i] = pcurve[i];
         }
      } else {
         int pitchDualRate = config.getInt("PitchDualRate", false, 100);
         int pitchExpo = config.getInt("PitchExpo", false, 0);
         
         // maxpitch equals pitchAngleMax, so every input below is normalised by the maximum pitch
         // and the top point gets input 1.
         float maxpitch = pitchAngleMax;
         if (zeroPitch < 0) {
            // Symmetric layout: points 2, 3 and 4 get inputs 0, 0.5 and 1, and points 1 and 0 get
            // half and all of zeroPitch/maxpitch. With -12 and 12 degrees the five inputs are -1,
            // -0.5, 0, 0.5 and 1, each shaped by dual rate and expo and then scaled to percent.
            for (int i = 2; i < 5; i++) {
               
               pCurves[0][i] = (int) (100.0f * TireModel.tireScaledResponse(
                  0.5f * (i - 2) * (pitchAngleMax / maxpitch), pitchDualRate, pitchExpo, 0));
            }
            for (int i = 1; i < 3; i++) {
               
               pCurves[0][2-i] = (int) (100.0f * TireModel.tireScaledResponse(
                  0.5f * i * (zeroPitch / maxpitch), pitchDualRate, pitchExpo, 0));
            }
         } else {
            // Non-negative minimum: five evenly spaced pitches from the minimum to the maximum,
            // each divided by the maximum. With 2 and 10 degrees the inputs are 0.2, 0.4, 0.6, 0.8
            // and 1.0.
            for (int i = 0; i < 5; i++) {
               pCurves[0][i] = (int) (100.0f * TireModel.tireScaledResponse(
                  (zeroPitch + 0.25f * i * (pitchAngleMax - zeroPitch)) / maxpitch,
                  pitchDualRate, pitchExpo, 0));
            }
         }
      }

      // A missing "2" or "A" curve copies row 0 point by point, so the rows never share an array.
      if (config.hasKey("PitchCurve2")) {
         int[] pcurve = loadCurve(config, "PitchCurve2");
         for (int i = 0; i < 5; i++) {
            pCurves[1][i] = pcurve[i];
         }
      } else {
         for (int i = 0; i < 5; i++) {
            pCurves[1][i] = pCurves[0][i];
         }
      }

      if (config.hasKey("PitchCurveA")) {
         int[] pcurve = loadCurve(config, "PitchCurveA");
         for (int i = 0; i < 5; i++) {
            pCurves[2][i] = pcurve[i];
         }
      } else {
         for (int i = 0; i < 5; i++) {
            pCurves[2][i] = pCurves[0][i];
         }
      }
      pitchCurves = pCurves;
      
      // Both stay 0 on the RotorRevPerMin100 path, which makes the throttle defaults below fall
      // back to 30 and 70.
      float rotorOmega1 = 0;
      float rotorOmega2 = 0;
      // main rotor speed:
      if (config.hasKey("RotorRevPerMin100")) {
         rotorOmega = config.getFloat("RotorRevPerMin100", true, 0f);
         // 1800 rpm gives about 188.5 rad/s.
         rotorOmega *= 0.10471975511965977; // rpm to rad/s
      } else {
         float nominalRPM1;
         float nominalRPM2;
         float[] rpmarray = config.getFloatArray("RotorRevPerMin", ",", true);
         // An empty list prints a warning and uses 1800 rpm, and a single value is used for both
         // speeds.
         if (rpmarray.length > 0) {
            nominalRPM1 = rpmarray[0];
         } else {
            System.err.println("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
            nominalRPM1 = 1800.0f;
         }
         if (rpmarray.length > 1) {
            nominalRPM2 = rpmarray[1];
         } else {
            nominalRPM2 = nominalRPM1;
         }

         // rpm to rad/s
         rotorOmega1 = (float) (nominalRPM1 * 0.10471975511965977);
         rotorOmega2 = (float) (nominalRPM2 * 0.10471975511965977);

         float correctionForAltitude = 0.85f;
         // Example: 1500,1700 rpm gives 157.08 and 178.02 rad/s, and a maximum of 178.02 / 0.85 =
         // 209.44 rad/s.
         rotorOmega = rotorOmega2 / correctionForAltitude;
      }

      int[][] tCurves = new int[3][5];

      if (config.hasKey("ThrottleCurve")) {
         int[] tcurve = loadCurve(config, "ThrottleCurve");
         for (int i = 0; i < 5; i++) {
            tCurves[0][i] = tcurve[i];
         }
      } else {
         int value = 30;
         if (rotorOmega1 > 0f) {
            // Maps the nominal speed onto the -100..100 throttle scale relative to rotorOmega:
            // 157.08 / 209.44 = 0.75 gives -1 + 1.5, that is 50.
            value = Math.round(100.0f * (-1f + 2.0f * rotorOmega1 / rotorOmega));
         }
         for (int i = 0; i < 5; i++) {
            tCurves[0][i] = value;
         }
      }

      if (config.hasKey("ThrottleCurve2")) {
         int[] tcurve = loadCurve(config, "ThrottleCurve2");
         for (int i = 0; i < 5; i++) {
            tCurves[1][i] = tcurve[i];
         }
      } else {
         int value = 70;
         if (rotorOmega2 > 0f) {
            // 178.02 / 209.44 = 0.85 gives 70, the same value as the fallback used when this speed
            // is 0.
            value = Math.round(100.0f * (-1f + 2.0f * rotorOmega2 / rotorOmega));
         }
         for (int i = 0; i < 5; i++) {
            tCurves[1][i] = value;
         }
      }

      if (config.hasKey("ThrottleCurveA")) {
         int[] tcurve = loadCurve(config, "ThrottleCurveA");
         for (int i = 0; i < 5; i++) {
            tCurves[2][i] = tcurve[i];
         }
      } else {
         for (int i = 0; i < 5; i++) {
            // -100 is the bottom of the scale; this row takes no part in the speed raising below.
            tCurves[2][i] = -100;
         }
      }

      // Raise both rotor speeds to the highest ones reached by the first two throttle curves.
      for (int i = 0; i < 5; i++) {
         // 0.005 * (t + 100) maps a point from -100..100 onto 0..1 of rotorOmega, so a point at 50
         // asks for 0.75 of it. On the RotorRevPerMin100 path the flat 30 and 70 curves give 0.65
         // and 0.85 of rotorOmega.
         if (0.005 * (tCurves[0][i] + 100) * rotorOmega > rotorOmega1)
            rotorOmega1 = 0.005f * (tCurves[0][i] + 100) * rotorOmega;
         if (0.005 * (tCurves[1][i] + 100) * rotorOmega > rotorOmega2)
            rotorOmega2 = 0.005f * (tCurves[1][i] + 100) * rotorOmega;
      }

      // With the flat defaults on that path the mean is 0.75 of rotorOmega; in the 1500,1700 rpm
      // example it is about 167.55 rad/s.
      averageRotorOmega = 0.5f * (rotorOmega1 + rotorOmega2);

      throttleCurves = tCurves;

      pitchTrimInt2 = loadTriple(config, "PitchTrimInt2");
      nickTrimInt2 = loadTriple(config, "NickTrimInt2");
      rollTrimInt2 = loadTriple(config, "RollTrimInt2");
      yawTrimInt2 = loadTriple(config, "YawTrimInt2");

      config.getFloat("MultiplicatorNickRollPower", true, 0f);

      // ground effect:
      config.getFloat("GroundEffectExponent", false, defaultGroundEffectExponent);
      config.getFloat("GroundEffectIntensity", false,defaultGroundEffectIntensity);

      config.getFloat("MultiplicatorRotorTorque", true, 0f);
      
     	this.eulerFlowMagicNumber1 = config.getFloat("EulerFlowMagicNumber1", true, 0f);
     	config.getFloat("EulerFlowMagicNumber11", false, this.eulerFlowMagicNumber1);
	    config.getFloat("EulerFlowMagicNumber2", true, 0f);
      config.getFloat("EulerFlowMagicNumber3", false, 1.f);
      

      // turbulences
      config.getFloat("EulerFlowMagicNumber4", false, 1.f);
   	  this.vortexDiffusion = 
   	  		config.getFloat("FactorVortexDiffusion", false, 0.3f);
   	  		if (this.vortexDiffusion < 0) this.vortexDiffusion = 0;
   	  
   	  this.vortexIntensity =
   	  		config.getFloat("FactorVortexIntensity", false, 0.4f);
   	  		if (this.vortexIntensity > 1) this.vortexIntensity = 1;
   	  		if (this.vortexIntensity < 0) this.vortexIntensity = 0.4f;
   	  
   	  this.vortexInstability =
   	  		config.getFloat("FactorVortexInstability", false, 0.05f);
   	  		if (this.vortexInstability < 0) this.vortexInstability = 0;
   	  
      config.getBoolean("NewEulerFlow", false, false);

      yawRateMax = config.getFloat("YawRateMax", true, 0f);
      gyroSensorQuality = config.getFloat("GyroSensorQuality", true, 0f);

      yawExpo = loadTripleWithDefault(config, "YawExpo", 0);
      yawDualRate = loadTripleWithDefault(config, "YawDualRate", 100);
      yawDeadBand = loadTripleWithDefault(config, "YawDeadBand", 0);

      maxDiffRotorFraction = 0.01f * config.getFloat("MaxDiffRotorPercentage", false, 15f);

      // When Faces yields null, the reader's default set of blade elements is used instead.
      faces = config.getBladeElements("Faces", false);
      if (faces == null)
         faces = config.getDefaultBladeElements();

      tailRotorBrokenAirResistanceMultiplier = config.getFloat("MultiplicatorAirResistanceTailRotorBroken", false, 1f);

      verticalTailArea = config.getFloat("VerticalTailArea", true, 0f);
      verticalTailNormal = config.getVector3f("VerticalTailNormal");
      verticalTailPosition = config.getVector3f("VerticalTailPosition");
      horizontalTailArea = config.getFloat("HorizontalTailArea", true, 0f);
      horizontalTailNormal = config.getVector3f("HorizontalTailNormal");
      horizontalTailPosition = config.getVector3f("HorizontalTailPosition");

      contactStiffness = config.getFloat("ContactStiffness", true, 0f);
      contactViscosity = config.getFloat("ContactViscosity", true, 0f);
      // The tangential viscosity falls back to the normal viscosity read just before it, so these
      // two reads must stay in this order.
      contactViscosityTangential = config.getFloat("ContactViscosityTangential", false, contactViscosity);
      
      frictionCoefficientX = config.getFloat("FrictionCoefficientX", false, 0.3f);
      frictionCoefficientZ = config.getFloat("FrictionCoefficientZ", false, 1.f);
      maximalContactVelocity = config.getFloat("MaximalContactVelocity", false, 5.f);

      // read but not stored here
      config.getFloat("BladeSound",false,0.0f);
      config.getFloat("BladeSoundExpo", false, 2.f);
      
      // Both vectors are created by the field initialisers, so the reader always receives non-null
      // containers here.
      config.readPoints(contactBodies, contactPoints);

      gyroGain = config.getVector("GyroGain");
      gyroHeadingHoldGain = config.getVector("GyroHeadingHoldGain");
      
      stabiNickGain = config.getVector("StabiNickGain");
      stabiNickHeadingHoldGain = config.getVector("StabiNickHeadingHoldGain");
      stabiNickSensorQuality = config.getFloat("StabiNickSensorQuality", false, 0.f);
      stabiNickRateMax = config.getFloat("StabiNickRateMax", false, 0.f);
      // 0.5 revolutions per second becomes about 3.14 rad/s.
      stabiNickRateMax *= 6.2831855f; // it is changed from rev to rad/s!
      
      stabiRollGain = config.getVector("StabiRollGain");
      stabiRollHeadingHoldGain = config.getVector("StabiRollHeadingHoldGain");
      stabiRollSensorQuality = config.getFloat("StabiRollSensorQuality", false, 0.f);
      stabiRollRateMax = config.getFloat("StabiRollRateMax", false, 0.f);
      stabiRollRateMax *= 6.283185307179586; // it is changed from rev to rad/s!
      
      stabiRollFeedForwardFactors = new float[3];
     	stabiRollFeedForwardFactors[0] = config.getFloat("StabiRollFeedForwardFactor", false, 0.f);
     	// The "2" and "A" factors fall back to the plain one, which must therefore be read first.
     	stabiRollFeedForwardFactors[1] = config.getFloat("StabiRollFeedForwardFactor2", false, stabiRollFeedForwardFactors[0]);
    	 stabiRollFeedForwardFactors[2] = config.getFloat("StabiRollFeedForwardFactorA", false, stabiRollFeedForwardFactors[0]);
      
      stabiNickFeedForwardFactors = new float[3];
     	stabiNickFeedForwardFactors[0] = config.getFloat("StabiNickFeedForwardFactor", false, 0.f);
     	stabiNickFeedForwardFactors[1] = config.getFloat("StabiNickFeedForwardFactor2", false, stabiNickFeedForwardFactors[0]);
     	stabiNickFeedForwardFactors[2] = config.getFloat("StabiNickFeedForwardFactorA", false, stabiNickFeedForwardFactors[0]);

      // read but not stored
      config.getFloat("VStabiPitchFactor", false, 1.f);

      vStabiExpoModeSwashplate = config.getInt("VStabiExpoModeSwashplate", false,0);
      vStabiExpoModeYaw = config.getInt("VStabiExpoModeYaw", false, 0);
      
      // A new list is created on each call to load and then filled from the same reader.
      gyro = new SmokeEmitterList();
      gyro.load(config);

      accGainAngle = config.getFloat("AccGainAngle", true, 0.f);
      accGainOmega = config.getFloat("AccGainOmega", true, 0.f);
      // 30 degrees becomes about 0.524 rad.
      accMaxAngle = config.getFloat("AccMaxAngle", true, 0.f) / 180.0f * 3.1415927f;

      cameraPosition = config.getFloatArray("CameraPosition", ",", false);
      // Any length other than three, including an empty list, is replaced; the fallback relies on
      // maxRadiusBlade having been read earlier in load.
      if(cameraPosition.length != 3){
      		// fall back to a position at the blade radius
      		cameraPosition = new float[]{maxRadiusBlade, 0f, 0f};
      }
      // Degrees to radians: 90 becomes about 1.571.
      cameraAngle = 0.017453292f * config.getFloat("CameraAngle", false, 0.0f);
   }

   /**
    * Reads tag, tag + "2" and tag + "A" into indices 0, 1 and 2, with 0 as each fallback;
    * "PitchTrimInt2" thus also reads "PitchTrimInt22" and "PitchTrimInt2A".
    */
   private static int[] loadTriple(ConfigReader config, String tag) {
      int[] res = new int[3];
      res[0] = config.getInt(tag, false, 0);
      res[1] = config.getInt(tag + "2", false, 0);
      res[2] = config.getInt(tag + "A", false, 0);
      return res;
   }

   /**
    * Reads the plain tag first and passes the result as the fallback for all three entries.
    * NickExpo = 20 with no NickExpo2 gives 20 at index 1, while an absent NickExpo leaves
    * defaultValue in every unset entry.
    */
   private static int[] loadTripleWithDefault(ConfigReader config, String tag,int defaultValue) {
         int s = config.getInt(tag, false, defaultValue);
         int[] res = new int[3];
         res[0] = config.getInt(tag, false, s);
         res[1] = config.getInt(tag + "2", false, s);
         res[2] = config.getInt(tag + "A", false, s);
         return res;
   }
   
   
   /**
    * Returns the comma-separated list only if it has exactly five values; otherwise it prints a
    * message and returns five zeros, so callers can always copy indices 0 to 4.
    */
   private static int[] loadCurve(ConfigReader config, String tag) {
      int[] res = config.getIntArray(tag, ",", true);
      if (res.length != 5) {
         System.out.println("Problems while reading tag " + tag + ". Expecting 5 values");
         res = new int[5];
      }
      return res;
   }

}
