/*
 * Loads a helicopter model's mass, rotor, control-curve, stabilizer, geometry, ground-contact,
 * sound and camera settings from a ConfigReader into fields that other code reads directly. Along
 * the way it turns degrees into radians and rotor revolutions per minute into radians per second,
 * and fills in defaults or derived values for missing keys. readParameters does all the work;
 * three private helpers read per-flight-mode triplets (base key, key+"2", key+"A") and five-point
 * curves. The steps inside readParameters must keep their order: pitch curves need
 * pitchAngleMinMax, throttle defaults need rotorOmega, stallOmega defaults from maxRotorOmega, and
 * the camera fallback needs maxRadiusBlade.
 */
package net.ZaldeVel.helicopter;

import static java.lang.Math.PI;

import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.rotor.BladeElement;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.TireModel;

import org.openmali.vecmath2.Vector3f;

public final class HelicopterParameters
{
	/**
	 * Fallbacks for GroundEffectIntensity and GroundEffectExponent when those keys are absent;
	 * static, so shared by all instances.
	 */
	private static float defaultGroundEffectIntensity = 1.f;
	private static float defaultGroundEffectExponent = 1.f;

	protected float airDensity;
	protected float mass; //the mass of the helicopter
	protected Vector3f rotorHeadPosition;  //The position of the main rotorhead.
	protected Vector3f rotorHeadPosition2;  //The position of the second rotorhead.
	protected float inertiaXx, inertiaYy, inertiaZz, inertiaXy; //The inertia of the whole helicopter

	/**
	 * Read from the "Faces" key; when the reader returns null, the reader's default blade element
	 * set is used instead.
	 */
	protected BladeElement[] faces;

	//Rotor Head
	protected float[] mainRotorPosition;  //The position of the main rotor x,y,z.

	//The rotor blades
	protected float servoMaxSpeed;  //RAD per Second
	/**
	 * Stored in radians; the config value is in degrees.
	 */
	protected float servoClearance; // RAD
	protected int numberOfBlades; //the number of blades
	protected float chordLengthBlade; //the chord length of the blade
	protected float maxRadiusBlade; //the maximum radius
	protected float minRadiusBlade; //the minium radius (blade root)
	protected float massBlade; //the mass of _ONE_ blade
	protected float[] pitchAngleMinMax; //min and max pitch angle in RAD
	protected float[] bladeRollAngleMinMax; //the blade flap angle in RAD
	protected float[] bladeNickAngleMinMax; //the blade feather angle in RAD
	/**
	 * Either RotorRevPerMin100 converted to rad/s, or the second RotorRevPerMin value divided by
	 * 0.85, so that value is reached at 85 % throttle.
	 */
	protected float rotorOmega;                        //Rotorspeed in RAD per sec
	/**
	 * Mean of the highest rotor speeds that the normal and second throttle curves command.
	 */
	protected float maxRotorOmega; //Maximum Rotorspeed in RAD per sec
	protected int senseOfOrientation; //either 1 or -1
	protected float engineFrequencyRatio;	//ratio between main rotor rotational frequency and engine spin frequency
	protected float mainRotorInertiaMultiplier;
	protected float airResistanceMultiplierM;
	protected float airResistanceMultiplierN;
	protected float rotorTorqueMultiplier;
	protected float gearFrictionNormal, gearFrictionAutorotation;
	protected float rotorLiftMultiplier, rotorLiftAutorotationMultiplier;
	protected float additionalLinearAirResistance, additionalLinearPitchAirResistance, stallAirResistanceFactor;
	protected float stallAngle, stallOmega;
	protected float tipLossFactor;
	protected float verticalClimbFactor;
	protected float stallLiftMultiplier;
	/**
	 * Three rows of five ints; row order matches the triplet order used elsewhere: base key,
	 * key+"2", key+"A".
	 */
	protected int[][] pitchCurves; //Pitch curve normal, pitchcurve plus, pitch curve autorotation
	protected int[][] throttleCurves; //Throttle curve normal, throttle curve plus, throttle curve autorotation
	/**
	 * Each array has three entries in the triplet order: base key, key+"2", key+"A".
	 */
	protected int[] nickExpo, rollExpo, yawExpo;
	protected int[] nickDualRate, rollDualRate, yawDualRate;
	protected int[] nickDeadBand, rollDeadBand, yawDeadBand;
	protected int[] pitchTrim, nickTrim, rollTrim, yawTrim;
	/**
	 * Ends up true only when all five paddle keys are present; only then are the Hiller angle
	 * ranges read.
	 */
	protected boolean hasPaddleData;
	protected float paddleMass, flybarMass, flybarLength, paddleArea;
	/**
	 * Stay null when hasPaddleData is false; converted to radians when read.
	 */
	protected float[] hillerRollAngleMinMax, hillerNickAngleMinMax;
	protected float paddlePitchFactor;
	protected float mainRotorCrashSize;
	protected float timeFactor;
	protected float yawRateMax;
	protected Vector gyroGain;
	protected Vector gyroHeadingHoldGain;
	protected float gyroSensorQuality;
	protected Vector stabiNickGain;
	protected Vector stabiNickHeadingHoldGain;
	protected float stabiNickSensorQuality;
	/**
	 * The config value is multiplied by 2π on read.
	 */
	protected float stabiNickRateMax;
	/**
	 * Three entries; the "2" and "A" entries fall back on the first.
	 */
	protected float[] stabiNickFeedForwardFactors;
	protected float nickDynamic, pitchDynamic, rollDynamic;
	protected Vector stabiRollGain;
	protected Vector stabiRollHeadingHoldGain;
	protected float stabiRollSensorQuality;
	protected float stabiRollRateMax;
	protected float[] stabiRollFeedForwardFactors;
	protected float nickRollPowerMultiplier;
	protected float rollNickCouplingForwardFlight;
	protected float[] omegaTorqueData;
	protected float rotorPhaseShift;
	protected float rotorHeadStiffnessTimeConstant, rotorHeadStiffnessDifferential;
	protected float rotorHeadStiffnessDamping, rotorHeadStiffnessMinimalDamping, rotorHeadStiffnessMinimalOmega;
	protected float rotorHeadStiffnessNickRollCoupling;
	private float rotorHeadInstabilityTimeConstant;
	private float soundLevel;
	protected float maxDiffPitch;
	float verticalTailArea;
	Vector3f verticalTailNormal, verticalTailPosition;
	float horizontalTailArea;	 Vector3f horizontalTailNormal, horizontalTailPosition;
	protected float contactStiffness, contactViscosity, contactViscosityTangential, frictionCoefficientX, frictionCoefficientZ, maximalContactVelocity;
	protected float groundEffectExponent, groundEffectIntensity;
	/**
	 * eulerFlowMagicNumbers2 defaults to the single value 0.6; the autorotation array defaults to
	 * a separate copy of it.
	 */
	protected float eulerFlowMagicNumber1, eulerFlowMagicNumber11, eulerFlowMagicNumbers2[], eulerFlowMagicNumbers2Autorotation[], eulerFlowMagicNumber3, eulerFlowMagicNumber4;
	protected float vortexDiffusion, vortexIntensity;
	protected float vStabiPitchFactor;
	protected int vStabiExpoModeYaw, vStabiExpoModeSwashplate;
	/**
	 * Both are handed to cfg.readPoints during readParameters.
	 */
	protected Vector auxiliaryNames = new Vector(), auxiliaryValues = new Vector();
	public SmokeEmitterList airframeSettings;
	/**
	 * Three values; when the config does not give exactly three, the camera is placed on the x
	 * axis at half the blade radius.
	 */
	public float[] cameraPosition;
	public float cameraAngle;

	/**
	 * Reads ints for nm, nm+"2" and nm+"A" into slots 0, 1 and 2, passing 0 as the default for
	 * each, so the modes do not inherit from each other.
	 */
	private static int[] readTriplet(ConfigReader cfg, String nm)
	{
		int[] retval = new int[3];

		retval[0] = cfg.getInt(nm, false, 0);
		retval[1] = cfg.getInt(nm+"2", false, 0);
		retval[2] = cfg.getInt(nm+"A", false, 0);

		return retval;
	}

	/**
	 * Reads the base key first and reuses that value as the default for all three slots, so the
	 * "2" and "A" modes inherit it. Example: NickDualRate=80 with only NickDualRateA=60 also set
	 * gives {80, 80, 60}; with no key at all it gives {100, 100, 100}.
	 */
	private static int[] readTripletWithDefault(ConfigReader cfg, String nm, int default_val)
	{
		default_val = cfg.getInt(nm, false, default_val);
		int[] retval = new int[3];

		retval[0] = cfg.getInt(nm, false, default_val);
		retval[1] = cfg.getInt(nm+"2", false, default_val);
		retval[2] = cfg.getInt(nm+"A", false, default_val);
		return retval;
	}

	/**
	 * Needs exactly five comma-separated ints; any other count prints a message and yields five
	 * zeros, so callers can always index 0..4.
	 */
	private static int[] readCurve(ConfigReader cfg, String nm)
	{
		int[] retval = cfg.getIntArray(nm, ",", true);
		if(retval.length!=5)
		{
			System.out.println("Problems while reading tag "+nm+". Expecting 5 values");
			retval = new int[5];
		}
		return retval;
	}

	final void readParameters(ConfigReader cfg)
	{
		// Read the parameters
		{
			mainRotorPosition=cfg.getFloatArray("MainrotorPosition",",",true);
			// Percentage to fraction: 80 becomes 0.8; with no key, 100 becomes 1.0.
			mainRotorCrashSize=cfg.getFloat("MainrotorCrashSizePercentage",false,100)*0.01f;
			timeFactor=cfg.getFloat("TimeFactor",false,1);
			airDensity = cfg.getFloat("RhoAir", false,1.209f);
			{
				// Required keys; 0 is passed only as the placeholder default.
				mass = cfg.getFloat("Mass", true, 0);

				inertiaXx = cfg.getFloat("Ixx",true,0);
				inertiaYy = cfg.getFloat("Iyy",true,0);
				inertiaZz = cfg.getFloat("Izz",true,0);
				inertiaXy = cfg.getFloat("Ixy",true,0);
				rotorHeadPosition = cfg.getVector3f("RotorHeadPosition");
				rotorHeadPosition2 = cfg.getVector3f("RotorHeadPosition2");
			}
		}

		{
			//The rotor blades
			{
				numberOfBlades = cfg.getInt("NumberOfBlades", true, 0);
				maxRadiusBlade = cfg.getFloat("MaxRadiusBlade", true, 0);
				minRadiusBlade = cfg.getFloat("MinRadiusBlade", true, 0);
				chordLengthBlade = cfg.getFloat("ChordLengthBlade", true, 0);
				massBlade = cfg.getFloat("MassBlade", true, 0);
				senseOfOrientation = cfg.getInt("SenseOfOrientation", true, 0);
				// Collapses the value to a sign: any negative gives -1, while zero or positive
				// gives 1.
				if(senseOfOrientation<0 )senseOfOrientation=-1; else senseOfOrientation= 1;

				mainRotorInertiaMultiplier = cfg.getFloat("MultiplicatorMainRotorInertia", true, 0);

				pitchAngleMinMax = cfg.getFloatArray("PitchAngleMinMax", ",", true);
				// Degrees to radians; each MinMax array needs at least two entries, since indexes
				// 0 and 1 are written.
				pitchAngleMinMax[0] = (float) (pitchAngleMinMax[0] * (PI / 180.0));
				pitchAngleMinMax[1] = (float) (pitchAngleMinMax[1] * (PI / 180.0));

				bladeRollAngleMinMax = cfg.getFloatArray("BladeRollAngleMinMax", ",", true);
				bladeRollAngleMinMax[0] = (float) (bladeRollAngleMinMax[0] * (PI / 180.0));
				bladeRollAngleMinMax[1] = (float) (bladeRollAngleMinMax[1] * (PI / 180.0));

				bladeNickAngleMinMax = cfg.getFloatArray("BladeNickAngleMinMax", ",", true);
				bladeNickAngleMinMax[0] = (float) (bladeNickAngleMinMax[0] * (PI / 180.0));
				bladeNickAngleMinMax[1] = (float) (bladeNickAngleMinMax[1] * (PI / 180.0));

				nickExpo = readTripletWithDefault(cfg, "NickExpo", 0);
				nickDualRate = readTripletWithDefault(cfg, "NickDualRate", 100);
				nickDeadBand = readTripletWithDefault(cfg, "NickDeadBand", 0);

				rollExpo = readTripletWithDefault(cfg, "RollExpo", 0);
				rollDualRate = readTripletWithDefault(cfg, "RollDualRate", 100);
				rollDeadBand = readTripletWithDefault(cfg, "RollDeadBand", 0);

				{ // Pitch curve definition
					// Angles are divided by the maximum, so 1.0 means full positive pitch;
					// tireScaledResponse is applied and its result is scaled by 100 and truncated
					// to an int percentage.
					float minpitchangle = pitchAngleMinMax[0];
					float maxpitchangle = pitchAngleMinMax[1];
					float scalepitchangle = maxpitchangle;
					int[][] pitchcurves = new int[3][5];
					// An explicit PitchCurve is copied as is; otherwise the curve is built from
					// PitchDualRate and PitchExpo at five stick points.
					if (cfg.hasKey("PitchCurve"))
					{
						int[] v = readCurve(cfg, "PitchCurve");
						for (int i = 0; i < 5; i++)
						{
							pitchcurves[0][i] = v[i];
						}
					} else
					{
						int pitchdrstd = cfg.getInt("PitchDualRate", false, 100);
						int pitchexpostd = cfg.getInt("PitchExpo", false, 0);

						// When the minimum is negative, the curve is built around the centre
						// point. Example: min = -10°, max = 10° gives inputs 0, 0.5, 1.0 at
						// indexes 2..4 and -0.5, -1.0 at indexes 1 and 0; the negative side scales
						// with min/max, so asymmetric limits yield asymmetric halves.
						if (minpitchangle < 0) //symmetric linear pitch curve
						{
							for (int i = 2; i < 5; i++) //positive half of pitch curve		
							{
								pitchcurves[0][i] = (int) (TireModel.tireScaledResponse(0.5f * (i - 2) * (maxpitchangle / scalepitchangle), pitchdrstd, pitchexpostd, 0) * 100);
							}
							for (int i = 1; i < 3; i++) //negative half of pitch curve 
							{
								pitchcurves[0][2 - i] = (int) (TireModel.tireScaledResponse(0.5f * i * (minpitchangle / scalepitchangle), pitchdrstd, pitchexpostd, 0) * 100);
							}
						} else
						{
							// Five evenly spaced angles from min to max, divided by max. Example:
							// min = 0°, max = 12° gives inputs 0, 0.25, 0.5, 0.75 and 1.0.
							for (int i = 0; i < 5; i++) //linear pitch curve		
							{
								pitchcurves[0][i] = (int) (TireModel.tireScaledResponse((minpitchangle + 0.25f * i * (maxpitchangle - minpitchangle)) / scalepitchangle, pitchdrstd, pitchexpostd, 0) * 100);
							}
						}
					}

					// When PitchCurve2 or PitchCurveA is missing, that row copies row 0, whether
					// row 0 was read or built.
					if (cfg.hasKey("PitchCurve2"))
					{
						int[] v = readCurve(cfg, "PitchCurve2");
						for (int i = 0; i < 5; i++)
						{
							pitchcurves[1][i] = v[i];
						}
					} else
					{
						for (int i = 0; i < 5; i++)
						{
							pitchcurves[1][i] = pitchcurves[0][i];
						}
					}

					if (cfg.hasKey("PitchCurveA"))
					{
						int[] v = readCurve(cfg, "PitchCurveA");
						for (int i = 0; i < 5; i++)
						{
							pitchcurves[2][i] = v[i];
						}
					} else
					{
						for (int i = 0; i < 5; i++)
						{
							pitchcurves[2][i] = pitchcurves[0][i];
						}
					}

					pitchCurves = pitchcurves;
				}

				{
					// Both stay 0 when RotorRevPerMin100 is given, which makes the throttle
					// defaults below fall back to the flat 30 and 70.
					float omega0 = 0, omega100 = 0;
					if (cfg.hasKey("RotorRevPerMin100"))
					{
						rotorOmega = cfg.getFloat("RotorRevPerMin100", true, 0.f);
						// rpm to rad/s: 1500 rpm × 2π/60 ≈ 157.08 rad/s.
						rotorOmega *= (PI * 2) / 60;
					} else
					{
						// The first value sets omega0; a second value sets omega100, or else the
						// first is reused. An empty array prints an error and uses 1800 rpm for
						// both.
						float[] omegas = cfg.getFloatArray("RotorRevPerMin", ",", true);
						if (omegas.length > 0)
						{
							omega0 = omegas[0];
						}
						if (omegas.length > 1)
						{
							omega100 = omegas[1];
						} else
						{
							omega100 = omega0;
						}
						if (omegas.length <= 0)
						{
							System.err.println("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
							omega0 = 1800;
							omega100 = omega0;
						}
						omega0 = (float) (omega0 * (PI * 2 / 60));
						omega100 = (float) (omega100 * (PI * 2 / 60));
						// The rotorOmega is the omega that is
						// reached at 85% throttle.
						rotorOmega = omega100 / 0.85f;
					}

					int[][] throttlecurves = new int[3][5];
					if (cfg.hasKey("ThrottleCurve"))
					{
						int[] v = readCurve(cfg, "ThrottleCurve");
						for (int i = 0; i < 5; i++)
						{
							throttlecurves[0][i] = v[i];
						}
					} else
					{
						// A flat curve whose value t makes (t+100)/200 × rotorOmega equal omega0.
						// Example: 1200 and 1500 rpm give omega0/rotorOmega = 1200 × 0.85 / 1500 =
						// 0.68, so t = round(100 × (2 × 0.68 − 1)) = 36.
						int t = 30;
						if (omega0 > 0)
						{
							t = Math.round(100 * (-1 + 2 * omega0 / rotorOmega));
						}
						for (int i = 0; i < 5; i++)
						{
							throttlecurves[0][i] = t;
						}
					}

					if (cfg.hasKey("ThrottleCurve2"))
					{
						int[] v = readCurve(cfg, "ThrottleCurve2");
						for (int i = 0; i < 5; i++)
						{
							throttlecurves[1][i] = v[i];
						}
					} else
					{
						// With omega100 set, this gives round(100 × (2 × 0.85 − 1)) = 70, the same
						// as the fallback.
						int t = 70;
						if (omega100 > 0)
						{
							t = Math.round(100 * (-1 + 2 * omega100 / rotorOmega));
						}
						for (int i = 0; i < 5; i++)
						{
							throttlecurves[1][i] = t;
						}
					}

					if (cfg.hasKey("ThrottleCurveA"))
					{
						int[] v = readCurve(cfg, "ThrottleCurveA");
						for (int i = 0; i < 5; i++)
						{
							throttlecurves[2][i] = v[i];
						}
					} else
					{
						// -100 at every point, which by the (t+100)/200 mapping commands zero
						// rotor speed.
						for (int i = 0; i < 5; i++)
						{
							throttlecurves[2][i] = -100;
						}
					}

					// Raises omega0 and omega100 to the highest speed any point of the first two
					// curves commands, using 0.005 × (t+100) × rotorOmega; the autorotation curve
					// is ignored. Example: highs of 36 and 70 give 0.68 and 0.85 × rotorOmega, so
					// maxRotorOmega = 0.765 × rotorOmega.
					for (int i = 0; i < 5; i++)
					{
						if ((0.005 * (throttlecurves[0][i] + 100) * rotorOmega) > omega0)
						{
							omega0 = (0.005f * (throttlecurves[0][i] + 100) * rotorOmega);
						}
						if ((0.005 * (throttlecurves[1][i] + 100) * rotorOmega) > omega100)
						{
							omega100 = (0.005f * (throttlecurves[1][i] + 100) * rotorOmega);
						}
					}

					maxRotorOmega = 0.5f * (omega0 + omega100);
					throttleCurves = throttlecurves;
				}

				// The base keys already end in "2", so the other two keys read are, for example,
				// "PitchTrimInt22" and "PitchTrimInt2A".
				pitchTrim = readTriplet(cfg, "PitchTrimInt2");
				nickTrim = readTriplet(cfg, "NickTrimInt2");
				rollTrim = readTriplet(cfg, "RollTrimInt2");
				yawTrim = readTriplet(cfg, "YawTrimInt2");

				rotorLiftMultiplier = cfg.getFloat("MultiplicatorRotorLift", true, 0);
				rotorLiftAutorotationMultiplier = cfg.getFloat("MultiplicatorRotorLiftAutorotation", true, 0);
				airResistanceMultiplierM = cfg.getFloat("MultiplicatorAirResistanceM", true, 0);
				airResistanceMultiplierN = cfg.getFloat("MultiplicatorAirResistanceN", true, 0);
				stallAngle = cfg.getFloat("StallAngle", false, 0f);
				// Only positive angles are converted; 0 or less stays as read.
				if (stallAngle > 0) stallAngle = (float) (stallAngle * (PI / 180.0));
				// The default is maxRotorOmega converted back to rpm (× 30/π), so with no key
				// stallOmega equals maxRotorOmega after the conversion below, up to float
				// rounding.
				stallOmega = cfg.getFloat("StallRevPerMin", false, maxRotorOmega * 30.f / (float) PI);
				stallOmega = (float) (stallOmega * (PI * 2 / 60));
				nickRollPowerMultiplier = cfg.getFloat("MultiplicatorNickRollPower", true, 0);
				additionalLinearAirResistance = cfg.getFloat("AdditionalLinearAirResistance", false, 0);
				additionalLinearPitchAirResistance = cfg.getFloat("AdditionalLinearPitchAirResistance", false, 0.f);
				stallAirResistanceFactor = cfg.getFloat("FactorAirResistanceDuringStall", false, 1.f);
				groundEffectExponent = cfg.getFloat("GroundEffectExponent", false, defaultGroundEffectExponent);
				groundEffectIntensity = cfg.getFloat("GroundEffectIntensity", false, defaultGroundEffectIntensity);
				tipLossFactor = cfg.getFloat("TipLossFactor", false, 1.f);
				verticalClimbFactor = cfg.getFloat("VerticalClimbFactor", false, 1.f);
				rotorTorqueMultiplier = cfg.getFloat("MultiplicatorRotorTorque", true, 0);

				eulerFlowMagicNumber1 = cfg.getFloat("EulerFlowMagicNumber1", true, 0f);
				// Defaults to EulerFlowMagicNumber1 when absent.
				eulerFlowMagicNumber11 = cfg.getFloat("EulerFlowMagicNumber11", false, eulerFlowMagicNumber1);
				if (cfg.hasKey("EulerFlowMagicNumber2")) eulerFlowMagicNumbers2 = cfg.getFloatArray("EulerFlowMagicNumber2", ",", true);
				else eulerFlowMagicNumbers2 = new float[]{0.6f};
				if (cfg.hasKey("EulerFlowMagicNumber2Autorotation")) eulerFlowMagicNumbers2Autorotation = cfg.getFloatArray("EulerFlowMagicNumber2Autorotation", ",", true);
				else eulerFlowMagicNumbers2Autorotation = eulerFlowMagicNumbers2.clone();
				eulerFlowMagicNumber3 = cfg.getFloat("EulerFlowMagicNumber3", false, 1f);
				eulerFlowMagicNumber4 = cfg.getFloat("EulerFlowMagicNumber4", false, 1f);
				vortexDiffusion = cfg.getFloat("FactorVortexDiffusion", false, 0.2f);
				// Negative diffusion is clamped to 0.
				if (vortexDiffusion < 0) vortexDiffusion = 0;
				vortexIntensity = cfg.getFloat("FactorVortexIntensity", false, 1.0f);
				if (vortexIntensity > 1) vortexIntensity = 1;
				if (vortexIntensity < 0) vortexIntensity = 1;
				rollNickCouplingForwardFlight = cfg.getFloat("FactorRollNickCouplingForewardFlight", false, 0f);

				rotorHeadStiffnessTimeConstant = cfg.getFloat("RotorHeadStiffnessTimeConstant", false, 0.01f);
				rotorHeadStiffnessDifferential = cfg.getFloat("RotorHeadStiffnessDifferential", false, 0f);
				rotorHeadStiffnessDamping = cfg.getFloat("RotorHeadStiffnessDamping", false, 0.75f);
				rotorHeadStiffnessMinimalDamping = cfg.getFloat("RotorHeadStiffnessMinimalDamping", false, 0.2f);
				rotorHeadStiffnessMinimalOmega = cfg.getFloat("RotorHeadStiffnessMinimalOmega", false, 0.0f);
				// rpm to rad/s, matching the units of rotorOmega.
				rotorHeadStiffnessMinimalOmega = (float) (rotorHeadStiffnessMinimalOmega * (PI * 2 / 60));
				rotorHeadStiffnessNickRollCoupling = cfg.getFloat("RotorHeadStiffnessNickRollCoupling", false, 0.0f);

				rotorHeadInstabilityTimeConstant = cfg.getFloat("RotorHeadInstabilityTimeConstant", false, 2.0f);
				// Floor of 0.01, so a zero or negative time constant is not stored.
				if (rotorHeadInstabilityTimeConstant < 0.01f) rotorHeadInstabilityTimeConstant = 0.01f;
				cfg.getFloat("RotorHeadInstabilityAmplitude", false, 0.0f);
				cfg.getFloat("RotorHeadInstabilityRPM", false, 600.f);

				//introduce the rotor phase shift angle
				rotorPhaseShift = cfg.getFloat("RotorPhaseShiftDegrees", false, 0.0f);
				// Degrees to radians.
				rotorPhaseShift = (float) (rotorPhaseShift * (PI / 180.0));

				stallLiftMultiplier = cfg.getFloat("MultiplicatorStallLift", false, 1.f);
			}

			{
				// Hiller flybar and paddles
				hasPaddleData = true;
				// Any one missing key among the five clears hasPaddleData, yet each field still
				// gets its default, so the paddle numbers are defined either way.
				if (!cfg.hasKey("PaddlePitchFactor"))
				{
					hasPaddleData = false;
				}
				paddlePitchFactor = cfg.getFloat("PaddlePitchFactor", false, 0.0f);
				if (!cfg.hasKey("MassPaddle"))
				{
					hasPaddleData = false;
				}
				paddleMass = cfg.getFloat("MassPaddle", false, 0.01f);
				if (!cfg.hasKey("MassFlybar"))
				{
					hasPaddleData = false;
				}
				flybarMass = cfg.getFloat("MassFlybar", false, 0.01f);
				if (!cfg.hasKey("LengthFlybar"))
				{
					hasPaddleData = false;
				}
				flybarLength = cfg.getFloat("LengthFlybar", false, 0.1f);
				if (!cfg.hasKey("AreaPaddle"))
				{
					hasPaddleData = false;
				}
				paddleArea = cfg.getFloat("AreaPaddle", false, 0.00001f);
				if (hasPaddleData)
				{
					hillerRollAngleMinMax = cfg.getFloatArray("HillerRollAngleMinMax", ",", true);
					// 0.017453292 is π/180, the same degree-to-radian factor written as a float
					// literal.
					hillerRollAngleMinMax[0] *= 0.017453292f;
					hillerRollAngleMinMax[1] *= 0.017453292f;
					hillerNickAngleMinMax = cfg.getFloatArray("HillerNickAngleMinMax", ",", true);
					hillerNickAngleMinMax[0] *= 0.017453292f;
					hillerNickAngleMinMax[1] *= 0.017453292f;
				}
			}

			{
				// The rest
				yawRateMax = cfg.getFloat("YawRateMax", true, 0);
				gyroGain = cfg.getVector("GyroGain");
				gyroHeadingHoldGain = cfg.getVector("GyroHeadingHoldGain");
				gyroSensorQuality = cfg.getFloat("GyroSensorQuality", true, 0);
				// Yaw expo, dual rate and dead band use the same inheriting triplet read as nick
				// and roll.
				yawExpo = readTripletWithDefault(cfg, "YawExpo", 0);
				yawDualRate = readTripletWithDefault(cfg, "YawDualRate", 100);
				yawDeadBand = readTripletWithDefault(cfg, "YawDeadBand", 0);

				engineFrequencyRatio = cfg.getFloat("EngineFrequencyRatio", true, 0);
				omegaTorqueData = cfg.getFloatArray("OmegaTorqueData", ",", true);

				gearFrictionNormal = cfg.getFloat("GearFrictionCoefficientNormal", true, 0);
				gearFrictionAutorotation = cfg.getFloat("GearFrictionCoefficientAutorotation", true, 0);
				// A percentage of the maximum collective pitch: the default 15 % of 12° gives
				// 1.8°, held in radians because pitchAngleMinMax is already converted.
				maxDiffPitch = pitchAngleMinMax[1] * cfg.getFloat("MaxDiffPitchPercentage", false, 15) * 0.01f;

				// Default 1000 degrees per second, stored in radians per second.
				servoMaxSpeed = cfg.getFloat("ServoMaxSpeed", false, 1000.f);
				servoMaxSpeed = (float) (servoMaxSpeed * (PI / 180.0));
				// Degrees to radians; the default is 0.
				servoClearance = cfg.getFloat("ServoClearance", false, 0);
				servoClearance = (float) (servoClearance * (PI / 180.0));
			}
		}

		//Geometry
		{
			// When no "Faces" entry comes back, the reader's default blade elements are used.
			faces = cfg.getBladeElements("Faces", false);
			if (faces == null) faces = cfg.getDefaultBladeElements();


			verticalTailArea = cfg.getFloat("VerticalTailArea", true, 0);
			verticalTailNormal = cfg.getVector3f("VerticalTailNormal");
			verticalTailPosition = cfg.getVector3f("VerticalTailPosition");

			// Same layout as the vertical tail: area, surface normal, position.
			horizontalTailArea = cfg.getFloat("HorizontalTailArea", true, 0);
			horizontalTailNormal = cfg.getVector3f("HorizontalTailNormal");
			horizontalTailPosition = cfg.getVector3f("HorizontalTailPosition");
		}

		//collision
		{
			contactStiffness = cfg.getFloat("ContactStiffness", true, 0);
			contactViscosity = cfg.getFloat("ContactViscosity", true, 0);
			// Defaults to the normal contact viscosity when no tangential value is given.
			contactViscosityTangential = cfg.getFloat("ContactViscosityTangential", false, contactViscosity);
			// Friction defaults: 0.3 along x, 1.0 along z.
			frictionCoefficientX = cfg.getFloat("FrictionCoefficientX", false, 0.3f);
			frictionCoefficientZ = cfg.getFloat("FrictionCoefficientZ", false, 1.f);
			maximalContactVelocity = cfg.getFloat("MaximalContactVelocity", false, 5.f);
		}

		{
			{
				// BladeSound takes precedence; Sound1 serves as its default; with neither key the
				// level is 0.
				soundLevel = cfg.getFloat("Sound1", false, 0);
				soundLevel = cfg.getFloat("BladeSound", false, soundLevel);
				cfg.getFloat("BladeSoundExpo", false, 2.f);
			}
			// Stick dynamic settings, each 0 when absent.
			nickDynamic = cfg.getFloat("NickDynamic", false, 0.f);
			rollDynamic = cfg.getFloat("RollDynamic", false, 0.f);
			pitchDynamic = cfg.getFloat("PitchDynamic", false, 0.f);
			cfg.readPoints(auxiliaryNames, auxiliaryValues);
			stabiNickGain = cfg.getVector("StabiNickGain");
			stabiNickHeadingHoldGain = cfg.getVector("StabiNickHeadingHoldGain");
			stabiNickSensorQuality = cfg.getFloat("StabiNickSensorQuality", false, 0.f);
			stabiNickRateMax = cfg.getFloat("StabiNickRateMax", false, 0.f);
			// Multiplied by 2π, the same as stabiRollRateMax below.
			stabiNickRateMax *= 2 * (float) PI;

			stabiRollFeedForwardFactors = new float[3];
			// The "2" and "A" factors inherit the first factor when absent, as the triplet reader
			// does for ints.
			stabiRollFeedForwardFactors[0] = cfg.getFloat("StabiRollFeedForwardFactor", false, 0.f);
			stabiRollFeedForwardFactors[1] = cfg.getFloat("StabiRollFeedForwardFactor2", false, stabiRollFeedForwardFactors[0]);
			stabiRollFeedForwardFactors[2] = cfg.getFloat("StabiRollFeedForwardFactorA", false, stabiRollFeedForwardFactors[0]);

			stabiNickFeedForwardFactors = new float[3];
			stabiNickFeedForwardFactors[0] = cfg.getFloat("StabiNickFeedForwardFactor", false, 0.f);
			stabiNickFeedForwardFactors[1] = cfg.getFloat("StabiNickFeedForwardFactor2", false, stabiNickFeedForwardFactors[0]);
			stabiNickFeedForwardFactors[2] = cfg.getFloat("StabiNickFeedForwardFactorA", false, stabiNickFeedForwardFactors[0]);

			stabiRollGain = cfg.getVector("StabiRollGain");
			stabiRollHeadingHoldGain = cfg.getVector("StabiRollHeadingHoldGain");
			stabiRollSensorQuality = cfg.getFloat("StabiRollSensorQuality", false, 0.f);
			stabiRollRateMax = cfg.getFloat("StabiRollRateMax", false, 0.f);
			stabiRollRateMax = (float) (stabiRollRateMax * PI * 2);

			// Defaults: pitch factor 1, both expo modes 0.
			vStabiPitchFactor = cfg.getFloat("VStabiPitchFactor", false, 1);
			vStabiExpoModeSwashplate = cfg.getInt("VStabiExpoModeSwashplate", false, 0);
			vStabiExpoModeYaw = cfg.getInt("VStabiExpoModeYaw", false, 0);


			// The emitter list reads its own keys from the same reader.
			airframeSettings = new SmokeEmitterList();
			airframeSettings.load(cfg);



			// Read as optional; any length other than three triggers the fallback on the next
			// line.
			cameraPosition = cfg.getFloatArray("CameraPosition", ",", false);
			if (cameraPosition.length != 3) cameraPosition = new float[]{maxRadiusBlade * 0.5f, 0, 0};
			// Degrees to radians; the default is 0.
			cameraAngle = 0.017453292f * cfg.getFloat("CameraAngle", false, 0);
		}
	}
}
