/*
 * Loads the tuning values for one simulated helicopter from a ConfigReader into package-visible
 * fields, converting degrees to radians and revolutions per minute to radians per second along the
 * way. loadParameters is the single entry point. It reads keys in a fixed order because several
 * later values are derived from earlier ones: the pitch curves from the pitch angle range, the
 * stall speed from the throttle-derived rotor speed, and the camera default from the blade radius.
 * Per-mode settings are three-element arrays (normal, second mode, autorotation), filled by the
 * loadTriplet helpers. Pitch and throttle curves are three rows of five points, read by
 * loadFiveValueCurve or built when their keys are missing.
 */
package net.ZaldeVel.flight;

import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.BladeElement;

import org.openmali.vecmath2.Vector3f;

/**
 * Apart from the two vectors and the static ground-effect defaults, no field has a value until
 * loadParameters has run.
 */
public final class HelicopterConfig
{
	/**
	 * Static and shared by all instances; used as the last argument when reading
	 * GroundEffectIntensity and GroundEffectExponent, so changing it affects every later load.
	 */
	private static float      defaultGroundEffectIntensity = 1.0f;	
	private static float      defaultGroundEffectExponent = 1.0f;
	
	// generic data
	protected float           airDensity;
	protected float           mass;
	protected Vector3f          rotorHeadPosition;
	
	// secondary rotor data
	protected Vector3f          rotorHeadPosition2;

	// inertia tensor components
	protected float           inertiaXX;
	protected float           inertiaYY;
	protected float           inertiaZZ;
	protected float           inertiaXY;

	
	// helicopter shaded face data
	protected BladeElement[]        faces;
	protected float[]              mainRotorPosition;
	protected float[]              main2RotorPosition;
	protected float                tailRotorBrokenAirResistance; 
	/**
	 * Stored as a fraction: the MainrotorCrashSizePercentage value times 0.01, so the fallback 100
	 * gives 1.0.
	 */
	protected float                mainRotorCrashSizeFactor;
	
	// helicopter servo data
	protected float                servoMaxSpeed;
	/**
	 * Like servoMaxSpeed, stored in radians after conversion from the degrees read in
	 * loadParameters.
	 */
	protected float                servoClearance;
	
	// generic rotor blades data
	protected int				   numberOfBlades;
	protected float				   chordLengthBlade;
	protected float				   maxRadiusBlade;
	protected float				   minRadiusBlade;
	protected float				   massBlade;
	// secondary pitch angle, in radians
	protected float				   pitchAngle2;
	// reference rotor speed, in radians per second
	protected float                rotorRevPerMinRad;
	// mean of the highest rotor speeds reached by the first two throttle curves
	protected float                maxRotorOmega;
	// -1 or +1
	protected int                  senseOfOrientation;
	// pitch angle range, in radians
	protected float[]			   pitchAngleMinMax;
	// blade nick angle range, in radians
	protected float[]              bladeNickAngleMinMax;
	// blade roll angle range, in radians
	protected float[]              bladeRollAngleMinMax;  
	// hiller paddle nick angle range, in radians
	protected float[]              hillerNickAngleMinMax;
	// hiller paddle roll angle range, in radians
	protected float[]              hillerRollAngleMinMax;  
	protected float				   engineFrequencyRatio;
	protected float				   multiplicatorMainRotorInertia;
	protected float				   multiplicatorAirResistanceM;
	protected float				   multiplicatorAirResistanceN;
	protected float                multiplicatorRotorTorque1;
	protected float                multiplicatorRotorTorque2;
	protected float                gearFrictionCoefficientNormal;
	/**
	 * Stored exactly as read, with no unit conversion.
	 */
	protected float[]              omegaTorqueData;
	protected float				   multiplicatorRotorLift;
	protected float				   multiplicatorRotorLiftAutorotation;
	protected float                additionalLinearAirResistance;
	protected float                additionalLinearPitchAirResistance;
	protected float                factorAirResistanceDuringStall;
	protected float				   stallAngle;
	protected float                stallRevPerMin;
	protected float                stallAngleAutorotation;
	protected float                tipLossFactor;
	
	protected float                verticalClimbFactor;

	// lift reduction factor due to stall
	protected float                multiplicatorStallLift;

	// pitch and throttle curves, five points per mode
	protected int[][]					 pitchCurves;
	/**
	 * Rows follow the mode order used by the triplets below; loadParameters treats a point t as
	 * rotor speed 0.005 * (t + 100) * rotorRevPerMinRad, so -100 is zero speed and 100 the
	 * reference speed.
	 */
	protected int[][]					 throttleCurves;

	// exponential gradients
	// arrays with three values:
	// 0 	= main/normal
	// 1	= second mode (tag suffix "2")
	// 2	= autorotation (tag suffix "A")
	protected int[]                nickExpo;
	protected int[]                rollExpo;
	protected int[]                yawExpo;
	
	// exponential dual rates
	protected int[]				   nickDualRate;
	protected int[]				   rollDualRate;
	protected int[]				   yawDualRate;
	
	// exponential dead bands
	protected int[]				   nickDeadBand;
	protected int[]				   rollDeadBand;
	protected int[]				   yawDeadBand;
	
	// trimming values, three values as above:
	// 0 	= main/normal
	// 1	= second mode (tag suffix "2")
	// 2	= autorotation (tag suffix "A")
	protected int[]				   pitchTrimInt2;
	protected int[]                nickTrimInt2;
	protected int[]                rollTrimInt2;
	protected int[]				   yawTrimInt2;
	
	// hiller control parameters
	protected float				   massPaddle;
	protected float				   massFlybar;
	protected float				   lengthFlybar;
	protected float				   areaPaddle;
	protected float                paddlePitchFactor;
	
	protected float                yawRateMax;
	protected Vector               gyroGain;
	protected Vector               gyroHeadingHoldGain;
	protected float                gyroSensorQuality;
	
	// nick stabilizer system
	protected Vector               stabiNickGain;
	protected Vector               stabiNickHeadingHoldGain;
	protected float                stabiNickSensorQuality;
	// maximum nick rate, converted from rotations to radians
	protected float                stabiNickRateMax;
	// factors per mode (normal, second, autorotation)
	protected float[]              stabiNickFeedForwardFactors;
	
	// roll stabilizer system
	protected Vector               stabiRollGain;
	protected Vector               stabiRollHeadingHoldGain;
	protected float                stabiRollSensorQuality;
	// maximum roll rate, converted from rotations to radians
	protected float                stabiRollRateMax;
	// factors per mode (normal, second, autorotation)
	protected float[]              stabiRollFeedForwardFactors;

	// simulation time factor
	protected float                timeFactor;
  
	// magic numbers for the euler flow simulation
	protected float                eulerFlowMagicNumber1;
	protected float                eulerFlowMagicNumber2;
	protected float                eulerFlowMagicNumber3;
	protected float                eulerFlowMagicNumber4;
	// diffusion of the vortex rings, never negative
	protected float vortexDiffusion;
	// intensity of the vortex rings, at most 1
	protected float vortexIntensity;
	
	protected float                rollNickCouplingForwardFlight;
	
	// rotor phase shift, in radians
	protected float                rotorPhaseShiftRadians;

	// Tailforce Arm
	float verticalTailArea;
	Vector3f verticalTailNormal;
	Vector3f verticalTailPosition;
	float horizontalTailArea;
	Vector3f horizontalTailNormal;
	Vector3f horizontalTailPosition;
	
	// physics
	protected float			   contactStiffness;
	protected float			   contactViscosity;
	protected float			   contactViscosityTangential;
	protected float            frictionCoefficientX;
	protected float            frictionCoefficientZ;
	protected float			   maximalContactVelocity;
	
	protected float             groundEffectExponent;
	protected float             groundEffectIntensity;
	
	protected float         vStabiPitchFactor;
	protected int         vStabiExpoModeYaw;
	protected int         vStabiExpoModeSwashplate;

	/**
	 * Passed together with configTargets to the reader's readPoints during loading; both are
	 * created with the object, so that call receives non-null vectors.
	 */
	protected Vector configListeners = new Vector();
	protected Vector configTargets   = new Vector();

	/**
	 * Created afresh and filled from the same reader at the end of each loadParameters call.
	 */
	public SmokeEmitterList bladeModel;
	
	// camera mounting
	public float[]             cameraPosition;
	/**
	 * Radians, converted from the CameraAngle degrees with the pi / 180 factor.
	 */
	public float               cameraAngle;
	
	
	/**
	 * Reads happen in dependency order: pitch curves use the converted pitch range, stallRevPerMin
	 * falls back to maxRotorOmega from the throttle block, contactViscosityTangential falls back
	 * to contactViscosity, and the camera default uses maxRadiusBlade. Reordering these blocks
	 * changes the derived values.
	 */
	final void loadParameters(ConfigReader configReader) 
	{
		mainRotorPosition = configReader.getFloatArray("MainrotorPosition", ",", true);
		main2RotorPosition = configReader.getFloatArray("Main2rotorPosition", ",", true);	
		mainRotorCrashSizeFactor = 0.01f * configReader.getFloat("MainrotorCrashSizePercentage", false, 100);
		
		timeFactor = configReader.getFloat("TimeFactor", false, 1);
		
		// global physics parameter
		airDensity = configReader.getFloat("RhoAir", false, 1.209f);
		mass = configReader.getFloat("Mass", true, 0);
		inertiaXX = configReader.getFloat("Ixx", true, 0);
		inertiaYY = configReader.getFloat("Iyy", true, 0);
		inertiaZZ = configReader.getFloat("Izz", true, 0);
		inertiaXY = configReader.getFloat("Ixy", true, 0);
		rotorHeadPosition = configReader.getVector3f("RotorHeadPosition");
		
		// main rotor data
		numberOfBlades = configReader.getInt("NumberOfBlades", true, 0);
		maxRadiusBlade = configReader.getFloat("MaxRadiusBlade", true, 0);
		minRadiusBlade = configReader.getFloat("MinRadiusBlade", true, 0);
		chordLengthBlade = configReader.getFloat("ChordLengthBlade", true, 0);
		massBlade = configReader.getFloat("MassBlade", true, 0);
		senseOfOrientation = configReader.getInt("SenseOfOrientation", true, 0);
		// Any negative value becomes -1 and anything else, including 0, becomes +1; for example -3
		// gives -1 and 0 gives +1.
		if (senseOfOrientation < 0)
			senseOfOrientation = -1;
		else
			senseOfOrientation = +1;
		
		// secondary rotor data
		rotorHeadPosition2 = configReader.getVector3f("RotorHeadPosition2");
		
		multiplicatorMainRotorInertia = configReader.getFloat("MultiplicatorMainRotorInertia", true, 0);
		
		// The array must hold at least two values, or the index 1 access throws
		// ArrayIndexOutOfBoundsException; both bounds are converted in place, so 12 degrees
		// becomes about 0.2094 radians.
		pitchAngleMinMax = configReader.getFloatArray("PitchAngleMinMax", ",", true);
		pitchAngleMinMax[ 0 ] = (float)(pitchAngleMinMax[ 0 ] * (Math.PI / 180.0));
		pitchAngleMinMax[ 1 ] = (float)(pitchAngleMinMax[ 1 ] * (Math.PI / 180.0));
		
		bladeRollAngleMinMax = configReader.getFloatArray("BladeRollAngleMinMax", ",", true);
		bladeRollAngleMinMax[ 0 ] = (float)(bladeRollAngleMinMax[ 0 ] * (Math.PI / 180.0));
		bladeRollAngleMinMax[ 1 ] = (float)(bladeRollAngleMinMax[ 1 ] * (Math.PI / 180.0));
		
		bladeNickAngleMinMax = configReader.getFloatArray("BladeNickAngleMinMax", ",", true);
		bladeNickAngleMinMax[ 0 ] = (float)(bladeNickAngleMinMax[ 0 ] * (Math.PI / 180.0));
		bladeNickAngleMinMax[ 1 ] = (float)(bladeNickAngleMinMax[ 1 ] * (Math.PI / 180.0));
		
		pitchAngle2 = configReader.getFloat("PitchAngle2", true, 0);
		// Degrees to radians, so 5 becomes about 0.0873.
		pitchAngle2 = (float)(pitchAngle2 * (Math.PI / 180.0));

		
		// exponential gradient data
		nickExpo = loadTripletWithDefault(configReader, "NickExpo", 0);
		nickDualRate = loadTripletWithDefault(configReader, "NickDualRate", 100);
		nickDeadBand = loadTripletWithDefault(configReader, "NickDeadBand", 0);
		rollExpo = loadTripletWithDefault(configReader, "RollExpo", 0);
		rollDualRate = loadTripletWithDefault(configReader, "RollDualRate", 100);
		rollDeadBand = loadTripletWithDefault(configReader, "RollDeadBand", 0);
		{
			// Uses the range already converted to radians above, so this block must stay after the
			// PitchAngleMinMax conversion.
			float pitchMin = pitchAngleMinMax[ 0 ];
			float pitchMax = pitchAngleMinMax[ 1 ];
			float pitchBase = pitchMin;
			
			// Row 0 is the normal mode, row 1 the second mode and row 2 autorotation, five points
			// each.
			int[][] data = new int[ 3 ][ 5 ];
			
			if (configReader.hasKey("PitchCurve")) 
			{
				// loadFiveValueCurve always returns five values, so the copy loop cannot run past
				// the array.
				int[] newData = loadFiveValueCurve(configReader, "PitchCurve");
				for (int c = 0; c < 5; ++ c) {
					data[ 0 ][ c ] = newData[ c ];
				}
			}
			else
			{
				// derive the pitch curve from dual rate and expo
				int dualRate = configReader.getInt("PitchDualRate", false, 100);
				int expo = configReader.getInt("PitchExpo", false, 0);

				// With a negative minimum the curve is centred on zero pitch: points 2 to 4 take
				// inputs 0, 0.5 and 1, and points 1 and 0 take half and all of the ratio pitchMin
				// / pitchMax.
				if (pitchBase < 0.0f )
				{
					for (int s = 2; s < 5; ++ s)
					{
						// pitchMax / pitchMax is 1 for any nonzero maximum, so s = 2, 3, 4 give
						// inputs 0, 0.5 and 1.
						float pitch = 0.5f * (s - 2) * (pitchMax / pitchMax);
						// Each response is scaled by 100 and truncated toward zero by the int
						// cast, so 0.999 becomes 99.
						data[ 0 ][ s ] = (int)(100.0f * TireModel.tireScaledResponse(pitch, dualRate, expo, 0));
					}
					for (int s = 1; s < 3; ++ s)
					{
						// For a range of -10 to 12 degrees the ratio is about -0.833, so s = 1
						// fills point 1 with about -0.417 and s = 2 fills point 0 with about
						// -0.833.
						float pitch = 0.5f * s * (pitchBase / pitchMax);
						data[ 0 ][ 2-s ] = (int)(100.0f * TireModel.tireScaledResponse(pitch, dualRate, expo, 0));
					}
				}
				else
				{
					// With a non-negative minimum the five inputs step in quarters from pitchMin
					// to pitchMax and are divided by pitchMax; for 0 to 10 degrees they are 0,
					// 0.25, 0.5, 0.75 and 1.
					for (int s = 0; s < 5; ++ s)
					{
						float pitch = pitchBase + (0.25f * s) * (pitchMax - pitchBase);
						data[ 0 ][ s ] = (int)(100.0f * TireModel.tireScaledResponse(pitch / pitchMax, dualRate, expo, 0));
					}
				}
			}
			// A missing second-mode curve is copied value by value from row 0, so the rows never
			// share an array; autorotation below does the same.
			if (configReader.hasKey("PitchCurve2")) 
			{
				int[] newData = loadFiveValueCurve(configReader, "PitchCurve2");
				for (int c = 0; c < 5; ++ c) {
					data[ 1 ][ c ] = newData[ c ];
				}
			}
			else
			{
				for (int c = 0; c < 5; ++ c) {
					data[ 1 ][ c ] = data[ 0 ][ c ];
				}
			}
			if (configReader.hasKey("PitchCurveA")) 
			{
				int[] newData = loadFiveValueCurve(configReader, "PitchCurveA");
				for (int c = 0; c < 5; ++ c) {
					data[ 2 ][ c ] = newData[ c ];
				}
			}
			else
			{
				for (int c = 0; c < 5; ++ c) {
					data[ 2 ][ c ] = data[ 0 ][ c ];
				}
			}
			
			pitchCurves = data;

		}
		
		// throttle curves
		{
			// Both stay 0 when RotorRevPerMin100 is present, which makes the throttle defaults
			// below fall back to 30 and 70.
			float minValue = 0.0f, maxValue = 0.0f;
			if (configReader.hasKey("RotorRevPerMin100")) {
				rotorRevPerMinRad = configReader.getFloat("RotorRevPerMin100", true, 0);		
				// Revolutions per minute to radians per second: 1500 rpm gives 1500 * 2 * pi / 60,
				// about 157.08.
				rotorRevPerMinRad = (float)(rotorRevPerMinRad * (2.0 * Math.PI / 60.0));
			} else {
				float[] rotorRevPerMinBorder = configReader.getFloatArray("RotorRevPerMin", ",", true);		
				
				// An empty list is reported on the error stream and replaced by 1800 rpm so
				// loading can continue.
				if (rotorRevPerMinBorder.length <= 0) {
					System.err.println("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
					rotorRevPerMinBorder = new float[] { 1800 };
				}
				minValue = rotorRevPerMinBorder[ 0 ];
				maxValue = minValue;
				// With a single value, that value serves as both the lower and the upper speed.
				if (rotorRevPerMinBorder.length > 1) {
					maxValue = rotorRevPerMinBorder[ 1 ];
				}
				minValue = (float)(minValue * (2.0 * Math.PI / 60.0));
				maxValue = (float)(maxValue * (2.0 * Math.PI / 60.0));
				// The upper speed is taken as 85 percent of the reference: for 1500,1800 rpm,
				// minValue is about 157.08, maxValue about 188.50 and rotorRevPerMinRad about
				// 221.76 rad/s.
				rotorRevPerMinRad = maxValue / 0.85f;
			}
			
			// Rows follow the same mode order as the pitch curves.
			int[][] throttleValues = new int[ 3 ][ 5 ];
			if (configReader.hasKey("ThrottleCurve")) 
			{
				int[] newData = loadFiveValueCurve(configReader, "ThrottleCurve");
				for (int c = 0; c < 5; ++ c) {
					throttleValues[ 0 ][ c ] = newData[ c ];
				}
			}
			else
			{
				int defaultValue = 30;
				// Inverts the mapping used in the loop below, where throttle t gives speed 0.005 *
				// (t + 100) * rotorRevPerMinRad; with the speeds above, 100 * (2 * 157.08 / 221.76
				// - 1) is about 41.7 and rounds to 42.
				if (minValue > 0) defaultValue = Math.round(100 * ((minValue * 2 / rotorRevPerMinRad) - 1));
				for (int t = 0; t < 5; ++ t) {
					throttleValues[ 0 ][ t ] = defaultValue;
				}					
			}

			if (configReader.hasKey("ThrottleCurve2")) 
			{
				int[] newData = loadFiveValueCurve(configReader, "ThrottleCurve2");			
				for (int t = 0; t < 5; ++ t) {
					throttleValues[ 1 ][ t ] = newData[ t ];
				}
			}
			else
			{
				int defaultValue = 70;
				// Because maxValue is 0.85 of the reference, this gives 100 * (1.7 - 1), which
				// rounds to 70, the same as the fallback.
				if (maxValue > 0) defaultValue = Math.round(100 * ((maxValue * 2 / rotorRevPerMinRad) - 1));
				for (int t = 0; t < 5; ++ t) {
					throttleValues[ 1 ][ t ] = defaultValue;
				}
			}

			if (configReader.hasKey("ThrottleCurveA")) 
			{
				int[] newData = loadFiveValueCurve(configReader, "ThrottleCurveA");			
				for (int t = 0; t < 5; ++ t) {
					throttleValues[ 2 ][ t ] = newData[ t ];
				}
			}
			else
			{
				// -100 is the bottom of that scale and maps to zero rotor speed.
				for (int t = 0; t < 5; ++ t) {
					throttleValues[ 2 ][ t ] = -100;
				}
			}
			// Only rows 0 and 1 are scanned; each point's speed can raise minValue or maxValue but
			// never lower them. With curves of 42 and 70 and reference 221.76, minValue becomes
			// about 157.45 and maxValue stays about 188.50.
			for (int t = 0; t < 5; ++ t)
			{
				if (0.005 * (throttleValues[ 0 ][ t ] + 100) * rotorRevPerMinRad > minValue)
					minValue = 0.005f * (throttleValues[ 0 ][ t ] + 100) * rotorRevPerMinRad;
				if (0.005 * (throttleValues[ 1 ][ t ] + 100) * rotorRevPerMinRad > maxValue)
					maxValue = 0.005f * (throttleValues[ 1 ][ t ] + 100) * rotorRevPerMinRad;
			}
			// For the example this is about 172.97 rad/s; on the RotorRevPerMin100 path with
			// default curves 30 and 70, it is 0.75 of the reference speed (the mean of 0.65 and
			// 0.85).
			maxRotorOmega = 0.5f * (minValue + maxValue);
			
			throttleCurves = throttleValues;
		}
		
		// trim data
		pitchTrimInt2 = loadTriplet(configReader, "PitchTrimInt2");
		nickTrimInt2 = loadTriplet(configReader, "NickTrimInt2");
		rollTrimInt2 = loadTriplet(configReader, "RollTrimInt2");
		yawTrimInt2 = loadTriplet(configReader, "YawTrimInt2");
		
		// general physics parameter
		multiplicatorRotorLift = configReader.getFloat("MultiplicatorRotorLift", true, 0);
		multiplicatorRotorLiftAutorotation = configReader.getFloat("MultiplicatorRotorLiftAutorotation", true, 0);
		multiplicatorAirResistanceM = configReader.getFloat("MultiplicatorAirResistanceM", true, 0);
		multiplicatorAirResistanceN = configReader.getFloat("MultiplicatorAirResistanceN", true, 0);
		
		stallAngle = configReader.getFloat("StallAngle", false, 0);
		// The StallAngle value is passed while still in degrees, so both angles are converted
		// exactly once by the next two lines; moving the conversion above this read would mix
		// units.
		stallAngleAutorotation = configReader.getFloat("StallAngleAutorotation", false, stallAngle);
		// Only positive angles are converted; zero or negative values keep the number as read.
		if (stallAngle > 0) stallAngle = (float)(stallAngle * (Math.PI / 180.0));
		if (stallAngleAutorotation > 0) stallAngleAutorotation = (float)(stallAngleAutorotation * (Math.PI / 180.0));
		// The fallback converts maxRotorOmega back to rpm (172.97 rad/s gives about 1651.7 rpm)
		// before the next line converts to radians per second again, so this must follow the
		// throttle block.
		stallRevPerMin = configReader.getFloat("StallRevPerMin", false, maxRotorOmega * 30.0f / (float)Math.PI);
		stallRevPerMin = (float)(stallRevPerMin * (2.0 * Math.PI / 60.0));
		// read, but the value is not used
		configReader.getFloat("MultiplicatorNickRollPower", true, 0);
		additionalLinearAirResistance = configReader.getFloat("AdditionalLinearAirResistance", false, 0);
		additionalLinearPitchAirResistance = configReader.getFloat("AdditionalLinearPitchAirResistance", false, 0);
		factorAirResistanceDuringStall = configReader.getFloat("FactorAirResistanceDuringStall", false, 1.0f);
		
		groundEffectExponent = configReader.getFloat("GroundEffectExponent", false, defaultGroundEffectExponent);
		groundEffectIntensity = configReader.getFloat("GroundEffectIntensity", false, defaultGroundEffectIntensity);
		tipLossFactor = configReader.getFloat("TipLossFactor", false, 1.0f);
		verticalClimbFactor = configReader.getFloat("VerticalClimbFactor", false, 1.0f);

		multiplicatorRotorTorque1 = configReader.getFloat("MultiplicatorRotorTorque1", true, 0);
		multiplicatorRotorTorque2 = configReader.getFloat("MultiplicatorRotorTorque2", true, 0);
		
		eulerFlowMagicNumber1 = configReader.getFloat("EulerFlowMagicNumber1", true, 0);
		eulerFlowMagicNumber2 = configReader.getFloat("EulerFlowMagicNumber2", true, 0);
		
		eulerFlowMagicNumber3 = configReader.getFloat("EulerFlowMagicNumber3", false, 1.0f);
		eulerFlowMagicNumber4 = configReader.getFloat("EulerFlowMagicNumber4", false, 1.0f);

		vortexDiffusion = configReader.getFloat("FactorVortexDiffusion", false, 0.3f);
		// Negative diffusion is clamped to 0.
		if (vortexDiffusion < 0.0f) vortexDiffusion = 0.0f;
		
		vortexIntensity = configReader.getFloat("FactorVortexIntensity", false, 0.4f);
		// Values above 1 are clamped to 1, while negative ones are reset to 0.4 rather than to 0.
		if (vortexIntensity > 1.0f) vortexIntensity = 1.0f;
		if (vortexIntensity < 0.0f) vortexIntensity = 0.4f;
		
		rollNickCouplingForwardFlight = configReader.getFloat("FactorRollNickCouplingForewardFlight", false, 0.0f);
		
		rotorPhaseShiftRadians = configReader.getFloat("RotorPhaseShiftDegrees", false, 0.0f);
		// Degrees to radians, so 90 gives about 1.5708.
		rotorPhaseShiftRadians = (float)(rotorPhaseShiftRadians * (Math.PI / 180.0));
		
		multiplicatorStallLift = configReader.getFloat("MultiplicatorStallLift", false, 1.0f);
		
		// hiller control parameters	
		paddlePitchFactor = configReader.getFloat("PaddlePitchFactor", false, 0.0f);
		massPaddle = configReader.getFloat("MassPaddle", false, 0.01f);
		massFlybar = configReader.getFloat("MassFlybar", false, 0.01f);
		lengthFlybar = configReader.getFloat("LengthFlybar", false, 0.1f);
		areaPaddle = configReader.getFloat("AreaPaddle", false, 0.00001f);
		hillerRollAngleMinMax = configReader.getFloatArray("HillerRollAngleMinMax", ",", true);
		// 0.017453292 is pi / 180 written as a literal; as with the blade angles, the array needs
		// at least two entries.
		hillerRollAngleMinMax[ 0 ] = hillerRollAngleMinMax[ 0 ] * 0.017453292f;
		hillerRollAngleMinMax[ 1 ] = hillerRollAngleMinMax[ 1 ] * 0.017453292f;
		hillerNickAngleMinMax = configReader.getFloatArray("HillerNickAngleMinMax", ",", true);
		hillerNickAngleMinMax[ 0 ] = hillerNickAngleMinMax[ 0 ] * 0.017453292f;
		hillerNickAngleMinMax[ 1 ] = hillerNickAngleMinMax[ 1 ] * 0.017453292f;
		
		// yaw control
		yawRateMax = configReader.getFloat("YawRateMax", true, 0);
		gyroSensorQuality = configReader.getFloat("GyroSensorQuality", true, 0);

		
		yawExpo = loadTripletWithDefault(configReader, "YawExpo", 0);
		yawDualRate = loadTripletWithDefault(configReader, "YawDualRate", 100);
		yawDeadBand = loadTripletWithDefault(configReader, "YawDeadBand", 0);
		
		engineFrequencyRatio = configReader.getFloat("EngineFrequencyRatio", true, 0);
		omegaTorqueData = configReader.getFloatArray("OmegaTorqueData", ",", true);
		gearFrictionCoefficientNormal = configReader.getFloat("GearFrictionCoefficientNormal", true, 0);
		servoMaxSpeed = configReader.getFloat("ServoMaxSpeed", false, 1000);
		// The fallback of 1000 degrees per unit becomes about 17.45 radians.
		servoMaxSpeed = (float)(servoMaxSpeed * (Math.PI / 180.0));
		servoClearance = configReader.getFloat("ServoClearance", false, 0);
		servoClearance = (float)(servoClearance * (Math.PI / 180.0));
		
		// shaded face data
		faces = configReader.getBladeElements("Faces", false);
		// When the reader returns null for Faces, the reader's default blade elements are used
		// instead.
		if (faces == null) faces = configReader.getDefaultBladeElements();
		tailRotorBrokenAirResistance = configReader.getFloat("MultiplicatorAirResistanceTailRotorBroken", false, 1.0f);
		
		// Tailforce Arm
		verticalTailArea = configReader.getFloat("VerticalTailArea", true, 0);
		verticalTailNormal = configReader.getVector3f("VerticalTailNormal");
		verticalTailPosition = configReader.getVector3f("VerticalTailPosition");
		horizontalTailArea = configReader.getFloat("HorizontalTailArea", true, 0);
		horizontalTailNormal = configReader.getVector3f("HorizontalTailNormal");
		horizontalTailPosition = configReader.getVector3f("HorizontalTailPosition");
		
		// physics		
		contactStiffness = configReader.getFloat("ContactStiffness", true, 0);
		contactViscosity = configReader.getFloat("ContactViscosity", true, 0);
		// Falls back to the normal viscosity read just above, so this line must stay after it.
		contactViscosityTangential = configReader.getFloat("ContactViscosityTangential", false, contactViscosity);
		frictionCoefficientX = configReader.getFloat("FrictionCoefficientX", false, 0.3f);
		frictionCoefficientZ = configReader.getFloat("FrictionCoefficientZ", false, 1.0f);
		maximalContactVelocity = configReader.getFloat("MaximalContactVelocity", false, 5.0f);
		
		configReader.getFloat("BladeSound", false, 0.0f);
		configReader.getFloat("BladeSoundExpo", false, 2.0f);
		configReader.getFloat("TailSound", false, 1.0f);
		configReader.getFloat("TailSoundExpo", false, 2.0f);
		
		// Hands the reader the two vectors created with this object.
		configReader.readPoints(configListeners, configTargets);
		gyroGain = configReader.getVector("GyroGain");
		gyroHeadingHoldGain = configReader.getVector("GyroHeadingHoldGain");
		stabiNickGain = configReader.getVector("StabiNickGain");
		stabiNickHeadingHoldGain = configReader.getVector("StabiNickHeadingHoldGain");
		stabiNickSensorQuality = configReader.getFloat("StabiNickSensorQuality", false, 0.0f);
		stabiNickRateMax = configReader.getFloat("StabiNickRateMax", false, 0.0f);
		// Rotations to radians: 0.5 gives about 3.1416; the roll rate below uses the same factor.
		stabiNickRateMax = stabiNickRateMax * (float)(2.0 * Math.PI);
		
		stabiRollGain = configReader.getVector("StabiRollGain");
		stabiRollHeadingHoldGain = configReader.getVector("StabiRollHeadingHoldGain");
		stabiRollSensorQuality = configReader.getFloat("StabiRollSensorQuality", false, 0.0f);
		stabiRollRateMax = configReader.getFloat("StabiRollRateMax", false, 0.0f);
		stabiRollRateMax = (float)(stabiRollRateMax * 2.0f * Math.PI);
		{
			stabiRollFeedForwardFactors = new float[ 3 ];
			stabiRollFeedForwardFactors[ 0 ] = configReader.getFloat("StabiRollFeedForwardFactor", false, 0.0f);
			// The second-mode and autorotation factors are read with the normal-mode factor from
			// the line before as their last argument.
			stabiRollFeedForwardFactors[ 1 ] = configReader.getFloat("StabiRollFeedForwardFactor2", false, stabiRollFeedForwardFactors[ 0 ]);
			stabiRollFeedForwardFactors[ 2 ] = configReader.getFloat("StabiRollFeedForwardFactorA", false, stabiRollFeedForwardFactors[ 0 ]);
		}
		{
			stabiNickFeedForwardFactors = new float[ 3 ];
			stabiNickFeedForwardFactors[ 0 ] = configReader.getFloat("StabiNickFeedForwardFactor", false, 0.0f);
			stabiNickFeedForwardFactors[ 1 ] = configReader.getFloat("StabiNickFeedForwardFactor2", false, stabiNickFeedForwardFactors[ 0 ]);
			stabiNickFeedForwardFactors[ 2 ] = configReader.getFloat("StabiNickFeedForwardFactorA", false, stabiNickFeedForwardFactors[ 0 ]);
		}
		vStabiPitchFactor = configReader.getFloat("VStabiPitchFactor", false, 1.0f);
		vStabiExpoModeSwashplate = configReader.getInt("VStabiExpoModeSwashplate", false, 0);
		vStabiExpoModeYaw = configReader.getInt("VStabiExpoModeYaw", false, 0);
		// A new list is built on every call, so loading twice does not reuse the earlier emitters.
		bladeModel = new SmokeEmitterList();
		bladeModel.load(configReader);

		
		// camera mounting
		cameraPosition = configReader.getFloatArray("CameraPosition", ",", false);
		// Any count other than three, including an empty array, falls back to a point half the
		// blade radius along x; a radius of 0.6 gives 0.3, 0, 0.
		if (cameraPosition.length != 3) {
			cameraPosition = new float[] { maxRadiusBlade*0.5f, 0f, 0f }; 
		}
		cameraAngle = 0.017453292f * configReader.getFloat("CameraAngle", false, 0.0f);
	}
	
	/**
	 * Slot 0 comes from the plain key, slot 1 from the key with suffix "2" and slot 2 from the key
	 * with suffix "A", each read with 0 as the last argument.
	 */
	private static int[] loadTriplet(ConfigReader configReader, String name) 
	{
		int[] values = new int[ 3 ];
		values[ 0 ] = configReader.getInt(name, false, 0);
		values[ 1 ] = configReader.getInt(name + "2", false, 0);
		values[ 2 ] = configReader.getInt(name + "A", false, 0);
		return values;
	}

	/**
	 * Reads the plain key first and passes that result as the last argument of all three reads, so
	 * the suffixed keys follow the normal-mode value rather than the constant; the plain key is
	 * read twice.
	 */
	private static int[] loadTripletWithDefault(ConfigReader configReader, String name, int defaultValue) 
	{
		final int value= configReader.getInt(name, false, defaultValue);
		
		int[] values = new int[ 3 ];
		values[ 0 ] = configReader.getInt(name, false, value);
		values[ 1 ] = configReader.getInt(name + "2", false, value);
		values[ 2 ] = configReader.getInt(name + "A", false, value);
		return values;
	}
	
	/**
	 * Any count other than five, including an empty array, prints a notice to standard output and
	 * returns five zeros; callers copy the values element by element.
	 */
	private static int[] loadFiveValueCurve(ConfigReader configReader, String name) 
	{
		int[] values = configReader.getIntArray(name, ",", true);
		if (values.length != 5) {
			System.out.println("Problems while reading tag " + name + ". Expecting 5 values");
			values = new int[ 5 ];
		}
		return values;
	}
}
