/*
 * Holds the parameter set of a simulated model helicopter and fills it from a ConfigReader in one
 * pass through loadConfig. The loader reads main and tail rotor geometry, blade drag and lift
 * coefficients, transmitter curves and rates, governor, stabilizer, contact and camera settings,
 * converting degrees and rotor speeds to radians on the way and filling in defaults where a key is
 * absent. Many values come as three presets stored at indices 0, 1 and 2, read from a base key and
 * its "2" and "A" variants. Three private static helpers read those presets and the five-point
 * curves. Later steps depend on earlier ones: throttle defaults and the tail pitch table use rotor
 * speeds computed first.
 */
package net.ZaldeVel.flight.heli;

import java.util.HashMap;
import java.util.Vector;

import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.CurveData;
import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.heli.AeroModel;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.BladeElement;
import net.ZaldeVel.rotor.TireModel;

import org.openmali.FastMath;
import org.openmali.vecmath2.Vector3f;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parameter holder whose fields, within this class, are written only by loadConfig; that method
 * must run before the fields are read, since most arrays and vectors stay null until then.
 */
public final class HelicopterModel {

  private static float defaultGroundEffectIntensity = 1.0f;
  /**
   * Static fallback passed to getFloat when GroundEffectExponent is absent, shared by every
   * instance.
   */
  private static float defaultGroundEffectExponent  = 1.0f;

  /* -------- sound parameters ------------------- */
  protected Vector soundSources = new Vector();
  /**
   * Both this vector and soundSources start empty and are filled by ConfigReader.readPoints late
   * in loadConfig.
   */
  protected Vector soundListeners = new Vector();

  /* -------- physics parameters ----------------------- */
  protected float airDensity;       //in kg/m^3
  protected float mass;                 //kg
  protected Vector3f rotorHeadPosition; //relative position between cog and rotor-head
  protected float ixx;
  protected float iyy;
  protected float izz;
  protected float ixy;
  protected BladeElement[] faces;

  /* -------- dynamic parameters ----------------------- */
  protected float[] mainRotorPosition;//relative position between cog and main rotor
  protected float airResistanceTailRotorBrokenMultiplier;
  protected float servoMaxSpeed;
  protected float servoClearance;
  protected float swashPlateRingFraction;

  protected int numberOfBlades;
  protected float chordLengthBlade;
  protected float maxRadiusBlade;
  protected float minRadiusBlade;
  protected float massBlade;

  /**
   * After loading, holds the minimum at index 0 and the maximum at index 1, in radians; the
   * default pitch curve is derived from these two values.
   */
  protected float[] pitchAngleMinMax;       // collective pitch
  protected float[] bladeRollAngleMinMax;   //separate +/-
  protected float[] bladeNickAngleMinMax;   //values for the blades

  /**
   * Derived in loadConfig either directly from RotorRevPerMin100 or as the second RotorRevPerMin
   * value divided by 0.85; throttle percentages are mapped onto 0..rotorSpeed.
   */
  protected float rotorSpeed;               // reference rotor speed in rad/s
  /**
   * Mean of the base and "2" preset speeds after they are raised to what the throttle curves
   * demand; feeds the default tail pitch adaption table.
   */
  protected float averageMaxRotorSpeed;
  protected float maxRotorSpeed;
  /**
   * Normalised in loadConfig to exactly -1 or +1; a configured 0 becomes +1.
   */
  protected int senseOfOrientation;         //turning direction of rotor
  protected float engineFrequencyRatio;     //ratio of engine rpm and rotor rpm
  protected float mainRotorInertiaMultiplier;
  protected float mainRotorCyclicInertiaMultiplier;
  protected float airResistanceM;           //exponents for air resistance model
  protected float airResistanceN;
  protected float rotorTorqueMultiplier;
  protected float gearFrictionCoefficient;
  protected float gearFrictionCoefficientAutorotation;
  protected float[] rotorLiftMultiplier;
  protected float[] rotorLiftAutorotationMultiplier;
  protected float[] cyclicCdMultiplier;
  protected float[] cyclicCdAutorotationMultiplier;
  protected Curve tailCdAutorotationCurve;
  
  protected float additionalLinearAirResistance;
  protected float additionalLinearPitchAirResistance;
  protected float additionalLinearAirResistanceAutorotation;
  protected float additionalLinearPitchAirResistanceAutorotation;
  protected float factorAirResistanceDuringStall;
  protected float stallAngle;

  protected float tipLossFactor;
  protected float verticalClimbFactor;
  protected float verticalClimbFactorAutorotation;
  protected float multiplicatorStallLift; //to reduce lift after stall

  /**
   * Three rows for the base, "2" and "A" presets, five points each; taken from config or derived
   * from the pitch limits, dual rate and expo.
   */
  protected int[][] pitchCurves;    //3 modi, value range -100...100
  protected int[][] throttleCurves; //3 modi, value range -100...100
  protected int[] nickExpo;
  protected int[] rollExpo;
  protected int[] yawExpo;	//value-range: -100...100
  protected int[] nickDualRate;
  protected int[] rollDualRate;
  protected int[] yawDualRate;

  protected int[] nickDeadBand;
  protected int[] rollDeadBand;
  protected int[] yawDeadBand;

  /**
   * True only when all five flybar keys PaddlePitchFactor, MassPaddle, MassFlybar, LengthFlybar
   * and AreaPaddle are present in the config.
   */
  protected boolean hillerMode;
  protected float massPaddle;
  protected float massFlybar;
  protected float lengthFlybar;
  protected float areaPaddle;
  /**
   * Read and converted to radians only when hillerMode is true; otherwise these two arrays stay
   * null.
   */
  protected float[] hillerRollAngleMinMax;     //separate +/-
  protected float[] hillerNickAngleMinMax;     //values for the Flybar
  protected float paddlePitchFactor;

  protected float mainRotorCrashSizeFraction;   //fraction of rotor, which will break off first, during crash
  protected int[] pitchTrimCurves;     //3 presets, value range -100...100
  protected int[] nickTrimCurves;      //3 presets, value range -100...100
  protected int[] rollTrimCurves;      //3 presets, value range -100...100
  protected int[] yawTrimCurves;      //3 presets, value range -100...100
  
  protected boolean mainRotorUseImprovedCd;
  /**
   * When an autorotation or up-autorotation key is missing, the matching field below points at
   * this same array object, not a copy.
   */
  protected float[] mainRotorCd0;
  protected float[] mainRotorCdMax;
  protected float[] mainRotorCd50Angle;
  protected float[] mainRotorInducedDrag;

  protected float[] mainRotorCd0UpAutorotation;
  protected float[] mainRotorCdMaxUpAutorotation;
  protected float[] mainRotorCd50AngleUpAutorotation;
  protected float[] mainRotorInducedDragUpAutorotation;
  
  protected float[] mainRotorCd0Autorotation;
  protected float[] mainRotorCdMaxAutorotation;
  protected float[] mainRotorCd50AngleAutorotation;
  protected float[] mainRotorInducedDragAutorotation;  
 
  protected boolean mainRotorUseImprovedCl;
  protected float mainRotorSecondPointFactor;
  protected float mainRotorDecayExponent;
  protected float mainRotorMaxOmega;
  
  protected float[] windUpFriction;
  protected float[] windUpFrictionAutorotation;
  protected float[] windUpFrictionRevUp;
  protected Curve windUpFrictionTailAutorotation;
  protected float softStartFactor;
  protected float softStartFactorGround;
  protected float[] tailRotorInflowFactors;
  protected float tailRotorInflowFactorY;
  
  public boolean newTailRotor;
  public float afterStallFactor; //to reduce lift after stall

  protected float[] pitchAngleAdditionalTorque;
  protected float[] pitchAngleAutorotationAdditionalTorque; 
  protected float[] cyclicAngleAdditionalTorque;
  protected float[] cyclicAngleAutorotationAdditionalTorque;
  protected float[] pitchSpeedAdditionalTorque;
  protected float[] pitchSpeedAutorotationAdditionalTorque;
  protected float[] cyclicSpeedAdditionalTorque;
  protected float[] cyclicSpeedAutorotationAdditionalTorque;
  protected float[] tailPitchAngleAdditionalTorque;
  protected float[] tailPitchAngleAutorotationAdditionalTorque;
  
  protected AeroModel stabilizer;
  protected float yawRateMax;
  protected float tailFrequencyRatio;
  protected float tailMaxRadiusBlade;
  protected float tailMinRadiusBlade;
  protected float tailChordLengthBlade;
  protected float tailNumberOfBlades;
  protected float[] tailPitchAngleMinMax;   //separate +/-
  protected Vector gyroGain;
  protected Vector gyroHeadingHoldGain;
  protected float gyroSensorQuality;
  protected float tailServoSpeed;

  protected float[] tailXyzPosition;
  protected float[] tailXyzDirection;
  protected float[] tailRotorPosition;
  protected float[] tailRotorTurnAxis;
  protected float tailRotorCrashSizeFraction;         //fraction of rotor, which will break off first, during crash
  /**
   * Flat list of pairs: each even index holds a rotor speed in RPM, the following odd index the
   * thrust factor for that speed.
   */
  protected float[] tailPitchAdaptionTable;
  protected float multiplicatorSideShiftByTailRotor;
  protected float characteristicSpeedSideShiftTailRotor;;
  protected Vector stabiNickGain;
  protected Vector stabiNickHeadingHoldGain;
  protected float   stabiNickSensorQuality;
  protected float   stabiNickRateMax;
  /**
   * Index 0 is the base preset, 1 the "2" preset and 2 the "A" preset; the presets default to the
   * base value.
   */
  protected float[] stabiNickFeedForwardFactors;
  protected float[] stabiTorqueCompensations;
  /**
   * Either a single value or an even count of values; odd counts above one are replaced by a
   * four-value default during loading.
   */
  protected float[] pitchDynamic;
  protected float[] additionalPitchDynamic;

  protected Vector stabiRollGain;
  protected Vector stabiRollHeadingHoldGain;
  protected float   stabiRollSensorQuality;
  protected float   stabiRollRateMax;
  protected float[] stabiRollFeedForwardFactors;

  protected float multiplicatorTailAirResistanceM;
  protected float multiplicatorTailAirResistanceN;
  protected float multiplicatorTailRotorLift;

  protected float timeFactor;

  protected float multiplicatorNickRollPower;

  protected float factorRollNickCouplingForewardFlight;
  /**
   * Left null when OmegaTorqueData is absent; no default array is assigned.
   */
  protected float[] omegaTorqueData;
  protected float rotorPhaseShiftRadians;
  protected float rotorHeadInstabilityTimeConstant;  //second instead of angular freq.
  protected float rotorHeadInstabilityAmplitude;
  protected float rotorHeadInstabilityOmega;

  protected float tailRotorFlightAirResistanceM; //flight tailrotor resistance M
  protected float tailRotorFlightAirResistanceN; //flight tailrotor resistance N

  protected float multiplicatorTailRotorTorque;
  protected float multiplicatorTailRotorTorqueAutorotation;
  
  /**
   * Set together with the three vertical tail fields below only when all three config keys exist;
   * otherwise the area keeps 0 and the vectors stay null on a fresh instance.
   */
  boolean hasVerticalTail;
  float verticalTailArea; //in m^2
  Vector3f verticalTailNormal;
  Vector3f verticalTailPosition;

  boolean hasHorizontalTail;
  float horizontalTailArea; //in m^2
  Vector3f horizontalTailNormal;
  Vector3f horizontalTailPosition;
  
  //contact modelling and friction modelling
  protected float contactStiffness;
  protected float contactViscosity;
  
  /**
   * friction can be anisotropic, e.g. lower along the rod as across the rod
   */
  protected float contactViscosityTangential;
  protected float frictionCoefficientX;
  protected float frictionCoefficientZ;
  
  /**
   * maximal allowed contact point velocity
   */
  protected float maximalContactVelocity;
  
  protected float groundEffectExponent;
  protected float groundEffectTimeConstant;

  protected float eulerFlowMagicNumber11;
  protected float eulerFlowMagicNumber11Autorotation;
  protected float eulerFlowMagicNumber1;
  protected float eulerFlowMagicNumber1Autorotation;
  protected float eulerFlowMagicNumber2[];
  protected float eulerFlowMagicNumber2Autorotation[];
  protected float eulerFlowMagicNumber3;
  protected float eulerFlowMagicNumber4;
  protected float eulerFlowMagicNumber5;
  protected float eulerFlowMagicNumber5Autorotation;
  protected float eulerFlowMagicNumber4Autorotation;
  
  protected float vortexDiffusion;
  protected float vortexIntensity;

  //V stabilizer parameters
  protected float vStabiPitchFactor;
  protected int vStabiExpoModeYaw;
  protected int vStabiExpoModeSwashplate;
  
  public SmokeEmitterList controlSettings;
  
  /**
   * Always three entries after loadConfig; any other configured length falls back to half the main
   * blade radius on the x axis.
   */
  public float[] cameraPosition;
  public float cameraAngle;
  
  protected int mainRotorGauss;
  /**
   * In rad/s; loading keeps it below rotorSpeed for a positive rotorSpeed by falling back to 30 %
   * of that speed.
   */
  protected float stallDisplayRotorSpeed;
  
  /**
   * On a freshly built instance at most one of hasElectricGovernor, hasNitroGovernor and
   * hasNitroOmegaGovernor ends up true, checked in that order.
   */
  protected boolean hasElectricGovernor;
  protected boolean hasAdditionalTorque;
  protected float electricGovernorU;     //voltage
  protected float electricGovernorSpeedConstant;  //speed constant (KV)
  protected float electricGovernorImax;  //max current
  protected float motorTimeConstant;
  protected float[] controlTimeConstant;
  protected float[] detectionTimeConstant;
  
  protected boolean hasNitroGovernor;
  protected float nitroMotorMaxOmega;
  protected float nitroMotorMaxPower;
  protected float nitroP3;
  protected float[] nitroPValue;
  protected float[] nitroWindUpFriction;
  protected float[] nitroITime;

  protected boolean hasNitroOmegaGovernor;
  protected float[] nitroOmegaTorque;
  protected float[] nitroMotorTimeConstant;
  
  private float bladeSound;

  /**
   * Reads every parameter in an order later steps rely on: pitch limits are converted before the
   * default pitch curve is derived, and rotor speeds are computed before the throttle defaults,
   * the stall display speed and the tail pitch table. Optional keys are chosen between a config
   * value and a built-in default via has() checks or default arguments. Only the FactorY attribute
   * read is wrapped in a try block; any other exception from the reader or from array indexing
   * propagates to the caller.
   */
  final void loadConfig(ConfigReader config) {
    tailRotorPosition = config.getFloatArray("TailrotorPosition", ",",true);
    tailRotorTurnAxis = config.getFloatArray("TailrotorTurnAxis", ",",true);
    mainRotorPosition = config.getFloatArray("MainrotorPosition", ",",true);

    // Percentages become fractions: the default 80 for the tail gives 0.8, the default 100 for the
    // main rotor gives 1.0.
    tailRotorCrashSizeFraction = 0.01f * config.getFloat("TailrotorCrashSizePercentage", false, 80f); //%
    mainRotorCrashSizeFraction = 0.01f * config.getFloat("MainrotorCrashSizePercentage", false, 100f); //%
    timeFactor = config.getFloat("TimeFactor", false, 1f);

    //mass parameters
    airDensity  = config.getFloat("RhoAir", false, 1.209f);
    mass = config.getFloat("Mass", true, 0f);
    ixx = config.getFloat("Ixx", true, 0f);
    iyy = config.getFloat("Iyy", true, 0f);
    izz = config.getFloat("Izz", true, 0f);
    ixy = config.getFloat("Ixy", true, 0f);
    rotorHeadPosition = config.getVector3f("RotorHeadPosition");

    //dynamic machine parameters
    numberOfBlades = config.getInt("NumberOfBlades", true, 0);
    maxRadiusBlade = config.getFloat("MaxRadiusBlade", true, 0.0f);
    minRadiusBlade = config.getFloat("MinRadiusBlade", true, 0.0f);
    chordLengthBlade = config.getFloat("ChordLengthBlade", true, 0.0f);
    massBlade = config.getFloat("MassBlade", true, 0.0f);
    senseOfOrientation = config.getInt("SenseOfOrientation", true, 0);
    // Any negative value maps to -1 and everything else, zero included, to +1, so the field holds
    // only a sign.
    if (senseOfOrientation < 0) senseOfOrientation = -1;
    else senseOfOrientation = 1;
    mainRotorInertiaMultiplier = config.getFloat("MultiplicatorMainRotorInertia", false, 1.f);
    mainRotorCyclicInertiaMultiplier = config.getFloat("MultiplicatorMainRotorInertiaForCyclic", false, 1.f);

    //blade limits
    pitchAngleMinMax = config.getFloatArray("PitchAngleMinMax", ",",true);
    // Config values are degrees; each limit array needs at least two entries or the index access
    // throws.
    pitchAngleMinMax[0] *= (float) Math.PI / 180f; //from degrees to radians
    pitchAngleMinMax[1] *= (float) Math.PI / 180f;

    bladeRollAngleMinMax = config.getFloatArray("BladeRollAngleMinMax", ",",true);
    bladeRollAngleMinMax[0] *= (float) Math.PI / 180f;
    bladeRollAngleMinMax[1] *= (float) Math.PI / 180f;

    bladeNickAngleMinMax = config.getFloatArray("BladeNickAngleMinMax", ",",true);
    bladeNickAngleMinMax[0] *= (float) Math.PI / 180f;
    bladeNickAngleMinMax[1] *= (float) Math.PI / 180f;

    {
      //load R/C settings
      //for nick, roll: expo coefficient, dual rate, dead band size
      nickExpo  = readIntTripletWithDefault(config, "NickExpo", 0);
      nickDualRate = readIntTripletWithDefault(config, "NickDualRate", 100);
      nickDeadBand = readIntTripletWithDefault(config, "NickDeadBand", 0);
      rollExpo  = readIntTripletWithDefault(config, "RollExpo", 0);
      rollDualRate = readIntTripletWithDefault(config, "RollDualRate", 100);
      rollDeadBand = readIntTripletWithDefault(config, "RollDeadBand", 0);
    }
    
    {
      //pitch curve
      float pitchMinEx = pitchAngleMinMax[0];
      float pitchMaxEx = pitchAngleMinMax[1];
      int[][] pitchCurves = new int[3][5];
      // A configured PitchCurve must hold five integers; readIntCurve substitutes five zeros
      // otherwise.
      if (config.has("PitchCurve")) {
        int[] curve = readIntCurve(config, "PitchCurve");
        for (int i = 0; i < 5; i++) pitchCurves[0][i] = curve[i];
      } else {
        // Without an explicit curve, each of the five points is an input ratio shaped by
        // TireModel.tireScaledResponse with PitchDualRate and PitchExpo, then multiplied by 100
        // and truncated to int.
        int pitchDualRateEx = config.getInt("PitchDualRate", false, 100);
        int pitchExpoEx = config.getInt("PitchExpo", false, 0);
        float yMax = pitchMaxEx;
        // A negative minimum gives a curve centred on point 2 with input 0: points 2 to 4 use 0,
        // 0.5 and 1, and points 1 and 0 use half and all of min/max. Example: limits -5° and +10°
        // give inputs -0.5, -0.25, 0, 0.5, 1. Both branches divide by the maximum pitch, so they
        // expect it to be nonzero.
        if (pitchMinEx < 0) {
          for (int i = 2; i < 5; i++) {
            float x = (i - 2) * 0.5f * (pitchMaxEx / yMax);
            pitchCurves[0][i] = (int) (100 * TireModel.tireScaledResponse(x, pitchDualRateEx, pitchExpoEx, 0));
          }
          for (int i = 1; i < 3; i++) {
            float x = i * 0.5f * (pitchMinEx / yMax);
            pitchCurves[0][2 - i] = (int) (100 * TireModel.tireScaledResponse(x, pitchDualRateEx, pitchExpoEx, 0));
          }
        } else {
          // A non-negative minimum spreads five equal steps from minimum to maximum, each divided
          // by the maximum: limits 2° and 10° give 0.2, 0.4, 0.6, 0.8 and 1.0.
          for (int i = 0; i < 5; i++) {
            float x = (pitchMinEx + 0.25f * i * (pitchMaxEx - pitchMinEx)) / yMax;
            pitchCurves[0][i] = (int) (100 * TireModel.tireScaledResponse(x, pitchDualRateEx, pitchExpoEx, 0));
          }
        }
      }
      // The "2" and "A" rows copy the base row value by value when their own keys are absent, so
      // each row stays a separate array.
      if (config.has("PitchCurve2")) {
        int[] curve = readIntCurve(config, "PitchCurve2");
        for (int i = 0; i < 5; i++) pitchCurves[1][i] = curve[i];
      } else {
        for (int i = 0; i < 5; i++) pitchCurves[1][i] = pitchCurves[0][i];
      }
      if (config.has("PitchCurveA")) {
        int[] curve = readIntCurve(config, "PitchCurveA");
        for (int i = 0; i < 5; i++) pitchCurves[2][i] = curve[i];
      } else {
        for (int i = 0; i < 5; i++) pitchCurves[2][i] = pitchCurves[0][i];
      }
      this.pitchCurves = pitchCurves;
    }

    //calculate averageMaxRotorSpeed, maxRotorSpeed
    {
      // spa and spb hold the speeds in rad/s for the base and "2" throttle presets; they stay 0 on
      // the RotorRevPerMin100 path, which selects the flat 30 and 70 throttle defaults below.
      float spa = 0f, spb = 0f;
      // RotorRevPerMin100 sets the reference speed directly, scaled by the same factor as the
      // RotorRevPerMin values into the rad/s unit of rotorSpeed.
      if (config.has("RotorRevPerMin100")) {
        rotorSpeed = config.getFloat("RotorRevPerMin100", true, 0f);
        rotorSpeed = (float) (rotorSpeed * 0.10471975803375244);
      } else {
        float[] values = config.getFloatArray("RotorRevPerMin", ",",true);
        // An empty RotorRevPerMin list prints a warning and falls back to 1800; a single value is
        // used for both presets.
        float rotorRevPerMinA = values.length > 0 ? values[0] : 1800f;
        if (values.length <= 0) System.err.println("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
        float rotorRevPerMinB = values.length > 1 ? values[1] : rotorRevPerMinA;
        spa = (float) (rotorRevPerMinA * 0.10471975803375244);
        spb = (float) (rotorRevPerMinB * 0.10471975803375244);
        // The reference is the second preset divided by 0.85, which puts that preset at throttle
        // 70 on the -100..100 scale. Example: 1500 and 1700 give a reference equal to 2000 in the
        // config's unit, with spa at 75 % and spb at 85 % of it.
        rotorSpeed = spb / (float) (17.0/20.0);
      }
        
      //throttle curves
      {
        int[][] throttleCurves = new int[3][5];
        // A configured curve is used as given; otherwise all five points get the same percent, a
        // flat curve.
        if (config.has("ThrottleCurve")) {
          int[] curve = readIntCurve(config, "ThrottleCurve");
          for (int i = 0; i < 5; i++) throttleCurves[0][i] = curve[i];  //parse from file
        } else {
          int percent = 30; 
          // Inverts the mapping speed = 0.005 × (percent + 100) × rotorSpeed used below.
          // Continuing the 1500/1700 example, 2 × 0.75 − 1 gives 50 here and 2 × 0.85 − 1 gives 70
          // for the "2" preset. Without spa the flat default is 30.
          if (spa > 0) percent = Math.round(100f * (-1f + 2f * spa / rotorSpeed));  //implicit from given values
          for (int i = 0; i < 5; i++) throttleCurves[0][i] = percent;
        }
        if (config.has("ThrottleCurve2")) {
          int[] curve = readIntCurve(config, "ThrottleCurve2");
          for (int i = 0; i < 5; i++) throttleCurves[1][i] = curve[i];
        } else {
          int percent = 70; 
          if (spb > 0) percent = Math.round(100f * (-1f + 2f * spb / rotorSpeed));
          for (int i = 0; i < 5; i++) throttleCurves[1][i] = percent;
        }
        if (config.has("ThrottleCurveA")) {
          int[] curve = readIntCurve(config, "ThrottleCurveA");
          for (int i = 0; i < 5; i++) throttleCurves[2][i] = curve[i];
        } else {
          // The "A" preset defaults to -100 at every point, the bottom of the value range.
          for (int i = 0; i < 5; i++) throttleCurves[2][i] = -100; //autorotation
        }
        //estimate maximal rotor speed from ranges in throttle curves
        for (int i = 0; i < 5; i++) {
          if (0.005 * (throttleCurves[0][i] + 100) * rotorSpeed > spa) {
            spa = 0.005f * (throttleCurves[0][i] + 100) * rotorSpeed;
          }
          if (0.005 * (throttleCurves[1][i] + 100) * rotorSpeed > spb) {
            spb = 0.005f * (throttleCurves[1][i] + 100) * rotorSpeed;
          }
        }
        
        // Example: spa at 0.65 and spb at 0.85 of rotorSpeed give an average of 0.75 and a maximum
        // of 0.85 of it.
        this.averageMaxRotorSpeed = 0.5f * (spa + spb);
        maxRotorSpeed = spa;
        if (spb > spa) maxRotorSpeed = spb;

        final float normalCruisingPercent = 0.3f;
        
        // Default stall display speed is 30 % of rotorSpeed expressed as RPM, because the next
        // step multiplies the read value by π/30 to get back to rad/s.
        float arg = normalCruisingPercent * rotorSpeed * 60f / (float) (2 * Math.PI);
        stallDisplayRotorSpeed = config.getFloat("StallDisplayRotorRevPerMin", false, arg);
        stallDisplayRotorSpeed *= (float) (Math.PI / 30.);
        // A configured value at or above the reference speed falls back to 30 % of it.
        if (stallDisplayRotorSpeed >= rotorSpeed) stallDisplayRotorSpeed = normalCruisingPercent*rotorSpeed;
        
        this.throttleCurves = throttleCurves;
      }
    }
    {
      //trim values
      pitchTrimCurves = readIntTriplet(config, "PitchTrimInt2");
      nickTrimCurves = readIntTriplet(config, "NickTrimInt2");
      rollTrimCurves = readIntTriplet(config, "RollTrimInt2");
      yawTrimCurves = readIntTriplet(config, "YawTrimInt2");
    }
    //drag model for blades
    {
      // Each drag coefficient array falls back to a one-element default when its key is absent.
      this.mainRotorUseImprovedCd = config.getBoolean("MainRotorUseImprovedCD", true, false);
      if (config.has("MainRotorCd0"))
        this.mainRotorCd0 = config.getFloatArray("MainRotorCd0", ",", true);
      else
        this.mainRotorCd0 = new float[] {0.001f};
      if (config.has("MainRotorCdMax"))
        this.mainRotorCdMax = config.getFloatArray("MainRotorCdMax", ",", true);
      else
        this.mainRotorCdMax = new float[] {0.60f};
      if (config.has("MainRotorCd50Angle"))
        this.mainRotorCd50Angle = config.getFloatArray("MainRotorCd50Angle", ",", true);
      else
        this.mainRotorCd50Angle = new float[] {24f};
      if (config.has("MainRotorInducedDrag"))
        this.mainRotorInducedDrag = config.getFloatArray("MainRotorInducedDrag", ",", true);
      else
        this.mainRotorInducedDrag = new float[] {0.0f};
      //autorotation parameters
      if (config.has("MainRotorCd0Autorotation"))
        this.mainRotorCd0Autorotation = config.getFloatArray("MainRotorCd0Autorotation", ",", true);
      else 
        this.mainRotorCd0Autorotation = mainRotorCd0;
      // As with MainRotorCd0Autorotation, a missing autorotation key makes the field refer to the
      // same array object as its normal counterpart; changing an element through one field changes
      // it for both.
      if (config.has("MainRotorCdMaxAutorotation"))
        this.mainRotorCdMaxAutorotation = config.getFloatArray("MainRotorCdMaxAutorotation", ",", true);
      else
        this.mainRotorCdMaxAutorotation = mainRotorCdMax;
      if (config.has("MainRotorCd50AngleAutorotation"))
        this.mainRotorCd50AngleAutorotation = config.getFloatArray("MainRotorCd50AngleAutorotation", ",", true);
      else
        this.mainRotorCd50AngleAutorotation = mainRotorCd50Angle;
      if (config.has("MainRotorInducedDragAutorotation"))
        this.mainRotorInducedDragAutorotation = config.getFloatArray("MainRotorInducedDragAutorotation", ",", true);
      else
        this.mainRotorInducedDragAutorotation = mainRotorInducedDrag; 
      //up-autorotation parameters
      if (config.has("MainRotorCd0UpAutorotation"))
        this.mainRotorCd0UpAutorotation = config.getFloatArray("MainRotorCd0UpAutorotation", ",", true);
      else 
        this.mainRotorCd0UpAutorotation = mainRotorCd0;
      // The up-autorotation set falls back to the normal arrays, not to the autorotation ones,
      // again sharing the array objects.
      if (config.has("MainRotorCdMaxUpAutorotation"))
        this.mainRotorCdMaxUpAutorotation = config.getFloatArray("MainRotorCdMaxUpAutorotation", ",", true);
      else
        this.mainRotorCdMaxUpAutorotation = mainRotorCdMax;
      if (config.has("MainRotorCd50AngleUpAutorotation"))
        this.mainRotorCd50AngleUpAutorotation = config.getFloatArray("MainRotorCd50AngleUpAutorotation", ",", true);
      else
        this.mainRotorCd50AngleUpAutorotation = mainRotorCd50Angle;
      if (config.has("MainRotorInducedDragUpAutorotation"))
        this.mainRotorInducedDragUpAutorotation = config.getFloatArray("MainRotorInducedDragUpAutorotation", ",", true);
      else
        this.mainRotorInducedDragUpAutorotation = mainRotorInducedDrag;      
      //lift model parameters
      this.mainRotorUseImprovedCl = config.getBoolean("MainRotorUseImprovedCL", false, false);
      this.mainRotorSecondPointFactor = config.getFloat("MainRotorSecondPointFactor", false, 0.75f);
      this.mainRotorDecayExponent = config.getFloat("MainRotorDecayExponent", false, 2.0f);
      this.mainRotorGauss = config.getInt("MainRotorGauss", false, 4);

      // Multiplied by π/30: the default 6000 gives about 628.3.
      this.mainRotorMaxOmega = config.getFloat("MainRotorMaxRPM", false, 6000f) * (float) Math.PI / 30f;
      this.afterStallFactor = config.getFloat("AfterStallFactor", false, 0f);

      //tail rotor inflow
      if (config.has("TailRotorInflowFactor")) {
        // A present TailRotorInflowFactor may also carry a FactorY attribute, read from the first
        // matching node; the Y factor stays 0 without it.
        this.tailRotorInflowFactors = config.getFloatArray("TailRotorInflowFactor", ",", true);
        this.tailRotorInflowFactorY = 0.0f;
        NodeList nl = config.getNodes("TailRotorInflowFactor");
        if ((nl != null) && (nl.getLength() > 0)) {
          Node node = nl.item(0);
          NamedNodeMap nnm = node.getAttributes();
          // getNamedItem returns null for an absent attribute, and non-element nodes have no
          // attribute map; the resulting exception, like a NumberFormatException from parseFloat,
          // is caught and leaves the Y factor at 0.
          try {
            Node fy = nnm.getNamedItem("FactorY");
            String value = fy.getTextContent();
            if (value != null) {
              this.tailRotorInflowFactorY = Float.parseFloat(value);
            }
          } catch (Exception e) {
            this.tailRotorInflowFactorY = 0.0f;
          }
        }
      } else
        this.tailRotorInflowFactors = new float[] {1.0f};

      //new model for wind-up friction
      if (config.has("WindUpFriction"))
        this.windUpFriction = config.getFloatArray("WindUpFriction", ",", true);
      else
        this.windUpFriction = new float[] {0.0f};
      // Fallback chain: autorotation takes the normal array reference and rev-up takes the
      // autorotation one, so with only WindUpFriction set all three fields share one array.
      if (config.has("WindUpFrictionAutorotation"))
        this.windUpFrictionAutorotation = config.getFloatArray("WindUpFrictionAutorotation", ",", true);
      else
        this.windUpFrictionAutorotation = windUpFriction;
      if (config.has("WindUpFrictionRevUp"))
        this.windUpFrictionRevUp = config.getFloatArray("WindUpFrictionRevUp", ",", true);
      else
        this.windUpFrictionRevUp = windUpFrictionAutorotation;
      // Config curve data are turned into a Curve; without the key a curve from the single sample
      // 0 is built.
      if (config.has("WindUpFrictionTailAutorotation")) {
        CurveData curve = config.getCurve("WindUpFrictionTailAutorotation");
        this.windUpFrictionTailAutorotation = Curve.fromSamples(curve.xValues, curve.yValues, curve.zValues, curve.wValues);        
      } else
        this.windUpFrictionTailAutorotation = Curve.fromSamples(new float[] {0.0f});
      // Runs for both branches, so a configured curve and the fallback get the same setMin and
      // scaleToRadians treatment.
      this.windUpFrictionTailAutorotation.setMin((float) Math.PI/ 180f);
      this.windUpFrictionTailAutorotation.scaleToRadians((float) Math.PI / 30f);

      if (config.has("MultiplicatorRotorLift"))
        this.rotorLiftMultiplier = config.getFloatArray("MultiplicatorRotorLift", ",", true);
      else
        this.rotorLiftMultiplier = new float[] {1.0f};
      // Unlike the drag arrays, the autorotation lift multiplier falls back to a clone, which is
      // an independent array.
      if (config.has("MultiplicatorRotorLiftAutorotation"))
        this.rotorLiftAutorotationMultiplier = config.getFloatArray("MultiplicatorRotorLiftAutorotation", ",", true);
      else
        this.rotorLiftAutorotationMultiplier = rotorLiftMultiplier.clone();

      if (config.has("MultiplicatorCyclicCD"))
        this.cyclicCdMultiplier = config.getFloatArray("MultiplicatorCyclicCD", ",", true);
      else
        this.cyclicCdMultiplier = new float[] {1.0f};
      // The autorotation cyclic drag multiplier does not inherit MultiplicatorCyclicCD; without
      // its own key it is a fresh {1.0}.
      if (config.has("MultiplicatorCyclicCDAutorotation"))
        this.cyclicCdAutorotationMultiplier = config.getFloatArray("MultiplicatorCyclicCDAutorotation", ",", true);
      else
        this.cyclicCdAutorotationMultiplier = new float[]  {1.0f};
      // Built and post-processed the same way as the tail wind-up friction curve above.
      if (config.has("MultiplicatorTailCDAutorotation")) {
        CurveData curve = config.getCurve("MultiplicatorTailCDAutorotation");
        this.tailCdAutorotationCurve = Curve.fromSamples(curve.xValues, curve.yValues, curve.zValues, curve.wValues);
      } else
        this.tailCdAutorotationCurve = Curve.fromSamples(new float[] {0.0f});
      this.tailCdAutorotationCurve.setMin((float) Math.PI/ 180f);
      this.tailCdAutorotationCurve.scaleToRadians((float) Math.PI / 30f);

      // Reads MultiplicatorRotorLift again into a new array; rotorLiftAutorotationMultiplier keeps
      // the clone made before.
      if (config.has("MultiplicatorRotorLift"))
        this.rotorLiftMultiplier = config.getFloatArray("MultiplicatorRotorLift", ",", true);
      else
        this.rotorLiftMultiplier = new float[] {1.0f};
        
      this.airResistanceM = config.getFloat("MultiplicatorAirResistanceM", false, 0.0f);
      this.airResistanceN = config.getFloat("MultiplicatorAirResistanceN", false, 0.0f);
      this.stallAngle = config.getFloat("StallAngle", false, 0.0f);
      // Only positive angles are converted from degrees; zero or negative values are kept as read.
      // Example: 15 becomes about 0.2618, while -5 stays -5.
      if (this.stallAngle > 0f) 
        this.stallAngle *= (float) Math.PI / 180f; //from degrees to radians
      
      this.multiplicatorNickRollPower = config.getFloat("MultiplicatorNickRollPower", true, 0.f);
      this.additionalLinearAirResistance = config.getFloat("AdditionalLinearAirResistance", false, 0f);    
      this.additionalLinearPitchAirResistance = config.getFloat("AdditionalLinearPitchAirResistance", false, 0f);
      // Autorotation variants default to the normal values read just before, so these reads must
      // follow them.
      this.additionalLinearAirResistanceAutorotation = 
        config.getFloat("AdditionalLinearAirResistanceAutorotation", false, additionalLinearAirResistance);    
      this.additionalLinearPitchAirResistanceAutorotation = 
        config.getFloat("AdditionalLinearPitchAirResistanceAutorotation", false, additionalLinearPitchAirResistance);
      this.factorAirResistanceDuringStall = config.getFloat("FactorAirResistanceDuringStall", false, 1f);
      this.groundEffectExponent = config.getFloat("GroundEffectExponent", false, defaultGroundEffectExponent);
      config.getFloat("GroundEffectIntensity", false, defaultGroundEffectIntensity);
      this.groundEffectTimeConstant = config.getFloat("GroundEffectTimeConstant", false, 0.25f);
      this.tipLossFactor = config.getFloat("TipLossFactor", false, 1.0f);
      this.verticalClimbFactor = config.getFloat("VerticalClimbFactor", false, 1.0f);
      this.verticalClimbFactorAutorotation = config.getFloat("VerticalClimbFactorAutorotation", false, verticalClimbFactor);
      this.rotorTorqueMultiplier = config.getFloat("MultiplicatorRotorTorque", true, 0f);
      this.eulerFlowMagicNumber1 = config.getFloat("EulerFlowMagicNumber1", true, 0f);
      this.eulerFlowMagicNumber1Autorotation = config.getFloat("EulerFlowMagicNumber1Autorotation", false, eulerFlowMagicNumber1);
      // EulerFlowMagicNumber11 defaults to number 1, and its autorotation variant to number 11, so
      // one configured value can fill all four fields.
      this.eulerFlowMagicNumber11 = config.getFloat("EulerFlowMagicNumber11", false, eulerFlowMagicNumber1);
      this.eulerFlowMagicNumber11Autorotation = config.getFloat("EulerFlowMagicNumber11Autorotation", false, eulerFlowMagicNumber11);
      if (config.has("EulerFlowMagicNumber2")) 
        this.eulerFlowMagicNumber2 = config.getFloatArray("EulerFlowMagicNumber2", ",", true);
      else                         
        this.eulerFlowMagicNumber2 = new float[] {0.6f};
      // Without its own key the autorotation array is a clone of EulerFlowMagicNumber2,
      // independent of it.
      if (config.has("EulerFlowMagicNumber2Autorotation")) 
        this.eulerFlowMagicNumber2Autorotation = config.getFloatArray("EulerFlowMagicNumber2Autorotation", ",", true);
      else
        this.eulerFlowMagicNumber2Autorotation = eulerFlowMagicNumber2.clone();
      this.eulerFlowMagicNumber3 = config.getFloat("EulerFlowMagicNumber3", false, 1.0f);
      this.eulerFlowMagicNumber4 = config.getFloat("EulerFlowMagicNumber4", false, 1f);
      this.eulerFlowMagicNumber4Autorotation = config.getFloat("EulerFlowMagicNumber4Autorotation", false, eulerFlowMagicNumber4);
      this.eulerFlowMagicNumber5 = config.getFloat("EulerFlowMagicNumber5", false, 1f);
      this.eulerFlowMagicNumber5Autorotation = config.getFloat("EulerFlowMagicNumber5Autorotation", false, eulerFlowMagicNumber5);
      // Diffusion is held non-negative; intensity is capped at 1 and a negative value becomes 0.1
      // rather than 0. Example: -0.3 gives 0.1, 1.5 gives 1.
      this.vortexDiffusion=config.getFloat("FactorVortexDiffusion", false, 0.2f);
        if (vortexDiffusion<0)vortexDiffusion=0;
      this.vortexIntensity=config.getFloat("FactorVortexIntensity", false, 0.1f);
        if (vortexIntensity>1)vortexIntensity=1f;
        if (vortexIntensity<0)vortexIntensity=0.1f;
      this.factorRollNickCouplingForewardFlight = config.getFloat("FactorRollNickCouplingForewardFlight", false, 0.f);    
      // Held at no less than 0.01.
      this.rotorHeadInstabilityTimeConstant = config.getFloat("RotorHeadInstabilityTimeConstant",false, 2f);
      if (rotorHeadInstabilityTimeConstant < 0.01f) 
        rotorHeadInstabilityTimeConstant = 0.01f;
      this.rotorHeadInstabilityAmplitude = config.getFloat("RotorHeadInstabilityAmplitude",false, 0.0f);    
      // Multiplied by π/30: the default 600 gives about 62.8.
      this.rotorHeadInstabilityOmega = config.getFloat("RotorHeadInstabilityRPM", false, 600f) * (float) Math.PI / 30f;
      // Degrees to radians, default 0.
      this.rotorPhaseShiftRadians = config.getFloat("RotorPhaseShiftDegrees", false, 0.0f) * ((float) Math.PI / 180f);
      this.multiplicatorStallLift = config.getFloat("MultiplicatorStallLift", false, 1f);
      // Each of the five checks below can clear the flag; the flybar values are still read with
      // their defaults either way.
      hillerMode = true; // cleared when any flybar parameter is missing
      if (!config.has("PaddlePitchFactor")) {
        hillerMode = false;
      }
      this.paddlePitchFactor = config.getFloat("PaddlePitchFactor", false, 0.0f);
      if (!config.has("MassPaddle")) {
        hillerMode = false;
      }
      this.massPaddle = config.getFloat("MassPaddle", false, 0.01f);
      if (!config.has("MassFlybar")) {
        hillerMode = false;
      }
      this.massFlybar = config.getFloat("MassFlybar", false, 0.01f);
      if (!config.has("LengthFlybar")) {
        hillerMode = false;
      }
      this.lengthFlybar = config.getFloat("LengthFlybar", false, 0.1f);
      if (!config.has("AreaPaddle")) {
        hillerMode = false;
      }
      this.areaPaddle = config.getFloat("AreaPaddle", false, 0.00001f);
      // Hiller angle limits are read only in Hiller mode; both arrays need two entries and are
      // converted from degrees.
      if (hillerMode) {        
        this.hillerRollAngleMinMax = config.getFloatArray("HillerRollAngleMinMax", ",",true);
        hillerRollAngleMinMax[0] *= (float) Math.PI / 180f; //from degrees to radians
        hillerRollAngleMinMax[1] *= (float) Math.PI / 180f;

        this.hillerNickAngleMinMax = config.getFloatArray("HillerNickAngleMinMax", ",",true);
        hillerNickAngleMinMax[0] *= (float) Math.PI / 180f;
        hillerNickAngleMinMax[1] *= (float) Math.PI / 180f;
      } //hiller mode      

      //Tail dynamic machine parameters
      tailNumberOfBlades = config.getInt("TailNumberOfBlades", true, 0);
      tailMaxRadiusBlade = config.getFloat("TailMaxRadiusBlade", true, 0.0f);
      tailMinRadiusBlade = config.getFloat("TailMinRadiusBlade", true, 0.0f);
      tailChordLengthBlade = config.getFloat("TailChordLengthBlade", true, 0.0f);
      newTailRotor = config.getBoolean("NewTailRotor", false, false);
      tailXyzPosition = config.getFloatArray("TailXyzPosition", ",",true);
      tailXyzDirection = config.getFloatArray("TailXyzDirection", ",",true);
      tailFrequencyRatio = config.getFloat("TailFrequencyRatio", true, 0.0f);
      multiplicatorTailRotorLift = config.getFloat("MultiplicatorTailRotorLift", true, 0.0f);
      multiplicatorTailAirResistanceM = config.getFloat("MultiplicatorTailAirResistanceM", false, 0f);
      multiplicatorTailAirResistanceN= config.getFloat("MultiplicatorTailAirResistanceN", false, 0f);
      multiplicatorSideShiftByTailRotor = config.getFloat("MultiplicatorSideShiftByTailRotor", false, 1.0f);
      // Divided by 3.6, turning km/h into m/s: the default 100 becomes about 27.8.
      characteristicSpeedSideShiftTailRotor = config.getFloat("CharacteristicSpeedSideShiftTailRotorKmh", false, 100.0f) / 3.6f;

      tailRotorFlightAirResistanceM = config.getFloat("TailRotorFlightAirResistanceM", false, 0f);
      tailRotorFlightAirResistanceN = config.getFloat("TailRotorFlightAirResistanceN", false, 0f);
      // The autorotation tail torque multiplier defaults to the normal one read just before.
      this.multiplicatorTailRotorTorque = config.getFloat("MultiplicatorTailRotorTorque", false, 1.0f);
      this.multiplicatorTailRotorTorqueAutorotation = config.getFloat("MultiplicatorTailRotorTorqueAutorotation", false, 
         multiplicatorTailRotorTorque);
      
      //Tail blade angles
      tailPitchAngleMinMax = config.getFloatArray("TailPitchAngleMinMax", ",",true);
      tailPitchAngleMinMax[0] *= (float) Math.PI / 180f;        //from degrees to radians
      tailPitchAngleMinMax[1] *= (float) Math.PI / 180f;

      //Tail gyro parameters
      yawRateMax = config.getFloat("YawRateMax",true, 0.0f);
      // GyroGain and GyroHeadingHoldGain are read again in the sensor section further down, and
      // those later Vectors are the ones kept.
      gyroGain = config.getVector("GyroGain");
      gyroHeadingHoldGain = config.getVector("GyroHeadingHoldGain");
      gyroSensorQuality = config.getFloat("GyroSensorQuality",true, 0.0f);
      // Multiplied by π/180: the default 600 becomes about 10.47.
      tailServoSpeed = config.getFloat("TailServoSpeed", false, 600.0f);
      tailServoSpeed *= (float) Math.PI / 180f;
      
      {
         // yaw expo and dual rate
         yawExpo = readIntTripletWithDefault(config, "YawExpo", 0);
         yawDualRate = readIntTripletWithDefault(config, "YawDualRate", 100);
         yawDeadBand = readIntTripletWithDefault(config, "YawDeadBand", 0);
      }

      //tail pitch adaption table: pairs of rotor RPM and thrust factor
      {
        // Without TailPitchAdaption, six pairs are generated: fractions 0, 0.2, 0.4, 0.6, 0.8 and
        // 1.0 of averageMaxRotorSpeed written as RPM, each paired with the fraction raised to
        // TailThrustReduction. With the default exponent 1 the factor equals the fraction; this
        // relies on averageMaxRotorSpeed being computed earlier.
        if (!config.has("TailPitchAdaption")) {
          float thrustReduction = config.getFloat("TailThrustReduction", false, 1f);
          tailPitchAdaptionTable = new float[12];
          for (int i = 0; i < 6; i++) {
            float fraction = (float) i / 6 * 1.2f; //test up to 120%
            // (i << 1) is 2i, so the even slot gets the speed and the next odd slot its factor.
            tailPitchAdaptionTable[(i << 1) + 0] = fraction * averageMaxRotorSpeed * 60f / (float) (2 * Math.PI);
            tailPitchAdaptionTable[(i << 1) + 1] = FastMath.pow(fraction, thrustReduction);
          }
        } else
          tailPitchAdaptionTable = config.getFloatArray("TailPitchAdaption", ",",true);
      }

      this.engineFrequencyRatio = config.getFloat("EngineFrequencyRatio", true, 0.0f);
      if (config.has("OmegaTorqueData"))
        this.omegaTorqueData = config.getFloatArray("OmegaTorqueData", ",", true);

      {
        boolean electric = false;
        // A non-empty ElectricGovernerEngine section enables the electric governor; an empty one
        // leaves every electric field unassigned.
        AircraftBuilder engineNode = config.getSection("ElectricGovernerEngine");
        HashMap values = engineNode.values;
        if (values.size() > 0) {
          this.motorTimeConstant = AircraftBuilder.getFloatOrDefault(values, "MotorTimeConstant", 0.3f);
          // With MotorMaxRPM the voltage is fixed at 42 and the speed constant derived from it:
          // 40000 RPM gives about 4188.8 rad/s, divided by 42 about 99.7 per volt, with a current
          // limit of 400.
          if (values.containsKey("MotorMaxRPM"))
          {
            float nu0 = AircraftBuilder.getFloatOrDefault(values, "MotorMaxRPM", 40000f) * 2f * (float) Math.PI / 60f; //40000 RPM
            //derive the speed constant from the maximal RPM at a fixed voltage of 42 V
            this.electricGovernorU  = 42f;
            this.electricGovernorSpeedConstant  = nu0 / electricGovernorU;
            this.electricGovernorImax = 400f;
          }
          else 
          {
            // Otherwise KV is scaled by 2π/60 into the same per-volt unit: the default 560 gives
            // about 58.6, with U 42 and Imax 200 as defaults.
            this.electricGovernorU = AircraftBuilder.getFloatOrDefault(values, "U", 42f);
            this.electricGovernorSpeedConstant = AircraftBuilder.getFloatOrDefault(values, "KV", 560f) * 2f * (float) Math.PI / 60f;
            this.electricGovernorImax = AircraftBuilder.getFloatOrDefault(values, "Imax", 200f);
          }
          this.controlTimeConstant = AircraftBuilder.loadFloats(values, "ControlTimeConstant", "1");
          this.detectionTimeConstant = AircraftBuilder.loadFloats(values, "DetectionTimeConstant", "0.2");
          this.softStartFactor = AircraftBuilder.getFloatOrDefault(values, "SoftStartFactor", 1f);
          // The ground soft start factor defaults to the soft start factor read just before.
          this.softStartFactorGround = AircraftBuilder.getFloatOrDefault(values, "SoftStartFactorGround", this.softStartFactor);
          electric = true;
        }
        this.hasElectricGovernor = electric;
      }
      // Nitro sections are examined only without an electric governor; flags not reached keep
      // their initial false.
      if (!this.hasElectricGovernor) {
        boolean nitro = false;
        AircraftBuilder engineNode = config.getSection("NitroGovernerEngine");
        HashMap values = engineNode.values;
        if (values.size() > 0) {
          // The power-based nitro governor requires MotorMaxPower in the section; its other keys
          // fall back to defaults.
          if (values.containsKey("MotorMaxPower")) {
            this.nitroMotorTimeConstant = AircraftBuilder.loadFloats(values, "MotorTimeConstant", "0.3");
            this.nitroMotorMaxOmega = AircraftBuilder.getFloatOrDefault(values, "MotorMaxRPM", 40000f) * 2f * (float) Math.PI / 60f; //40000 RPM
            this.nitroMotorMaxPower = AircraftBuilder.getFloatOrDefault(values, "MotorMaxPower", 3000f);
            this.nitroP3 = AircraftBuilder.getFloatOrDefault(values, "P3", 1f);
            this.nitroPValue = AircraftBuilder.loadFloats(values, "PValue", "1");
            this.nitroWindUpFriction = AircraftBuilder.loadFloats(values, "WindUpFriction", "1.2");
            this.nitroITime = AircraftBuilder.loadFloats(values, "ITime", "1");
            this.softStartFactor = AircraftBuilder.getFloatOrDefault(values, "SoftStartFactor", 1f);
            this.softStartFactorGround = AircraftBuilder.getFloatOrDefault(values, "SoftStartFactorGround", this.softStartFactor);
            nitro = true;
          }
        }
        this.hasNitroGovernor = nitro;
        // Without MotorMaxPower the same section is examined for OmegaTorque, which selects the
        // omega-torque variant; both variants fill the shared nitroMotorTimeConstant, nitroPValue,
        // nitroWindUpFriction, nitroITime and soft start fields.
        if (!this.hasNitroGovernor)  {
          boolean nitroOmegaTorque = false;
          engineNode = config.getSection("NitroGovernerEngine");
          values = engineNode.values;
          if (values.size() > 0) {
            if (values.containsKey("OmegaTorque")) {
              this.nitroMotorTimeConstant = AircraftBuilder.loadFloats(values, "MotorTimeConstant", "0.3");
              this.nitroOmegaTorque = AircraftBuilder.loadFloats(values, "OmegaTorque", "1");
              this.nitroPValue = AircraftBuilder.loadFloats(values, "PValue", "1");
              this.nitroWindUpFriction = AircraftBuilder.loadFloats(values, "WindUpFriction", "1.2");
              this.nitroITime = AircraftBuilder.loadFloats(values, "ITime", "1");
              this.softStartFactor = AircraftBuilder.getFloatOrDefault(values, "SoftStartFactor", 1f);
              this.softStartFactorGround = AircraftBuilder.getFloatOrDefault(values, "SoftStartFactorGround", this.softStartFactor);
              nitroOmegaTorque = true;
            }
          }
          this.hasNitroOmegaGovernor = nitroOmegaTorque;
        }
      }
      {
        boolean addit = false;
        AircraftBuilder engineNode = config.getSection("AdditionalTorque");
        HashMap values = engineNode.values;
        // Any non-empty AdditionalTorque section sets the flag and all ten arrays, each loaded
        // with the default string "0" for absent keys.
        if (values.size() > 0) {
          this.pitchAngleAdditionalTorque = AircraftBuilder.loadFloats(values, "PitchAngle", "0");
          this.pitchAngleAutorotationAdditionalTorque = AircraftBuilder.loadFloats(values, "PitchAngleAutorotation", "0");
          this.cyclicAngleAdditionalTorque = AircraftBuilder.loadFloats(values, "CyclicAngle", "0");
          this.cyclicAngleAutorotationAdditionalTorque = AircraftBuilder.loadFloats(values, "CyclicAngleAutorotation", "0");
          this.pitchSpeedAdditionalTorque = AircraftBuilder.loadFloats(values, "PitchSpeed", "0");
          this.pitchSpeedAutorotationAdditionalTorque = AircraftBuilder.loadFloats(values, "PitchSpeedAutorotation", "0");
          this.cyclicSpeedAdditionalTorque = AircraftBuilder.loadFloats(values, "CyclicSpeed", "0");
          this.cyclicSpeedAutorotationAdditionalTorque = AircraftBuilder.loadFloats(values, "CyclicSpeedAutorotation", "0");          
          this.tailPitchAngleAdditionalTorque = AircraftBuilder.loadFloats(values, "TailPitchAngle", "0");
          this.tailPitchAngleAutorotationAdditionalTorque = AircraftBuilder.loadFloats(values, "TailPitchAngleAutorotation", "0");          
          addit = true;
        }
        this.hasAdditionalTorque = addit;
      }

      // Autorotation gear friction defaults to 99 % of the normal coefficient, so it must be read
      // second.
      this.gearFrictionCoefficient = config.getFloat("GearFrictionCoefficientNormal",true, 0f);
      this.gearFrictionCoefficientAutorotation = 
        config.getFloat("GearFrictionCoefficientAutorotation",false, 0.99f*gearFrictionCoefficient);

      // Servo speed and clearance are converted from degrees like the angle limits; the default
      // speed 1000 gives about 17.45.
      this.servoMaxSpeed = config.getFloat("ServoMaxSpeed", false, 1000.0f);
      this.servoMaxSpeed *= (float) Math.PI / 180f;
      this.servoClearance = config.getFloat("ServoClearance", false, 0.0f);
      this.servoClearance *= (float) Math.PI / 180f; //from degrees to radians

      // The default of 141 % gives 1.41.
      this.swashPlateRingFraction = 0.01f * config.getFloat("SwashPlateRingPercentage", false, 141f);

      //contour of heli
      faces = config.getBladeElements("Faces", false);
      // When Faces yields null, the ConfigReader's default blade elements are used instead.
      if (faces == null) faces = config.getDefaultBladeElements();

      //air resistance with broken tail rotor
      airResistanceTailRotorBrokenMultiplier = config.getFloat("MultiplicatorAirResistanceTailRotorBroken", 1.0f);
      
      // The vertical tail is enabled only when area, normal and position are all present;
      // otherwise its three fields are left unassigned.
      if (config.has("VerticalTailArea") && config.has("VerticalTailNormal") && config.has("VerticalTailPosition")) {
        verticalTailArea = config.getRequiredFloat("VerticalTailArea");
        verticalTailNormal = config.getVector3f("VerticalTailNormal");
        verticalTailPosition = config.getVector3f("VerticalTailPosition");
        hasVerticalTail = true;
      } else
        hasVerticalTail = false;

      // Same all-or-nothing rule for the horizontal tail.
      if (config.has("HorizontalTailArea") && config.has("HorizontalTailNormal") && config.has("HorizontalTailPosition")) {
        horizontalTailArea = config.getRequiredFloat("HorizontalTailArea");
        horizontalTailNormal = config.getVector3f("HorizontalTailNormal");
        horizontalTailPosition = config.getVector3f("HorizontalTailPosition");
        hasHorizontalTail = true;
      } else
        hasHorizontalTail = false;

      //contact modelling coefficients
      this.contactStiffness = config.getRequiredFloat("ContactStiffness");
      this.contactViscosity = config.getRequiredFloat("ContactViscosity");
      this.contactViscosityTangential = config.getFloat("ContactViscosityTangential", contactViscosity);

      this.frictionCoefficientX = config.getFloat("FrictionCoefficientX", 0.3f);
      this.frictionCoefficientZ = config.getFloat("FrictionCoefficientZ", 1.0f);

      this.maximalContactVelocity = config.getFloat("MaximalContactVelocity", 5.0f);
      
      // BladeSound defaults to the Sound1 value read first, so Sound1 acts as a fallback key.
      this.bladeSound = config.getFloat("Sound1", 0f);
      this.bladeSound = config.getFloat("BladeSound", bladeSound);
      config.getFloat("BladeSoundExpo", 2f);
      config.getFloat("TailSound", 1f);
      config.getFloat("TailSoundExpo", 2f);

      if (config.has("PitchDynamic")) {
        this.pitchDynamic = config.getFloatArray("PitchDynamic", ",");
        // Accepts one value or any even count; an odd count of three or more is replaced by {0, 0,
        // 1000, 0} and a message is logged. An empty array has even length and is kept.
        if (pitchDynamic.length % 2 == 1 && pitchDynamic.length != 1) {
          this.pitchDynamic = new float[] {0f, 0f, 1000f, 0f};
          ConsoleLog.getInstance().append2("Odd number of PitchDynamic values");
        }
      } else this.pitchDynamic = new float[] {0f, 0f, 1000f, 0f};

      this.additionalPitchDynamic = new float[3];
      // Percent to fraction. The variants default to the base percent, recovered by multiplying
      // back by 100: a base of 20 gives 0.2 for all three entries when the variants are absent.
      this.additionalPitchDynamic[0] = config.getFloat("AdditionalPitchDynamic", 0f) * 0.01f;  
      this.additionalPitchDynamic[1] = config.getFloat("AdditionalPitchDynamic2", this.additionalPitchDynamic[0] * 100f) * 0.01f;
      this.additionalPitchDynamic[2] = config.getFloat("AdditionalPitchDynamicA", this.additionalPitchDynamic[0] * 100f) * 0.01f;

      // Fills the soundSources and soundListeners vectors that start empty.
      config.readPoints(soundSources, soundListeners);

      //sensor model coefficients
      config.getBoolean("StabiOnGround", false, false);
      // These reads replace the gyro gain Vectors assigned in the tail gyro section.
      this.gyroGain = config.getVector("GyroGain");
      this.gyroHeadingHoldGain = config.getVector("GyroHeadingHoldGain");

      this.stabiNickGain = config.getVector("StabiNickGain");
      this.stabiNickHeadingHoldGain = config.getVector("StabiNickHeadingHoldGain");
      this.stabiNickSensorQuality = config.getFloat("StabiNickSensorQuality", 0f);
      this.stabiNickRateMax = config.getFloat("StabiNickRateMax", 0f);
      // Scaled by 2π, as is the roll rate limit below.
      this.stabiNickRateMax *= 2f * (float) Math.PI;
      this.stabiNickFeedForwardFactors = new float[3];
      // Index 0 is the base factor; the "2" and "A" presets fall back to it.
      this.stabiNickFeedForwardFactors[0] = config.getFloat("StabiNickFeedForwardFactor", 0f);
      this.stabiNickFeedForwardFactors[1] = config.getFloat("StabiNickFeedForwardFactor2", stabiNickFeedForwardFactors[0]);
      this.stabiNickFeedForwardFactors[2] = config.getFloat("StabiNickFeedForwardFactorA", stabiNickFeedForwardFactors[0]);

      this.stabiRollGain = config.getVector("StabiRollGain");
      this.stabiRollHeadingHoldGain = config.getVector("StabiRollHeadingHoldGain");
      this.stabiRollSensorQuality = config.getFloat("StabiRollSensorQuality", 0f);
      this.stabiRollRateMax = config.getFloat("StabiRollRateMax", 0f);
      this.stabiRollRateMax *= 2f*(float)Math.PI;
      this.stabiRollFeedForwardFactors = new float[3];
      this.stabiRollFeedForwardFactors[0] = config.getFloat("StabiRollFeedForwardFactor", 0f);
      this.stabiRollFeedForwardFactors[1] = config.getFloat("StabiRollFeedForwardFactor2", stabiRollFeedForwardFactors[0]);
      this.stabiRollFeedForwardFactors[2] = config.getFloat("StabiRollFeedForwardFactorA", stabiRollFeedForwardFactors[0]);

      // Three presets with the same fallback to the base, stored as fractions: 50 becomes 0.5.
      float stabiTorqueCompensation = config.getFloat("StabiTorqueCompensation", 0f); 
      float stabiTorqueCompensation2 = config.getFloat("StabiTorqueCompensation2", stabiTorqueCompensation);
      float stabiTorqueCompensationA = config.getFloat("StabiTorqueCompensationA", stabiTorqueCompensation);
      this.stabiTorqueCompensations = new float[]{stabiTorqueCompensation*0.01f, 
          stabiTorqueCompensation2*0.01f, stabiTorqueCompensationA*0.01f}; 
      
      this.vStabiPitchFactor = config.getFloat("VStabiPitchFactor", 1f);
      this.vStabiExpoModeSwashplate = config.getInt("VStabiExpoModeSwashplate", 0);
      this.vStabiExpoModeYaw = config.getInt("VStabiExpoModeYaw", 0);
    
      // A new SmokeEmitterList is created on every load and reads its own keys from config.
      controlSettings = new SmokeEmitterList();
      controlSettings.load(config);
      
      cameraPosition = config.getFloatArray("CameraPosition", ",", false);
      if (cameraPosition.length != 3) cameraPosition = new float[] {maxRadiusBlade * 0.5f, 0f, 0f};
      // Degrees to radians, default 0.
      cameraAngle = (float) Math.PI / 180f * config.getFloat("CameraAngle", 0f);
      
      stabilizer = AircraftBuilder.createFlightModeConfig(config);
    }
  }

    
  /**
   * Reads a value and its "2" and "A" variants, each defaulting to 0.
   */
  private static int[] readIntTriplet(ConfigReader config, String name) {
    // Variants are independent of the base: NickTrimInt2 = 5 with no other keys gives {5, 0, 0}.
    int[] result = new int[3];
    result[0] = config.getInt(name, false, 0);
    result[1] = config.getInt(name + "2", false, 0);
    result[2] = config.getInt(name + "A", false, 0);
    return result;
  }

  /**
   * Reads a value and its "2" and "A" variants; the variants default to the base value.
   */
  private static int[] readIntTripletWithDefault(ConfigReader config, String name, int def) {
    // The base is read with def, then read again with that result as its default, which yields the
    // same value; the variants fall back to it. Example: NickExpo = 30 alone gives {30, 30, 30},
    // and adding NickExpoA = 10 gives {30, 30, 10}.
    int val = config.getInt(name, false, def);
    int[] result = new int[3];
    result[0] = config.getInt(name, false, val);
    result[1] = config.getInt(name + "2", false, val);
    result[2] = config.getInt(name + "A", false, val);
    return result;
  }

  /**
   * Returns the configured curve when it has exactly five values; any other length prints a
   * message and yields five zeros, so callers can always copy indices 0 to 4.
   */
  private static int[] readIntCurve(ConfigReader config, String name) {
    int[] result = config.getIntArray(name, ",", true);
    if (result.length != 5) {
      System.out.println("Problems while reading tag " + name + ". Expecting 5 values");
      result = new int[5];
    }
    return result;
  }

}
