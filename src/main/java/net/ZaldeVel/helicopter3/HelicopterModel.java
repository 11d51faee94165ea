/*
 * Reads a helicopter's mass, inertia, rotor, control-curve, gyro and stabilizer, tail, contact and
 * camera parameters from a ConfigReader into the fields of HelicopterModel. load reads the keys
 * one after another. It fills optional keys with defaults and converts degree and rpm inputs to
 * radians and rad/s. Three static helpers read per-slot triples and five-point curves. Pitch and
 * throttle curves are each built as three rows of five points, and the throttle rows then set
 * rotorMaxOmega, which in turn supplies the default for stallOmega, so that part of load depends
 * on its order.
 */
package net.ZaldeVel.helicopter3;

import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.rotor.BladeElement;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.TireModel;

import org.openmali.vecmath2.Vector3f;

final public class HelicopterModel
{
  /**
   * Both lists start empty and are filled by cfg.readPoints near the end of load.
   */
  protected Vector bodyContacts = new Vector();
  protected Vector groundContacts = new Vector();  
  /**
   * Shared fallbacks used when GroundEffectIntensity or GroundEffectExponent is absent from the
   * config.
   */
  static private float defaultGroundEffectIntensity = 1f;
  static private float defaultGroundEffectExponent = 1f;
  
  protected float airDensity;
  protected float mass;
  protected Vector3f rotorHeadPosition;
  protected Vector3f rotorHeadPosition2;
  protected Vector3f rotorHeadPosition3;
  protected float inertiaXx;
  protected float inertiaYy;
  protected float inertiaZz;
  protected float inertiaXy;
  protected BladeElement[] faces;
  protected float mainRotorPosition[];
  protected float main2RotorPosition[];
  protected float main3RotorPosition[];
  protected float tailRotorBrokenAirResistanceFactor;
  protected float mainRotorCrashSizeFactor;
  
  protected int bladeCount;
  protected float bladeChordLength;
  protected float bladeMaxRadius;
  protected float bladeMinRadius;
  protected float bladeMass;
  /**
   * Element 0 holds the minimum pitch and element 1 the maximum; load converts both to radians in
   * place, so the config array needs at least two entries.
   */
  protected float pitchAngleMinMax[];
  /**
   * In rad/s: the mean of the minimum and maximum rotor speeds after load raises them to the
   * highest points of throttle rows 0 and 1.
   */
  protected float rotorMaxOmega;
  protected float nominalRotorOmega;
  protected float engineFrequencyRatio;
  protected float mainRotorInertiaMultiplier;
  protected float airResistanceMultiplierM;
  protected float airResistanceMultiplierN;
  protected float rotorTorqueMultiplier;
  protected float gearFrictionCoefficient;
  protected float rotorLiftMultiplier;
  protected float rotorLiftAutorotationMultiplier;
  protected float additionalLinearAirResistance;
  protected float additionalLinearPitchAirResistance;
  protected float factorAirResistanceDuringStall;
  protected float stallAngle;
  protected float stallOmega;
  protected float stallAngleAutorotation;
  protected float tipLossFactor;
  protected float verticalClimbFactor;
  protected float multiplicatorStallLift;
  
  /**
   * Each holds three rows of five points: row 0 comes from the base key, row 1 from key+"2" and
   * row 2 from key+"A". For throttle, a point t stands for rotor speed
   * 0.005*(t+100)*nominalRotorOmega, so -100 gives 0 and 100 gives nominalRotorOmega.
   */
  protected int pitchCurves[][];
  protected int throttleCurves[][];
  /**
   * Each array has three slots, in the same base / "2" / "A" order as the curve rows.
   */
  protected int nickExpo[],rollExpo[],yawExpo[];
  protected int nickDualRate[],rollDualRate[],yawDualRate[];
  protected int nickDeadBand[],rollDeadBand[],yawDeadBand[];
  protected int pitchTrim[],nickTrim[],rollTrim[],yawTrim[];
  
  protected float maxYawRate;
  protected Vector gyroGains;
  protected Vector gyroHeadingHoldGains;
  protected float gyroSensorQuality;
  protected Vector stabiNickGains;
  protected Vector stabiNickHeadingHoldGains;
  protected float stabiNickSensorQuality;
  protected float stabiNickRateMax;
  /**
   * Three slots: slots 1 and 2 default to slot 0 when their own keys are missing.
   */
  protected float stabiNickFeedForward[];

  protected Vector stabiRollGains;
  protected Vector stabiRollHeadingHoldGains;
  protected float stabiRollSensorQuality;
  protected float stabiRollRateMax;
  protected float stabiRollFeedForward[];

  protected float timeFactor;
  protected float omegaTorqueData[];
  protected float maxDiffRotorPercentage;
  
  protected float maxTailRotorAngle;
  protected float meanTailRotorAngle;

  protected float accGainAngle;
  protected float accGainOmega;
  protected float accMaxAngle;

  float verticalTailArea;
  Vector3f verticalTailNormal;
  Vector3f verticalTailPosition;

  float horizontalTailArea;
  Vector3f horizontalTailNormal;
  Vector3f horizontalTailPosition;
  
  protected float contactStiffness;
  protected float contactViscosity;
  protected float contactViscosityTangential;
  protected float frictionCoefficientX;
  protected float frictionCoefficientZ;
  protected float maximalContactVelocity;
  
  protected float groundEffectExponent;
  protected float groundEffectIntensity;
  
  protected float eulerFlowMagicNumber11;
  protected float eulerFlowMagicNumber1;
  protected float eulerFlowMagicNumber2[];
  protected float eulerFlowMagicNumber2Autorotation[];
  protected float eulerFlowMagicNumber3;
  protected float eulerFlowMagicNumber4;
  protected float factorVortexDiffusion;
  protected float factorVortexIntensity;
  
  protected int vStabiExpoModeYaw;
  protected int vStabiExpoModeSwashplate;

  public SmokeEmitterList stabilizer;
  public float cameraPosition[];
  public float cameraAngle;

  /**
   * Reads every parameter once from cfg, in a fixed order, because several defaults depend on
   * values read earlier. Examples are stallAngleAutorotation, eulerFlowMagicNumber11,
   * contactViscosityTangential, the feed-forward slots and the throttle-derived stallOmega.
   */
  final void load(ConfigReader cfg)
  {
    mainRotorPosition = cfg.getFloatArray("MainrotorPosition",",",true);
    main2RotorPosition = cfg.getFloatArray("Main2rotorPosition",",",true);
    main3RotorPosition = cfg.getFloatArray("Main3rotorPosition",",",true);
    // Converts a percentage to a fraction; the default of 100 gives 1.
    mainRotorCrashSizeFactor = cfg.getFloat("MainrotorCrashSizePercentage",false,100f)*0.01f;
    timeFactor = cfg.getFloat("TimeFactor",false,1f);

    airDensity = cfg.getFloat("RhoAir",false,1.209f);

    mass = cfg.getFloat("Mass",true,0f);
    inertiaXx = cfg.getFloat("Ixx",true,0f);
    inertiaYy = cfg.getFloat("Iyy",true,0f);
    inertiaZz = cfg.getFloat("Izz",true,0f);
    inertiaXy = cfg.getFloat("Ixy",true,0f);
    // The second and third rotor head positions, read a few lines below, do not take part in any
    // calculation here.
    rotorHeadPosition = cfg.getVector3f("RotorHeadPosition");
    
    bladeCount = cfg.getInt("NumberOfBlades",true,0);
    bladeMaxRadius = cfg.getFloat("MaxRadiusBlade",true,0f);
    bladeMinRadius = cfg.getFloat("MinRadiusBlade",true,0f);
    bladeChordLength = cfg.getFloat("ChordLengthBlade",true,0f);
    bladeMass = cfg.getFloat("MassBlade",true,0f);
    
    rotorHeadPosition2 = cfg.getVector3f("RotorHeadPosition2");  
    rotorHeadPosition3 = cfg.getVector3f("RotorHeadPosition3");
    
    mainRotorInertiaMultiplier = cfg.getFloat("MultiplicatorMainRotorInertia",false,1f);
    
    // The config gives degrees; multiplying by PI/180 converts them in place, so 10 becomes about
    // 0.1745 rad.
    pitchAngleMinMax = cfg.getFloatArray("PitchAngleMinMax",",",true);
    //convert to radians
    pitchAngleMinMax[0]*=Math.PI/180;
    pitchAngleMinMax[1]*=Math.PI/180;
    
    nickExpo = loadTripleWithDefault(cfg,"NickExpo",0);
    nickDualRate = loadTripleWithDefault(cfg,"NickDualRate",100);
    nickDeadBand = loadTripleWithDefault(cfg,"NickDeadBand",0);
    rollExpo = loadTripleWithDefault(cfg,"RollExpo",0);
    rollDualRate = loadTripleWithDefault(cfg,"RollDualRate",100);
    rollDeadBand = loadTripleWithDefault(cfg,"RollDeadBand",0);
    
    final float pitchMin = pitchAngleMinMax[0];
    final float pitchMax = pitchAngleMinMax[1];

    // pitchCfg is only an alias of cfg, and all three pitch rows go into pitchTmp before
    // pitchCurves is assigned.
    int pitchTmp[][] = new int[3][5];
    final ConfigReader pitchCfg = cfg;
    //Pitch
    if (pitchCfg.hasKey("PitchCurve"))
    {
      int tmp[] = loadCurve(pitchCfg,"PitchCurve");
      for(int i=0;i<5;i++) pitchTmp[0][i] = tmp[i];
    } else
    {
      int pitchDualRate = pitchCfg.getInt("PitchDualRate",false,100);
      int pitchExpo = pitchCfg.getInt("PitchExpo",false,0); 
      // A quarter of the pitch range, used as the step between the five points in the non-reverse
      // branch.
      final float angleDelta = 0.25f*(pitchMax-pitchMin);
 
      //reverse pitch?
      if (pitchMin < 0)
      {
        //yes
        for(int i=2;i<5;i++)
        {
          // Reverse pitch: points 2..4 get input values 0, 0.5 and 1.0, and points 1 and 0 get 0.5
          // and 1.0 times pitchMin/pitchMax. For example, -10° and 10° give -0.5 and -1.0. Each
          // value goes through TireModel.tireScaledResponse, and the result is scaled by 100 and
          // truncated to an int.
          float steuerwert = 
            0.5f*(pitchMax/pitchMax)*(i-2);
          pitchTmp[0][i] = (int)(100*
              TireModel.tireScaledResponse(steuerwert,pitchDualRate,pitchExpo,0));
        }
        for(int i=1;i<3;i++)
        {
          float steuerwert =
            0.5f*(pitchMin/pitchMax)*i;
          pitchTmp[0][2-i] = (int)(100*
              TireModel.tireScaledResponse(steuerwert,pitchDualRate,pitchExpo,0));
        }
      } else //- no reverse pitch
      {
        for(int i=0;i<5;i++)
        {
          // Five evenly spaced angles from pitchMin to pitchMax, expressed as a fraction of
          // pitchMax. For example, 2° and 10° give 0.2, 0.4, 0.6, 0.8 and 1.0; the radian scale
          // cancels out.
          float steuerwert = 
            (pitchMin + angleDelta*i )/pitchMax;

          pitchTmp[0][i] = (int)(100*
            TireModel.tireScaledResponse(steuerwert,pitchDualRate,pitchExpo,0));
        }
      }
    }
    
    // When no separate curve is given, rows 1 and 2 copy row 0 element by element.
    if (pitchCfg.hasKey("PitchCurve2"))
    {
      int tmp[] = loadCurve(pitchCfg,"PitchCurve2");
      for(int i=0;i<5;i++) pitchTmp[1][i] = tmp[i];    
    } else
    {
      for(int i=0;i<5;i++) pitchTmp[1][i] = pitchTmp[0][i];    
    }
    
    if (pitchCfg.hasKey("PitchCurveA"))
    {
      int tmp[] = loadCurve(pitchCfg,"PitchCurveA");
      for(int i=0;i<5;i++) pitchTmp[2][i] = tmp[i];    
    } else
    {
      for(int i=0;i<5;i++) pitchTmp[2][i] = pitchTmp[0][i];    
    }    
    pitchCurves = pitchTmp;

    float minOmega = 0,maxOmega = 0;
    
    // With RotorRevPerMin100, the value is taken directly as nominal rpm, and minOmega and
    // maxOmega stay 0, so the default throttle rows 30 and 70 are used unchanged.
    if (cfg.hasKey("RotorRevPerMin100"))
    {
      nominalRotorOmega = cfg.getFloat("RotorRevPerMin100",true,0f);
      // rpm to rad/s: 1800 rpm gives 1800*PI/30, about 188.5 rad/s.
      nominalRotorOmega*=Math.PI/30f;
    } else
    {
      float tmp[] = cfg.getFloatArray("RotorRevPerMin",",",true);
      // An empty RotorRevPerMin prints an error and falls back to 1800 rpm instead of failing.
      if (tmp.length <= 0)
      {
        System.err.println("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
        tmp = new float[] { 1800 };
      }
      minOmega = (float)(Math.PI/30f*(tmp[0]));
      // When only one value is given, the maximum equals the minimum.
      maxOmega = (float)(Math.PI/30f*((tmp.length > 1) ? tmp[1] : tmp[0]));
      // The maximum speed is placed at 85% of nominal: 2000 rpm gives maxOmega of about 209.4
      // rad/s and nominalRotorOmega of about 246.4 rad/s.
      nominalRotorOmega = maxOmega/0.85f;
    }
      
    int throttleTmp[][] = new int[3][5];
    
    if (cfg.hasKey("ThrottleCurve"))
    {
      final int tmp[] = loadCurve(cfg,"ThrottleCurve");
      for(int i=0;i<5;i++) throttleTmp[0][i] = tmp[i];    
    } else
    {
      int val = 30;
      if (minOmega > 0)
      {
        // Inverts the throttle-to-speed mapping. For example, 1000 and 2000 rpm give a ratio of
        // 0.425; doubled that is 0.85, so val = round(100*(0.85-1)) = -15.
        final float tmp = minOmega*2f/nominalRotorOmega;
        val = Math.round(100*(-1f+tmp)); 
      }
      for(int i=0;i<5;i++) throttleTmp[0][i] = val;
    } 

    if (cfg.hasKey("ThrottleCurve2"))
    {
      final int tmp[] = loadCurve(cfg,"ThrottleCurve2");
      for(int i=0;i<5;i++) throttleTmp[1][i] = tmp[i];    
    } else
    {
      int val = 70;
      if (maxOmega > 0)
      {
        // The same inversion for the maximum: maxOmega/nominalRotorOmega is always 0.85 here, so
        // this yields 70, matching the fixed default.
        final float tmp = maxOmega*2f/nominalRotorOmega;
        val = Math.round(100*(-1f+tmp)); 
      }
      for(int i=0;i<5;i++) throttleTmp[1][i] = val;
    } 

    if (cfg.hasKey("ThrottleCurveA"))
    {
      final int tmp[] = loadCurve(cfg,"ThrottleCurveA");
      for(int i=0;i<5;i++) throttleTmp[2][i] = tmp[i];    
    } else
    {
      // When ThrottleCurveA is missing, every point is -100, which maps to zero rotor speed.
      for(int i=0;i<5;i++) throttleTmp[2][i] = -100;
    }
    
    //ggf. Max-Omega anpassen
    for(int i=0;i<5;i++)
    {
      // Raises minOmega and maxOmega to the highest speed implied by any point of rows 0 and 1. A
      // point of 70 gives 0.85*nominalRotorOmega, and 100 gives nominalRotorOmega.
      if (0.005*(throttleTmp[0][i]+100)*nominalRotorOmega > minOmega)
        minOmega = 0.005f*(throttleTmp[0][i]+100)*nominalRotorOmega;
      if (0.005*(throttleTmp[1][i]+100)*nominalRotorOmega > maxOmega)
        maxOmega = 0.005f*(throttleTmp[1][i]+100)*nominalRotorOmega;
    }
    // With the defaults 30 and 70 this gives 0.5*(0.65+0.85)*nominalRotorOmega =
    // 0.75*nominalRotorOmega.
    rotorMaxOmega = 0.5f*(maxOmega+minOmega);
    throttleCurves = throttleTmp;
        
    // Unlike loadTripleWithDefault, each trim slot defaults to 0 on its own, so slot 1 and slot 2
    // do not inherit the base value.
    pitchTrim = loadTriple(cfg,"PitchTrimInt2");
    nickTrim = loadTriple(cfg,"NickTrimInt2");
    rollTrim = loadTriple(cfg,"RollTrimInt2");
    yawTrim = loadTriple(cfg,"YawTrimInt2");
    rotorLiftMultiplier = cfg.getFloat("MultiplicatorRotorLift",true,0f);
    rotorLiftAutorotationMultiplier = cfg.getFloat("MultiplicatorRotorLiftAutorotation",true,0f);
    airResistanceMultiplierM = cfg.getFloat("MultiplicatorAirResistanceM",true,0f);
    airResistanceMultiplierN = cfg.getFloat("MultiplicatorAirResistanceN",true,0f);
    stallAngle = cfg.getFloat("StallAngle",false,0f);
    // The default is stallAngle while it is still in degrees, so both are converted together just
    // below.
    stallAngleAutorotation = cfg.getFloat("StallAngleAutorotation",false,stallAngle);
    // Converted only when positive; the default of 0 stays 0.
    if (stallAngle > 0) stallAngle*=Math.PI/180f;
    if (stallAngleAutorotation > 0) stallAngleAutorotation*=Math.PI/180f;

    // The default is rotorMaxOmega converted back to rpm, so StallRevPerMin can be given in rpm;
    // the next lines convert the result to rad/s again.
    stallOmega = rotorMaxOmega*30/(float)Math.PI;
    stallOmega = cfg.getFloat("StallRevPerMin",false,stallOmega);
    stallOmega*=Math.PI/30f;

    cfg.getFloat("MultiplicatorNickRollPower",true,0f);
    additionalLinearAirResistance = cfg.getFloat("AdditionalLinearAirResistance",false,0f);
    additionalLinearPitchAirResistance = cfg.getFloat("AdditionalLinearPitchAirResistance",false,0f);
    factorAirResistanceDuringStall = cfg.getFloat("FactorAirResistanceDuringStall",false,1f);
    groundEffectExponent = cfg.getFloat("GroundEffectExponent",false,defaultGroundEffectExponent);
    groundEffectIntensity = cfg.getFloat("GroundEffectIntensity",false,defaultGroundEffectIntensity);
    tipLossFactor = cfg.getFloat("TipLossFactor",false,1f);
    verticalClimbFactor = cfg.getFloat("VerticalClimbFactor",false,1f);
    rotorTorqueMultiplier = cfg.getFloat("MultiplicatorRotorTorque",true,0f);
    eulerFlowMagicNumber1 = cfg.getFloat("EulerFlowMagicNumber1",true,0f);
    eulerFlowMagicNumber11 = cfg.getFloat("EulerFlowMagicNumber11",false,
                                   eulerFlowMagicNumber1);
    
    if (cfg.hasKey("EulerFlowMagicNumber2"))
    {
      eulerFlowMagicNumber2 = cfg.getFloatArray("EulerFlowMagicNumber2",",",true);
    } else
    {
      eulerFlowMagicNumber2 = new float[] { 0.6f };
    }
    if (cfg.hasKey("EulerFlowMagicNumber2Autorotation"))
    {
      eulerFlowMagicNumber2Autorotation = cfg.getFloatArray("EulerFlowMagicNumber2Autorotation",",",true);
    } else
    {
      // clone gives the autorotation values their own array, so a later change to one array does
      // not affect the other.
      eulerFlowMagicNumber2Autorotation = eulerFlowMagicNumber2.clone();
    }

    
    eulerFlowMagicNumber3 = cfg.getFloat("EulerFlowMagicNumber3",false,1f);
    eulerFlowMagicNumber4 = cfg.getFloat("EulerFlowMagicNumber4",false,1f);
    factorVortexDiffusion = cfg.getFloat("FactorVortexDiffusion",false,0.3f);
    // A negative diffusion factor is clamped to 0.
    if (factorVortexDiffusion < 0) factorVortexDiffusion = 0;
    factorVortexIntensity = cfg.getFloat("FactorVortexIntensity",false,0.4f);
    // The intensity is capped at 1, while a negative value falls back to the default 0.4 rather
    // than to 0.
    if (factorVortexIntensity > 1) factorVortexIntensity = 1;
    if (factorVortexIntensity < 0) factorVortexIntensity = 0.4f;
    multiplicatorStallLift = cfg.getFloat("MultiplicatorStallLift",false,1f);
    maxYawRate = cfg.getFloat("YawRateMax",true,0f);
    gyroSensorQuality = cfg.getFloat("GyroSensorQuality",true,0f);
    yawExpo = loadTripleWithDefault(cfg,"YawExpo",0);
    yawDualRate = loadTripleWithDefault(cfg,"YawDualRate",100);
    yawDeadBand = loadTripleWithDefault(cfg,"YawDeadBand",0);
    engineFrequencyRatio = cfg.getFloat("EngineFrequencyRatio",true,0f);
    omegaTorqueData = cfg.getFloatArray("OmegaTorqueData",",",true);
    gearFrictionCoefficient = cfg.getFloat("GearFrictionCoefficientNormal",true,0f);
    // A percentage to a fraction: the default of 15 gives 0.15.
    maxDiffRotorPercentage = cfg.getFloat("MaxDiffRotorPercentage",false,15f)*0.01f;
    // Both tail rotor angles are given in degrees, default 10, and stored in radians.
    maxTailRotorAngle = cfg.getFloat("MaxTailRotorAngle",false,10f)*
      (float)Math.PI/180;
    meanTailRotorAngle = cfg.getFloat("MeanTailRotorAngle",false,10f)*
      (float)Math.PI/180;
    faces = cfg.getBladeElements("Faces",false);
    // If the config has no Faces entry, the blade elements come from cfg.getDefaultBladeElements
    // instead.
    if (faces == null)
    {
      faces = cfg.getDefaultBladeElements();
    }
    tailRotorBrokenAirResistanceFactor = cfg.getFloat("MultiplicatorAirResistanceTailRotorBroken",false,1f);
    verticalTailArea = cfg.getFloat("VerticalTailArea",true,0f);
    verticalTailNormal = cfg.getVector3f("VerticalTailNormal");
    verticalTailPosition = cfg.getVector3f("VerticalTailPosition");
    horizontalTailArea = cfg.getFloat("HorizontalTailArea",true,0f);
    horizontalTailNormal = cfg.getVector3f("HorizontalTailNormal");
    horizontalTailPosition = cfg.getVector3f("HorizontalTailPosition");
    contactStiffness = cfg.getFloat("ContactStiffness",true,0f);
    contactViscosity = cfg.getFloat("ContactViscosity",true,0f);
    // Falls back to the normal contact viscosity when no tangential value is given.
    contactViscosityTangential = cfg.getFloat("ContactViscosityTangential",false,contactViscosity);
    frictionCoefficientX = cfg.getFloat("FrictionCoefficientX",false,0.3f);
    frictionCoefficientZ = cfg.getFloat("FrictionCoefficientZ",false,1f);
    maximalContactVelocity = cfg.getFloat("MaximalContactVelocity",false,5f);
    cfg.getFloat("BladeSound",false,0f);
    cfg.getFloat("BladeSoundExpo",false,2f);
    cfg.readPoints(bodyContacts,groundContacts);
    
    gyroGains = cfg.getVector("GyroGain");
    gyroHeadingHoldGains = cfg.getVector("GyroHeadingHoldGain");

    stabiNickGains = cfg.getVector("StabiNickGain");
    stabiNickHeadingHoldGains = cfg.getVector("StabiNickHeadingHoldGain");
    stabiNickSensorQuality = cfg.getFloat("StabiNickSensorQuality",false,0f);

    stabiNickRateMax = cfg.getFloat("StabiNickRateMax",false,0f);
    // The configured rate is multiplied by 2π; the roll value below is scaled the same way.
    stabiNickRateMax*=2*(float)Math.PI;
    
    stabiRollGains = cfg.getVector("StabiRollGain");
    stabiRollHeadingHoldGains = cfg.getVector("StabiRollHeadingHoldGain");
    stabiRollSensorQuality = cfg.getFloat("StabiRollSensorQuality",false,0f);

    stabiRollRateMax = cfg.getFloat("StabiRollRateMax",false,0f);
    stabiRollRateMax*=2*Math.PI;

    stabiRollFeedForward = new float[3];
    stabiRollFeedForward[0] = cfg.getFloat("StabiRollFeedForwardFactor",false,0f);
    stabiRollFeedForward[1] = cfg.getFloat("StabiRollFeedForwardFactor2",false,stabiRollFeedForward[0]);
    stabiRollFeedForward[2] = cfg.getFloat("StabiRollFeedForwardFactorA",false,stabiRollFeedForward[0]);
    
    stabiNickFeedForward = new float[3];
    stabiNickFeedForward[0] = cfg.getFloat("StabiNickFeedForwardFactor",false,0f);
    stabiNickFeedForward[1] = cfg.getFloat("StabiNickFeedForwardFactor2",false,stabiNickFeedForward[0]);
    stabiNickFeedForward[2] = cfg.getFloat("StabiNickFeedForwardFactorA",false,stabiNickFeedForward[0]);

    cfg.getFloat("VStabiPitchFactor",false,1f);
    vStabiExpoModeSwashplate = cfg.getInt("VStabiExpoModeSwashplate",false,0);
    vStabiExpoModeYaw = cfg.getInt("VStabiExpoModeYaw",false,0);

    // A new SmokeEmitterList is created on each load call, and it reads its own keys from the same
    // cfg.
    stabilizer = new SmokeEmitterList();
    stabilizer.load(cfg);
    
    accGainAngle = cfg.getFloat("AccGainAngle",true,0f);
    accGainOmega = cfg.getFloat("AccGainOmega",true,0f);
    // Converted from degrees to radians by dividing by 180 and multiplying by PI.
    accMaxAngle = cfg.getFloat("AccMaxAngle",true,0f)/180f*(float)Math.PI;
    
    cameraPosition = cfg.getFloatArray("CameraPosition",",",false);
    // Any length other than 3, including an empty array, resets the camera to (bladeMaxRadius, 0,
    // 0).
    if (cameraPosition.length != 3)
      cameraPosition = new float[] 
           { bladeMaxRadius,0,0 };
    cameraAngle = (float)(Math.PI/180)*cfg.getFloat("CameraAngle",false,0f);
  }
  
  private static int[] loadTriple(ConfigReader cfg,String key)
  {
    int[] retData = new int[3];
    retData[0] = cfg.getInt(key,false,0);
    retData[1] = cfg.getInt(key+"2",false,0);
    retData[2] = cfg.getInt(key+"A",false,0);
    return retData;
  }
  
  private static int[] loadTripleWithDefault(ConfigReader cfg,String key,int defaultValue)
  {
    // The base value is read once and then used as the default for all three slots. Slot 0
    // re-reads the same key, so it equals commonVal, while slots 1 and 2 use their own key when it
    // is present.
    final int commonVal = cfg.getInt(key,false,defaultValue);
    final int[] retData = new int[3];
    retData[0] = cfg.getInt(key,false,commonVal);
    retData[1] = cfg.getInt(key+"2",false,commonVal);
    retData[2] = cfg.getInt(key+"A",false,commonVal);
    return retData;
  }

  private static int[] loadCurve(ConfigReader cfg,String key)
  {
    // The array must contain exactly five values; any other count prints a warning and returns
    // five zeros, so that curve becomes flat at 0 instead of raising an index error in load's copy
    // loops.
    int retData[] = cfg.getIntArray(key,",",true);
    if (retData.length != 5)
    {
      System.out.println("Problems while reading tag "+key+". Expecting 5 values");
      retData = new int[5];
    }
    return retData;
  }
  
}
