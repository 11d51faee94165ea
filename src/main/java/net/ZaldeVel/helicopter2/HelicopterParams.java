/*
 * Loads a helicopter's flight, rotor, radio, gyro, ground-contact and camera settings from a
 * ConfigReader into package-visible fields that other code in the package reads. loadConfig is the
 * single entry point and must run before any field is used: it reads keys in a fixed order,
 * converts degrees and revolutions per minute to radians, and builds default pitch and throttle
 * curves when none are given. The three private helpers read per-flight-mode triples and
 * five-point curves. Each three-slot array is indexed by flight mode: the plain key, the key with
 * suffix "2", and the key with suffix "A". Several keys are read only and their values dropped.
 */
package net.ZaldeVel.helicopter2;

import java.util.Vector;

import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.heli.AeroModel;
import net.ZaldeVel.rotor.BladeElement;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.TireModel;

import org.openmali.vecmath2.Vector3f;

/**
 * Apart from inputChannels and outputChannels, which are created at declaration, every field keeps
 * its Java default until loadConfig assigns it.
 */
public final class HelicopterParams
{

    // *****************************************
    // * some basic properties
    // *****************************************
	protected boolean configurationX;
    protected float airDensity;
    protected float mass;
    /**
     * Head positions for up to six rotors, each read from its own key, RotorHeadPosition through
     * RotorHeadPosition6.
     */
    protected Vector3f	rotorHeadPosition;
    protected Vector3f	rotorHeadPosition2;
    protected Vector3f	rotorHeadPosition3;
    protected Vector3f	rotorHeadPosition4;
    protected Vector3f	rotorHeadPosition5;
    protected Vector3f	rotorHeadPosition6;
    
    protected float		inertiaXx, inertiaYy, inertiaZz, inertiaXy;
    protected BladeElement[] faces;
    /**
     * Rotor positions read as comma-separated float arrays; every one of the six keys is requested
     * with the required flag set.
     */
    protected float[]	mainRotorPosition;
    protected float[]	mainRotor2Position;
    protected float[]	mainRotor3Position;
    protected float[]	mainRotor4Position;
    protected float[]	mainRotor5Position;
    protected float[]	mainRotor6Position;
    protected float		tailRotorBrokenAirResistance;
    protected float     mainRotorCrashSize;
    protected float     maxBladeRadius;
    /**
     * Holds radians after loadConfig; index 0 is the minimum and index 1 the maximum pitch.
     */
    protected float		pitchAngleMinMax[];
    /**
     * rotorSpeed is in rad/s and is the speed reached at throttle +100; averageMaxRotorSpeed is
     * the mean of the peak speeds of the first two throttle curves.
     */
    protected float		rotorSpeed,averageMaxRotorSpeed;
    /**
     * Both arrays are [3][5]: one row per flight mode and five curve points per row, in percent
     * from -100 to 100.
     */
    protected int		pitchCurves[][];
    protected int		throttleCurves[][];
    // Rates on TX.
    protected int		nickExpo[], rollExpo[], yawExpo[];
    protected int		nickDualRate[],rollDualRate[],yawDualRate[];
    protected int		nickDeadBand[],rollDeadBand[],yawDeadBand[];
    // Trim.
    protected int       pitchTrimInt2[],nickTrimInt2[], rollTrimInt2[], yawTrimInt2[];
    // Gyro, VStabi
    protected float		yawRateMax, gyroSensorQuality;
    protected Vector	gyroGain, gyroHeadingHoldGain;
    protected float		stabiNickRateMax, stabiNickSensorQuality;
    protected Vector	stabiNickGain, stabiNickHeadingHoldGain;
    protected float		stabiRollRateMax, stabiRollSensorQuality;
    protected Vector	stabiRollGain, stabiRollHeadingHoldGain;
    /**
     * One feed-forward factor per flight mode, indexed like the other triples.
     */
    protected float[]	stabiNickFeedForwardFactors, stabiRollFeedForwardFactors;
	protected float		timeFactor;
	protected float		maxDiffRotorFraction;
	protected float		accGainAngle, accGainOmega, accMaxAngle;
	float verticalTailArea;
	Vector3f verticalTailNormal,verticalTailPosition;
	float horizontalTailArea;
	Vector3f horizontalTailNormal,horizontalTailPosition;
	// Contact Model
	protected float		contactStiffness, contactViscosity, contactViscosityTangential;
	protected float		frictionCoefficientX, frictionCoefficientZ, maximalContactVelocity;
	private float		eulerFlowMagicNumber1;
	private float		factorVortexDiffusion;
	private float		factorVortexIntensity;
	private float		factorVortexInstability;
	protected int vStabiExpoModeYaw,vStabiExpoModeSwashplate;
	protected Vector	inputChannels = new Vector();
	protected Vector	outputChannels = new Vector();
	// Smoke Emitter
	public SmokeEmitterList stabilizer;
	public float		cameraPosition[];
	public float		cameraAngle;

	public AeroModel modelData;

    /**
     * Used only as fallbacks for ground-effect reads whose results are dropped.
     */
    private static float defaultGroundEffectIntensity = 1f;
    private static float defaultGroundEffectExponent = 1f;
    
    final void loadConfig(final ConfigReader cfg)
    {
    	  // create Aeromodel, the Aerodynamic data set
    	modelData = AircraftBuilder.createFlightModeConfig(cfg);

    	configurationX = cfg.getBoolean("ConfigurationX",false,false);
        mainRotorPosition = cfg.getFloatArray("MainrotorPosition",",",true);
        mainRotor2Position = cfg.getFloatArray("Main2rotorPosition",",",true);
        mainRotor3Position = cfg.getFloatArray("Main3rotorPosition",",",true);
        mainRotor4Position = cfg.getFloatArray("Main4rotorPosition",",",true);
        mainRotor5Position = cfg.getFloatArray("Main5rotorPosition",",",true);
        mainRotor6Position = cfg.getFloatArray("Main6rotorPosition",",",true);
        
        // Percent becomes a fraction, so the default 100 gives 1.0.
        mainRotorCrashSize = 0.01f * cfg.getFloat("MainrotorCrashSizePercentage",false,100.f);
        timeFactor = cfg.getFloat("TimeFactor",false,1.f);
        airDensity = cfg.getFloat("RhoAir",false,1.209f);
        mass = cfg.getFloat("Mass",true,0.0f);
        inertiaXx = cfg.getFloat("Ixx", true, 0.0f);
        inertiaYy = cfg.getFloat("Iyy", true, 0.0f);
        inertiaZz = cfg.getFloat("Izz", true, 0.0f);
        inertiaXy = cfg.getFloat("Ixy", true, 0.0f);
        rotorHeadPosition = cfg.getVector3f("RotorHeadPosition");
        // Of the blade values only the maximal radius is kept.
        cfg.getInt("NumberOfBlades",true, 0);
        maxBladeRadius = cfg.getFloat("MaxRadiusBlade",true, 0f);
        cfg.getFloat("MinRadiusBlade",true, 0f);
        cfg.getFloat("ChordLengthBlade",true, 0f);
        cfg.getFloat("MassBlade",true, 0f);
        rotorHeadPosition2 = cfg.getVector3f("RotorHeadPosition2");
        rotorHeadPosition3 = cfg.getVector3f("RotorHeadPosition3");
        rotorHeadPosition4 = cfg.getVector3f("RotorHeadPosition4");
        rotorHeadPosition5 = cfg.getVector3f("RotorHeadPosition5");
        rotorHeadPosition6 = cfg.getVector3f("RotorHeadPosition6");
        pitchAngleMinMax = cfg.getFloatArray("PitchAngleMinMax",",",true);
        // ensure radians
        pitchAngleMinMax[0] *= 0.017453292519943295;
        pitchAngleMinMax[1] *= 0.017453292519943295;
        nickExpo = readTripleWithDefault(cfg,"NickExpo", 0);
        nickDualRate = readTripleWithDefault(cfg,"NickDualRate",100);
        nickDeadBand = readTripleWithDefault(cfg,"NickDeadBand",0);
        rollExpo = readTripleWithDefault(cfg,"RollExpo", 0);
        rollDualRate = readTripleWithDefault(cfg,"RollDualRate",100);
        rollDeadBand = readTripleWithDefault(cfg,"RollDeadBand",0);

        // Pitch.
        float pitchMin = pitchAngleMinMax[0], pitchMax = pitchAngleMinMax[1], start = pitchMin;
        pitchCurves = new int[3][5];
        if (cfg.hasKey("PitchCurve"))
        {
        	int[] input=readCurve(cfg,"PitchCurve");
        	for (int i = 0; i < 5; ++i) pitchCurves[0][i] = input[i];
        } 
        else 
        {
        	// Without PitchCurve, PitchDualRate (default 100) and PitchExpo (default 0) shape a
        	// curve derived from the pitch range.
        	int normTest = 100, expoTest = 0;
			normTest = cfg.getInt("PitchDualRate", false, normTest);
			expoTest = cfg.getInt("PitchExpo", false, expoTest);
			// pitch values are normalized to the maximal pitch
			float pitchModelMax = pitchMax;
        	// A negative minimum gives a curve centred on point 2. Points 2 to 4 get inputs 0, 0.5
        	// and 1.0, and points 1 and 0 get 0.5 and 1.0 times start/pitchMax. With -12 to 12
        	// degrees, points 1 and 0 get -0.5 and -1. Each response is scaled by 100 and
        	// truncated to int.
        	if (start<0.f) 
        	{
        		for (int i = 2; i < 5; ++i) {
        			pitchCurves[0][i] = (int) (100.f *
							TireModel.tireScaledResponse((i - 2) * 0.5f * (pitchMax / pitchModelMax), normTest, expoTest, 0));
        		}
        		for (int i = 1; i < 3; ++i) {
					pitchCurves[0][2 - i] = (int) (100.f *
						TireModel.tireScaledResponse(i * 0.5f * (start / pitchModelMax), normTest, expoTest, 0));
        		}
        	} 
        	else
        	{
        		// A minimum of zero or more spreads the range evenly in quarters. With 0 to 10
        		// degrees the inputs are 0, 0.25, 0.5, 0.75 and 1.0.
        		for (int i = 0; i < 5; ++i)
        			pitchCurves[0][i] = (int) (100.f *
						TireModel.tireScaledResponse((start + 0.25f * i * (pitchMax - start)) / pitchModelMax, normTest, expoTest, 0));
        	}
       }
        // When a mode has no curve of its own, it copies row 0. The same holds for PitchCurveA
        // below.
        if (cfg.hasKey("PitchCurve2"))
        {
        	int[] input=readCurve(cfg,"PitchCurve2");
        	for (int i = 0; i < 5; ++i)
        		pitchCurves[1][i] = input[i];
        }
        else
        	for (int i = 0; i < 5; ++i)
        		pitchCurves[1][i] = pitchCurves[0][i];
        if (cfg.hasKey("PitchCurveA")) 
        {
        	int[] input=readCurve(cfg,"PitchCurveA");
        	for (int i = 0; i < 5; ++i)
        		pitchCurves[2][i] = input[i];
        } 
        else
        	for (int i = 0; i < 5; ++i)
        		pitchCurves[2][i] = pitchCurves[0][i];

        // Throttle.
        float rpmMin=0, rpmMax=0;
        boolean rpmSpecified = false;

        // 0.10471975... is 2*pi/60, so 1800 rpm is about 188.5 rad/s. When RotorRevPerMin100 is
        // present, rpmMin and rpmMax stay 0.
        rpmSpecified = cfg.hasKey("RotorRevPerMin100");
        // rpm to rad/s
        if (rpmSpecified)
        	rotorSpeed = (float) (cfg.getFloat("RotorRevPerMin100", true, 0.0f) * 0.10471975511965977);
        else
        {
        	// retrieve both throttle settings
        	float[] help= cfg.getFloatArray("RotorRevPerMin", ",", true);
        	// A single value sets both min and max; a second value replaces max.
        	if(help.length > 0){
        		rpmMin = help[0];
        		rpmMax = rpmMin;
        	}
        	else {
        		// The fallback is 1800 rpm for both, and a message goes to standard error.
        		rpmMin = 1800;
        		rpmMax = rpmMin;
        		System.err.println("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
        	}
        	if(help.length > 1) rpmMax = help[1];
        	rpmMin *= 0.10471975511965977;
        	rpmMax *= 0.10471975511965977;
        	// Places rpmMax at 85% of full speed. For example, 188.5 rad/s gives a rotorSpeed of
        	// about 221.8 rad/s.
        	rotorSpeed = rpmMax / 0.85f;
        } 
        // These start as the configured speeds. The scan below only raises them.
        float rpmFirst = rpmMin, rpmSecond = rpmMax;  // might be overwritten later

        throttleCurves = new int[3][5];
        if (cfg.hasKey("ThrottleCurve")) 
        {
        	int[] input=readCurve(cfg,"ThrottleCurve");
        	for (int i = 0; i < 5; ++i)
        		throttleCurves[0][i] = input[i];
        }
        else
        {
        	int throttleNeutral = 30;
        	// Inverts speed = 0.005*(t+100)*rotorSpeed to solve for t. When min equals max,
        	// rpmMin/rotorSpeed is 0.85, so t = 100*(1.7-1) = 70. With rpmMin at 0, the value
        	// stays 30.
        	if (rpmMin > 0) throttleNeutral = Math.round(100.f * (-1.f + rpmMin * 2.f
				   / rotorSpeed));
        	for (int i = 0; i < 5; ++i) throttleCurves[0][i] = throttleNeutral;
        }
        if (cfg.hasKey("ThrottleCurve2"))
        {
        	int[] input=readCurve(cfg,"ThrottleCurve2");
        	for (int i = 0; i < 5; ++i)
        		throttleCurves[1][i] = input[i];
        } 
        else 
        {
        	// Derived the same way from rpmMax. Because rotorSpeed = rpmMax/0.85 on this path, the
        	// result is 70.
        	int throttleExpo = 70;
        	if (rpmMax > 0) throttleExpo = Math.round(100.f * (-1.f + rpmMax * 2.f
				   / rotorSpeed));
        	for (int i = 0; i < 5; ++i) throttleCurves[1][i] = throttleExpo;
        } 
        if (cfg.hasKey("ThrottleCurveA")) 
        {
        	int[] input=readCurve(cfg,"ThrottleCurveA");
        	for (int i = 0; i < 5; ++i)
        		throttleCurves[2][i] = input[i];
        } 
        else
        {
        	// Under the speed mapping, -100 means zero rotor speed for every point of the acro
        	// row.
        	int throttleAcro = -100;
        	for (int i = 0; i < 5; ++i) throttleCurves[2][i] = throttleAcro;
        }

        // Each point's speed is 0.005*(t+100)*rotorSpeed, so t = 100 gives the full rotorSpeed and
        // t = -100 gives 0. Only rows 0 and 1 are scanned; the acro row does not affect
        // averageMaxRotorSpeed.
        for (int cast = 0; cast < 5; ++cast) 
        {
        	if (0.005 * (throttleCurves[0][cast] + 100) * rotorSpeed > rpmFirst)
					rpmFirst = 0.005f * (throttleCurves[0][cast] + 100) * rotorSpeed;
        	if (0.005 * (throttleCurves[1][cast] + 100) * rotorSpeed > rpmSecond)
   				rpmSecond = 0.005f * (throttleCurves[1][cast] + 100) * rotorSpeed;
        }
       averageMaxRotorSpeed = 0.5f * (rpmFirst + rpmSecond);
       
   // Trim.
    pitchTrimInt2=readTriple(cfg,"PitchTrimInt2");
    nickTrimInt2=readTriple(cfg,"NickTrimInt2");
    rollTrimInt2=readTriple(cfg,"RollTrimInt2");
    yawTrimInt2=readTriple(cfg,"YawTrimInt2");
       
   // Gyro, VStabi.
        cfg.getFloat("MultiplicatorNickRollPower",true, 0.0f);
        cfg.getFloat("GroundEffectExponent",false,defaultGroundEffectExponent);
        cfg.getFloat("GroundEffectIntensity",false,defaultGroundEffectIntensity );
        cfg.getFloat("MultiplicatorRotorTorque",true, 0.0f);
        eulerFlowMagicNumber1 = cfg.getFloat("EulerFlowMagicNumber1",true, 0.0f);
        // EulerFlowMagicNumber11 defaults to the value of EulerFlowMagicNumber1, so it must be
        // read after it.
        cfg.getFloat("EulerFlowMagicNumber11",false,eulerFlowMagicNumber1);
        cfg.getFloat("EulerFlowMagicNumber2",true, 0.0f);
        cfg.getFloat("EulerFlowMagicNumber3",false,1.0f);
        cfg.getFloat("EulerFlowMagicNumber4",false,1.0f);
        factorVortexDiffusion = cfg.getFloat("FactorVortexDiffusion",false,0.3f);
        // Diffusion and instability are floored at 0. Intensity is capped at 1, but a negative
        // intensity resets to 0.4 rather than 0.
        if (factorVortexDiffusion < 0) factorVortexDiffusion = 0;
        factorVortexIntensity = cfg.getFloat("FactorVortexIntensity",false, 0.4f);
        if (factorVortexIntensity > 1) factorVortexIntensity = 1;
        if (factorVortexIntensity < 0) factorVortexIntensity = 0.4f;
        factorVortexInstability = cfg.getFloat("FactorVortexInstability",false, 0.05f);
        if (factorVortexInstability < 0) factorVortexInstability = 0;
        cfg.getBoolean("NewEulerFlow",false,false);
        yawRateMax = cfg.getFloat("YawRateMax",true, 0.0f);
        gyroSensorQuality = cfg.getFloat("GyroSensorQuality",true, 0.0f);
        yawExpo = readTripleWithDefault(cfg,"YawExpo", 0);
        yawDualRate = readTripleWithDefault(cfg,"YawDualRate",100);
        yawDeadBand = readTripleWithDefault(cfg,"YawDeadBand",0);
        // A percentage becomes a fraction: the default 15 gives 0.15.
        maxDiffRotorFraction = 0.01f * cfg.getFloat("MaxDiffRotorPercentage",false,15.f);
        
        faces = cfg.getBladeElements("Faces", false);
        // When no Faces entry is returned, the reader's default blade elements are used.
        if(faces==null)faces = cfg.getDefaultBladeElements();
        tailRotorBrokenAirResistance = cfg.getFloat("MultiplicatorAirResistanceTailRotorBroken",false,1.f);

        verticalTailArea = cfg.getFloat("VerticalTailArea",true,0.0f);
        verticalTailNormal = cfg.getVector3f("VerticalTailNormal");
        verticalTailPosition = cfg.getVector3f("VerticalTailPosition");
        horizontalTailArea = cfg.getFloat("HorizontalTailArea",true,0.0f);
        horizontalTailNormal = cfg.getVector3f("HorizontalTailNormal");
        horizontalTailPosition = cfg.getVector3f("HorizontalTailPosition");
        
        contactStiffness = cfg.getFloat("ContactStiffness",true,0.0f);
        contactViscosity = cfg.getFloat("ContactViscosity",true,0.0f);
        // The tangential viscosity defaults to the normal viscosity, so it must be read after that
        // value.
        contactViscosityTangential = cfg.getFloat("ContactViscosityTangential",false,contactViscosity);
        
        frictionCoefficientX = cfg.getFloat("FrictionCoefficientX",false,0.3f);
        frictionCoefficientZ = cfg.getFloat("FrictionCoefficientZ",false,1f);
        
        maximalContactVelocity = cfg.getFloat("MaximalContactVelocity",false,5f);
        cfg.getFloat("BladeSound",false,0.0f);
        cfg.getFloat("BladeSoundExpo",false,2.0f);
        
        // Fills the two Vectors created at declaration.
        cfg.readPoints(inputChannels, outputChannels);
        gyroGain = cfg.getVector("GyroGain");
        gyroHeadingHoldGain = cfg.getVector("GyroHeadingHoldGain");
        stabiNickGain = cfg.getVector("StabiNickGain");
        stabiNickHeadingHoldGain = cfg.getVector("StabiNickHeadingHoldGain");
        stabiNickSensorQuality = cfg.getFloat("StabiNickSensorQuality",false,0.0f);
        // The rate is multiplied by 2*pi, so 1.5 gives about 9.42. The roll rate below uses the
        // double form of the same constant.
        stabiNickRateMax = cfg.getFloat("StabiNickRateMax",false,0.0f)*6.2831855f;
        stabiRollGain = cfg.getVector("StabiRollGain");
        stabiRollHeadingHoldGain = cfg.getVector("StabiRollHeadingHoldGain");
        stabiRollSensorQuality = cfg.getFloat("StabiRollSensorQuality",false,0.0f);
        stabiRollRateMax = (float)(cfg.getFloat("StabiRollRateMax",false,0.0f)*6.283185307179586);
        stabiRollFeedForwardFactors = new float [3];
        // Modes 2 and A default to the factor of the first mode, which is why slot 0 is filled
        // first. The nick factors follow the same rule.
        stabiRollFeedForwardFactors[0] = cfg.getFloat("StabiRollFeedForwardFactor",false,0.0f);
        stabiRollFeedForwardFactors[1] = cfg.getFloat("StabiRollFeedForwardFactor2",false,stabiRollFeedForwardFactors[0]);
        stabiRollFeedForwardFactors[2] = cfg.getFloat("StabiRollFeedForwardFactorA",false,stabiRollFeedForwardFactors[0]);
        stabiNickFeedForwardFactors = new float [3];
        stabiNickFeedForwardFactors[0] = cfg.getFloat("StabiNickFeedForwardFactor",false,0.0f);
        stabiNickFeedForwardFactors[1] = cfg.getFloat("StabiNickFeedForwardFactor2",false,stabiNickFeedForwardFactors[0]);
        stabiNickFeedForwardFactors[2] = cfg.getFloat("StabiNickFeedForwardFactorA",false,stabiNickFeedForwardFactors[0]);
        cfg.getFloat("VStabiPitchFactor",false,1.0f);
        vStabiExpoModeSwashplate =cfg.getInt("VStabiExpoModeSwashplate",false,0);
        vStabiExpoModeYaw = cfg.getInt("VStabiExpoModeYaw",false, 0);
        // The emitter list reads its own keys from the same reader.
        stabilizer = new SmokeEmitterList();
        stabilizer.load(cfg);
        accGainAngle = cfg.getFloat("AccGainAngle",true,0.0f);
        accGainOmega = cfg.getFloat("AccGainOmega",true,0.0f);
        // ensure radians
        accMaxAngle = cfg.getFloat("AccMaxAngle",true,0.0f) /180.f * 3.1415927f;
        cameraPosition = cfg.getFloatArray("CameraPosition",",",false);
        // Any length other than three is replaced by (maxBladeRadius, 0, 0). maxBladeRadius was
        // read earlier in this method.
        if (cameraPosition.length != 3) {
        	cameraPosition = new float[3];
        	cameraPosition[0] = maxBladeRadius;
        	cameraPosition[1] = 0;
        	cameraPosition[2] = 0;
        }
        // 0.0174532... is pi/180, so the camera angle is converted from degrees to radians.
        cameraAngle = 0.17453292e-1f * cfg.getFloat("CameraAngle",false,0.0f);
    }
    
    // read int[3]
    private static int[] readTripleWithDefault(final ConfigReader cfg,final String nm, final int def)
    {
    	int strength = cfg.getInt(nm, false, def);
    	int result[]=new int[3];
    	result[0] = cfg.getInt(nm, false, strength);
    	result[1] = cfg.getInt(nm + "2", false, strength);
    	result[2] = cfg.getInt(nm + "A", false, strength);
    	return result;
    }
    
    /**
     * Unlike readTripleWithDefault, each slot falls back to 0 independently of the plain key.
     */
    private static int[] readTriple(final ConfigReader cfg,final String nm)
    {
    	int result[]=new int[3];
    	result[0] = cfg.getInt(nm, false, 0);
    	result[1] = cfg.getInt(nm + "2", false, 0);
    	result[2] = cfg.getInt(nm + "A", false, 0);
    	return result;
    }

    /**
     * Reads a required comma-separated int list. Any length other than five prints a message and
     * returns five zeros, so "0,25,50" gives {0,0,0,0,0}.
     */
    private static int[] readCurve(final ConfigReader cfg,final String nm)
    {
    	int[] curve = cfg.getIntArray(nm,",", true);
    	if (curve.length != 5) {
    		System.out.println("Problems while reading tag "+nm+". Expecting 5 values");
    		curve=new int[5];
    	}
    	return curve;
    }
}
