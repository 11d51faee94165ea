/*
 * Holds the settings of a simulated helicopter: mass and inertia, rotor geometry and speed,
 * transmitter curves and rates, gyro and stabilizer gains, ground contact, ground effect, tail
 * surfaces and camera placement. readConfig fills every field from a ConfigReader in one pass. It
 * converts degrees to radians and rev/min to rad/s as it goes. Several defaults come from values
 * read earlier, so the reading order matters: pitch limits before pitch curves, rotor speed before
 * throttle curves, and both before meanMaxRotorOmega and stallRevPerMin. Three private helpers
 * read the per-mode triples and the five-point curves.
 */
package net.ZaldeVel.heli;

import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.rotor.BladeElement;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.TireModel;

import org.openmali.vecmath2.Vector3f;

/**
 * Until readConfig runs, object and array fields are null and numbers are zero, except dataVectorA
 * and dataVectorB, which start as empty vectors.
 */
public final class HelicopterParameters
{

    /**
     * These are the fallbacks for GroundEffectIntensity and GroundEffectExponent in readConfig;
     * both are private and never reassigned, so a missing key always gives 1.0.
     */
    private static float defaultGroundEffectIntensity = 1.0f;
    private static float defaultGroundEffectExponent = 1.0f;

    // all the parameters are set in the readConfig method
    protected boolean configurationX;
    /**
     * air density
     */
    protected float rhoAir;
    /**
     * mass of the helicopter
     */
    protected float mass;
    // Rotorhead Position relative to helicopter center
    protected Vector3f rotorHeadPosition;
    /**
     * Read from RotorHeadPosition2 to RotorHeadPosition4, next to the first head position.
     */
    protected Vector3f rotorHeadPosition2;
    protected Vector3f rotorHeadPosition3;
    protected Vector3f rotorHeadPosition4;
    // inertia of the helicopter:
    protected float ixx;
    protected float iyy;
    protected float izz;
    protected float ixy;
    protected BladeElement[] faces;
    /**
     * 3D Position of the main rotor relative to the helicopter's center
     * ox oy oz
     */
    protected float[] mainRotorPosition;
    protected float[] main2RotorPosition;
    protected float[] main3RotorPosition;
    protected float[] main4RotorPosition;
    /**
     * multiplier for the drag of a broken tail rotor
     */
    protected float tailRotorBrokenAirResistance;
    /**
     * main rotor crash size, converted from percent to a fraction
     */
    protected float mainRotorCrashSizeFraction;
    ///////////////////////////////////////////
    // Rotor parameters
    ///////////////////////////////////////////
    /**
     * number of rotor blades
     */
    protected int numberOfBlades;
    /**
     * rotor blades chord length
     */
    protected float chordLengthBlade;
    /**
     * maximal rotor blade radius
     */
    protected float maxRadiusBlade;
    /**
     * minimal rotor blade radius
     */
    protected float minRadiusBlade;
    /**
     * rotor blades mass
     */
    protected float massBlade;
    /**
     * Minimal and maximal Pitch values
     */
    protected float[] pitchAngleMinMax;
    /**
     * Rotor Omega [angular-speed] in rad/s
     */
    protected float rotorOmega;
    /**
     * Mean of the highest speeds that the first two throttle rows reach, in rad/s; it also sets
     * the default stall speed.
     */
    protected float meanMaxRotorOmega;
    /**
     * engine frequency ratio
     */
    protected float engineFrequencyRatio;
    /**
     * multiplier for the main rotor inertia
     */
    protected float multiplicatorMainRotorInertia;
    /**
     * global parameter for the air-resistance
     */
    protected float airResistanceM;
    /**
     * air-resistance multiplier N
     */
    protected float airResistanceN;
    /**
     * multiplier for the rotor torque
     */
    protected float rotorTorqueMultiplier;
    /**
     * gear friction coefficient
     */
	protected float gearFrictionCoefficientNormal;
    /**
     * multiplier for the rotor lift
     */
    protected float rotorLiftMultiplier;
    /**
     * multiplier for the rotor lift in the case of pure autorotation
     */
    protected float rotorLiftAutorotationMultiplier;
    /**
     * additional linear air resistance
     */
    protected float additionalLinearAirResistance;
    /**
     * Read from AdditionalLinearPitchAirResistance, with a default of 0.
     */
    protected float additionalLinearPitchAirResistance;
    /**
     * Factor for the air resistance during stall
     */
    protected float airResistanceFactorDuringStall;
    /**
     * stall angle in radians (read in degrees)
     */
    protected float stallAngle;
    /**
     * stall rotor speed, read in revolutions per minute and stored in rad/s
     */
    protected float stallRevPerMin;
    /**
     * stall angle during autorotation in radians (read in degrees)
     */
    protected float stallAngleAutorotation;
    /**
     * tip loss factor
     */
    protected float tipLossFactor;
    /**
     * vertical climb factor
     */
    protected float verticalClimbFactor;
    /**
     * lift multiplier for stalled blades
     */
    protected float stallLiftMultiplier;
    /**
     * pitch characteristic as function of channel value (from transmitter)
     */
    protected int[][] pitchCurves;
    /**
     * Throttle characteristic as function of channel value (from transmitter)
     */
    protected int[][] throttleCurves;
    /**
     * Nick Input Expo in Percent
     */
    protected int[] nickExpo;
    /**
     * Roll Input Expo in Percent
     */
    protected int[] rollExpo;
    /**
     * Yaw Input Expo in Percent
     */
    protected int[] yawExpo;
    /**
     * Nick Dual Rates in Percent
     */
    protected int[] nickDualRate;
    /**
     * Roll Dual Rates in Percent
     */
    protected int[] rollDualRate;
    /**
     * Yaw Dual Rates in Percent
     */
    protected int[] yawDualRate;
    /**
     * Nick Deadband in Percent
     */
    protected int[] nickDeadBand;
    /**
     * Roll Deadband in Percent
     */
    protected int[] rollDeadBand;
    /**
     * Yaw Deadband in Percent
     */
    protected int[] yawDeadBand;
    /**
     * Trim Value for pitch, nick, roll, yaw
     */
    protected int[] pitchTrimInt2, nickTrimInt2, rollTrimInt2, yawTrimInt2;
    /**
     * maximal yaw rate
     */
    protected float yawRateMax;
    /**
     * Filled by readValueVector, as are the four stabilizer gain vectors below.
     */
    protected Vector gyroGain;
    protected Vector gyroHeadingHoldGain;
    protected float gyroSensorQuality;
    protected Vector stabiNickGain;
    protected Vector stabiNickHeadingHoldGain;
    protected float stabiNickSensorQuality;
    protected float stabiNickRateMax;
    /**
     * Three entries, one per flight mode row; entries 1 and 2 default to entry 0.
     */
    protected float[] stabiNickFeedForwardFactors;
    protected Vector stabiRollGain;
    protected Vector stabiRollHeadingHoldGain;
    protected float stabiRollSensorQuality;
    protected float stabiRollRateMax;
    protected float[] stabiRollFeedForwardFactors;
    // time factor
    protected float timeFactor;
    /**
     * Stored as the raw float list from OmegaTorqueData, with no conversion.
     */
    protected float[] omegaTorqueData;
    /**
     * An angle in radians: the maximum pitch times a percentage.
     */
    protected float maxDiffPitchPercentage;
    /**
     * accMaxAngle is read in degrees and stored in radians; the two gains are stored as read.
     */
    protected float accGainAngle, accGainOmega, accMaxAngle;
    /**
     * These tail-surface fields have package access, unlike the protected fields around them.
     */
    float verticalTailArea;
    Vector3f verticalTailNormal;
    Vector3f verticalTailPosition;
    float horizontalTailArea;
    Vector3f horizontalTailNormal;
    Vector3f horizontalTailPosition;
    ////////////////////////////////////////
    // Ground Contact Parameter
    ////////////////////////////////////////
    /**
     * contact stiffness
     */
    protected float contactStiffness;
    /**
     * VisCoefficient for contact damping forces
     */
    protected float contactViscosity;
    /**
     * Defaults to contactViscosity when its own key is missing.
     */
    protected float contactViscosityTangential;
    /**
     * gives the friction coefficients
     */
    protected float frictionCoefficientX;
    /**
     * Defaults are 0.3 for X, 1.0 for Z and 5.0 for the maximal contact velocity.
     */
    protected float frictionCoefficientZ;
    protected float maximalContactVelocity;
    ////////////////////////////////////////
    // Ground Effect Parameter
    ////////////////////////////////////////
    /**
     * in how far is this helicopter affected by the ground-effect
     */
    protected float groundEffectExponent;
    /**
     * Defaults to defaultGroundEffectIntensity.
     */
    protected float groundEffectIntensity;
    ////////////////////////////////////////
    // Free Flight Parameters
    ////////////////////////////////////////
    protected float eulerFlowMagicNumber11;
    /**
     * EulerFlowMagicNumber1 is the default for eulerFlowMagicNumber11.
     */
    protected float eulerFlowMagicNumber1;
    /**
     * Defaults to the single value 0.6 when the key is absent; the autorotation array defaults to
     * a copy of it.
     */
    protected float[] eulerFlowMagicNumber2;
    protected float[] eulerFlowMagicNumber2Autorotation;
    protected float eulerFlowMagicNumber3;
    protected float eulerFlowMagicNumber4;
    /**
     * Clamped in readConfig: diffusion and instability are never negative, and intensity stays
     * within 0 to 1.
     */
    protected float vortexDiffusion;
    protected float vortexIntensity;
    protected float vortexInstability;
    /**
     * Integer modes read with a default of 0.
     */
    protected int vStabiExpoModeYaw;
    protected int vStabiExpoModeSwashplate;
    /**
     * Both vectors are filled in place by config.readPoints during readConfig.
     */
    protected Vector dataVectorA = new Vector();
    protected Vector dataVectorB = new Vector();
    /**
     * Created fresh in readConfig and loaded from the same config.
     */
    public SmokeEmitterList stabilizerSettings;
    /**
     * Three coordinates; any other length is replaced by (maxRadiusBlade, 0, 0).
     */
    public float[] cameraPosition;
    public float cameraAngle;

    ///////////////////////////////////////////
    // methods
    ///////////////////////////////////////////
    final void readConfig(ConfigReader config)
    {
        configurationX = config.readBoolean("ConfigurationX", false, false);
        mainRotorPosition = config.readFloatArray("MainrotorPosition", ",", true);
        main2RotorPosition = config.readFloatArray("Main2rotorPosition", ",", true);
        main3RotorPosition = config.readFloatArray("Main3rotorPosition", ",", true);
        main4RotorPosition = config.readFloatArray("Main4rotorPosition", ",", true);
        // The percentage is scaled by 0.01, so the default 100 gives 1.0 and 50 gives 0.5.
        mainRotorCrashSizeFraction = 1e-2f * config.readFloat("MainrotorCrashSizePercentage", false, 100f);
        timeFactor = config.readFloat("TimeFactor", false, 1.0f);
        rhoAir = config.readFloat("RhoAir", false, 1.209f);
        mass = config.readFloat("Mass", true, 0f);
        ixx = config.readFloat("Ixx", true, 0f);
        iyy = config.readFloat("Iyy", true, 0f);
        izz = config.readFloat("Izz", true, 0f);
        ixy = config.readFloat("Ixy", true, 0f);
        rotorHeadPosition = config.readVector3f("RotorHeadPosition");
        numberOfBlades = config.readInt("NumberOfBlades", true, 0);
        maxRadiusBlade = config.readFloat("MaxRadiusBlade", true, 0f);
        minRadiusBlade = config.readFloat("MinRadiusBlade", true, 0f);
        chordLengthBlade = config.readFloat("ChordLengthBlade", true, 0f);
        massBlade = config.readFloat("MassBlade", true, 0f);
        rotorHeadPosition2 = config.readVector3f("RotorHeadPosition2");
        rotorHeadPosition3 = config.readVector3f("RotorHeadPosition3");
        rotorHeadPosition4 = config.readVector3f("RotorHeadPosition4");
        multiplicatorMainRotorInertia = config.readFloat("MultiplicatorMainRotorInertia", false, 1.0f);
        // Indexes 0 and 1 are used right after, so the array must hold at least two values.
        pitchAngleMinMax = config.readFloatArray("PitchAngleMinMax", ",", true);
        // convert Pitch Angles to SI-Units (radians)
        pitchAngleMinMax[0] *= Math.PI / 180;
        pitchAngleMinMax[1] *= Math.PI / 180;
        // Each triple holds the base key, the key with "2" and the key with "A"; a missing "2" or
        // "A" key falls back to the base value.
        nickExpo = readTripleWithDefault(config, "NickExpo", 0);
        nickDualRate = readTripleWithDefault(config, "NickDualRate", 100);
        nickDeadBand = readTripleWithDefault(config, "NickDeadBand", 0);
        rollExpo = readTripleWithDefault(config, "RollExpo", 0);
        rollDualRate = readTripleWithDefault(config, "RollDualRate", 100);
        rollDeadBand = readTripleWithDefault(config, "RollDeadBand", 0);
        // Only the ratio of these two angles feeds the generated curve, so the radian conversion
        // cancels out.
        float minPitch = pitchAngleMinMax[0];
        float maxPitch = pitchAngleMinMax[1];
        // Three rows of five points: row 0 from the plain key, row 1 from the "2" key and row 2
        // from the "A" key. The throttle curves use the same layout.
        int[][] thePitchCurves = new int[3][5];
        if (config.hasKey("PitchCurve"))
        {
            int[] curve = readCurve(config, "PitchCurve");
            for (int n = 0; n < 5; n++)
                thePitchCurves[0][n] = curve[n];
        }
        else
        {
            // PitchDualRate and PitchExpo are read only when no explicit PitchCurve is given.
            int pitchDR = config.readInt("PitchDualRate", false, 100);
            int pitchExpo = config.readInt("PitchExpo", false, 0);
            // With a negative minimum pitch, point 2 is the zero-input centre. Points above it
            // follow the positive side, and points below it are scaled by minPitch/maxPitch.
            if (minPitch < 0)
            {
                for (int n = 2; n < 5; n++)
                {
                    // Points 2, 3 and 4 take inputs 0, 0.5 and 1. The response is scaled by 100
                    // and truncated toward zero, so 0.456 gives 45.
                    thePitchCurves[0][n] = (int) (100.0f * TireModel.tireScaledResponse(0.5f * (n - 2) * (maxPitch / maxPitch), pitchDR, pitchExpo, 0));
                }
                for (int n = 1; n < 3; n++)
                {
                    // n = 1 and n = 2 fill points 1 and 0. For min −5° and max 10°, the inputs are
                    // −0.25 and −0.5.
                    thePitchCurves[0][2 - n] = (int) (100.0f * TireModel.tireScaledResponse(0.5f * n * (minPitch / maxPitch), pitchDR, pitchExpo, 0));
                }
            }
            else
            {
                // The curve is spread evenly from min to max. For min 2° and max 10°, the inputs
                // are 0.2, 0.4, 0.6, 0.8 and 1.0.
                for (int n = 0; n < 5; n++)
                    thePitchCurves[0][n] = (int) (100.0f * TireModel.tireScaledResponse((minPitch + 0.25f * n * (maxPitch - minPitch)) / maxPitch, pitchDR, pitchExpo, 0));
            }
        }
        // A missing row copies the values of row 0 element by element, so the rows stay separate
        // arrays.
        if (config.hasKey("PitchCurve2"))
        {
            int[] curve = readCurve(config, "PitchCurve2");
            for (int n = 0; n < 5; n++)
                thePitchCurves[1][n] = curve[n];
        }
        else
        {
            for (int n = 0; n < 5; n++)
                thePitchCurves[1][n] = thePitchCurves[0][n];
        }
        if (config.hasKey("PitchCurveA"))
        {
            int[] curve = readCurve(config, "PitchCurveA");
            for (int n = 0; n < 5; n++)
                thePitchCurves[2][n] = curve[n];
        }
        else
        {
            for (int n = 0; n < 5; n++)
                thePitchCurves[2][n] = thePitchCurves[0][n];
        }
        pitchCurves = thePitchCurves;
        // When RotorRevPerMin100 is used, these stay zero, which makes the throttle rows fall back
        // to 30 and 70 below.
        float omega1 = 0.0f;
        float omega2 = 0.0f;
        if (config.hasKey("RotorRevPerMin100"))
        {
            // Rev/min becomes rad/s: 1800 gives about 188.5.
            rotorOmega = config.readFloat("RotorRevPerMin100", true, 0.0f);
            rotorOmega *= 2.0 * Math.PI / 60.0;
        }
        else
        {
            // The first value is the speed for row 0 and the second the speed for row 1. With one
            // value, both rows use it. With none, a warning is printed and 1800 is used.
            float[] memberOmega = config.readFloatArray("RotorRevPerMin", ",", true);
            float omR1, omR2;
            if (memberOmega.length > 0)
            {
                omR1 = memberOmega[0];
            }
            else
            {
                omR1 = 1800.0f;
                System.err.println("Value for RotorRevPerMin and RotorRevPerMin100 is missing");
            }
            if (memberOmega.length > 1)
                omR2 = memberOmega[1];
            else
                omR2 = omR1;

            omega1 = (float) (omR1 * (2.0 * Math.PI / 60.0));
            omega2 = (float) (omR2 * (2.0 * Math.PI / 60.0));
            // The full rotor speed is set so that the second speed is 85% of it. For 1700 rev/min
            // (178.0 rad/s), rotorOmega is about 209.4.
            rotorOmega = omega2 / 0.85f;
        }
        int[][] theThrottleCurves = new int[3][5];
        if (config.hasKey("ThrottleCurve"))
        {
            int[] curve = readCurve(config, "ThrottleCurve");
            for (int n = 0; n < 5; n++)
                theThrottleCurves[0][n] = curve[n];
        }
        else
        {
            // Throttle t maps to (t+100)/200 of rotorOmega, and this line inverts that mapping.
            // For 1500 and 1700 rev/min, omega1/rotorOmega is 0.75, so throttle1 =
            // round(100·(−1+1.5)) = 50.
            int throttle1 = 30;
            if (omega1 > 0)
                throttle1 = Math.round(100.0f * (-1.0f + 2 * omega1 / rotorOmega));
            for (int n = 0; n < 5; n++) theThrottleCurves[0][n] = throttle1;
        }
        if (config.hasKey("ThrottleCurve2"))
        {
            int[] curve = readCurve(config, "ThrottleCurve2");
            for (int n = 0; n < 5; n++)
                theThrottleCurves[1][n] = curve[n];
        }
        else
        {
            // By the same mapping, omega2 is 0.85 of rotorOmega, so throttle2 = round(100·0.7) =
            // 70 whenever it comes from RotorRevPerMin.
            int throttle2 = 70;
            if (omega2 > 0)
                throttle2 = Math.round(100.0f * (-1.0f + 2 * omega2 / rotorOmega));
            for (int n = 0; n < 5; n++) theThrottleCurves[1][n] = throttle2;
        }
        if (config.hasKey("ThrottleCurveA"))
        {
            int[] curve = readCurve(config, "ThrottleCurveA");
            for (int n = 0; n < 5; n++)
                theThrottleCurves[2][n] = curve[n];
        }
        else
        {
            // −100 maps to zero rotor speed under the (t+100)/200 rule.
            for (int n = 0; n < 5; n++) theThrottleCurves[2][n] = -100;
        }
        // Raises omega1 and omega2 to the highest speed on rows 0 and 1. In the RotorRevPerMin100
        // case, the flat 30 and 70 rows give 0.65 and 0.85 of rotorOmega. Row 2 is ignored.
        for (int n = 0; n < 5; n++)
        {
            if (0.005 * (theThrottleCurves[0][n] + 100) * rotorOmega > omega1)
                omega1 = 0.005f * (theThrottleCurves[0][n] + 100) * rotorOmega;
            if (0.005 * (theThrottleCurves[1][n] + 100) * rotorOmega > omega2)
                omega2 = 0.005f * (theThrottleCurves[1][n] + 100) * rotorOmega;
        }
        // Example: 157.08 and 178.02 rad/s give a mean of 167.55 rad/s.
        meanMaxRotorOmega = 0.5f * (omega1 + omega2);
        throttleCurves = theThrottleCurves;
        // Unlike the expo and rate triples, each trim key defaults to 0 on its own.
        pitchTrimInt2 = readTriple(config, "PitchTrimInt2");
        nickTrimInt2 = readTriple(config, "NickTrimInt2");
        rollTrimInt2 = readTriple(config, "RollTrimInt2");
        yawTrimInt2 = readTriple(config, "YawTrimInt2");


        rotorLiftMultiplier = config.readFloat("MultiplicatorRotorLift", true, 0.0f);
        rotorLiftAutorotationMultiplier = config.readFloat("MultiplicatorRotorLiftAutorotation", true, 0.0f);
        airResistanceM = config.readFloat("MultiplicatorAirResistanceM", true, 0.0f);
        airResistanceN = config.readFloat("MultiplicatorAirResistanceN", true, 0.0f);
        stallAngle = config.readFloat("StallAngle", false, 0.0f);
        // The default is stallAngle still in degrees, since it is read before conversion. Each
        // angle is converted only when positive; zero or negative values stay as read.
        stallAngleAutorotation = config.readFloat("StallAngleAutorotation", false, stallAngle);
        if (stallAngle > 0)
            stallAngle *= Math.PI / 180;
        if (stallAngleAutorotation > 0)
            stallAngleAutorotation *= Math.PI / 180;
        // The default turns meanMaxRotorOmega back into rev/min, so the next line restores it
        // exactly: 167.55 rad/s becomes 1600 rev/min and then 167.55 again.
        stallRevPerMin = config.readFloat("StallRevPerMin", false, meanMaxRotorOmega * 60.0f / (2.0f * (float) Math.PI));
        stallRevPerMin *= 2.0 * Math.PI / 60.0;
        config.readFloat("MultiplicatorNickRollPower", true, 0.0f);

        additionalLinearAirResistance = config.readFloat("AdditionalLinearAirResistance", false, 0.0f);
        additionalLinearPitchAirResistance = config.readFloat("AdditionalLinearPitchAirResistance", false, 0.0f);
        airResistanceFactorDuringStall = config.readFloat("FactorAirResistanceDuringStall", false, 1.0f);
        groundEffectExponent = config.readFloat("GroundEffectExponent", false, defaultGroundEffectExponent);
        groundEffectIntensity = config.readFloat("GroundEffectIntensity", false, defaultGroundEffectIntensity);
        tipLossFactor = config.readFloat("TipLossFactor", false, 1.0f);
        verticalClimbFactor = config.readFloat("VerticalClimbFactor", false, 1.0f);
        rotorTorqueMultiplier = config.readFloat("MultiplicatorRotorTorque", true, 0.0f);

        eulerFlowMagicNumber1 = config.readFloat("EulerFlowMagicNumber1", true, 0.0f);
        // Defaults to EulerFlowMagicNumber1.
        eulerFlowMagicNumber11 = config.readFloat("EulerFlowMagicNumber11", false, eulerFlowMagicNumber1);
        if (config.hasKey("EulerFlowMagicNumber2"))
            eulerFlowMagicNumber2 = config.readFloatArray("EulerFlowMagicNumber2", ",", true);
        else
            eulerFlowMagicNumber2 = new float[]
            {
                0.6f
            };
        // The clone keeps the autorotation array separate, so changing one array does not change
        // the other.
        if (config.hasKey("EulerFlowMagicNumber2Autorotation"))
            eulerFlowMagicNumber2Autorotation = config.readFloatArray("EulerFlowMagicNumber2Autorotation", ",", true);
        else
            eulerFlowMagicNumber2Autorotation = eulerFlowMagicNumber2.clone();
        eulerFlowMagicNumber3 = config.readFloat("EulerFlowMagicNumber3", false, 1.0f);
        eulerFlowMagicNumber4 = config.readFloat("EulerFlowMagicNumber4", false, 1.0f);

        // A negative diffusion is clamped to 0.
        vortexDiffusion = config.readFloat("FactorVortexDiffusion", false, 0.3f);
        if (vortexDiffusion < 0)
            vortexDiffusion = 0;
        // Values above 1 become 1, and negative values reset to the 0.4 default rather than to 0.
        vortexIntensity = config.readFloat("FactorVortexIntensity", false, 0.4f);
        if (vortexIntensity > 1)
            vortexIntensity = 1;
        if (vortexIntensity < 0)
            vortexIntensity = 0.4f;
        // A negative instability is clamped to 0.
        vortexInstability = config.readFloat("FactorVortexInstability", false, 0.05f);
        if (vortexInstability < 0)
            vortexInstability = 0;
        stallLiftMultiplier = config.readFloat("MultiplicatorStallLift", false, 1.0f);

        yawRateMax = config.readFloat("YawRateMax", true, 0.0f);

        gyroSensorQuality = config.readFloat("GyroSensorQuality", true, 0.0f);
        yawExpo = readTripleWithDefault(config, "YawExpo", 0);
        yawDualRate = readTripleWithDefault(config, "YawDualRate", 100);
        yawDeadBand = readTripleWithDefault(config, "YawDeadBand", 0);

        engineFrequencyRatio = config.readFloat("EngineFrequencyRatio", true, 0.0f);
        omegaTorqueData = config.readFloatArray("OmegaTorqueData", ",", true);

        gearFrictionCoefficientNormal = config.readFloat("GearFrictionCoefficientNormal", true, 0.0f);
        // The maximum pitch in radians times a percentage: the default 15% of 10° (0.1745 rad)
        // gives about 0.0262 rad.
        maxDiffPitchPercentage = pitchAngleMinMax[1]
                * config.readFloat("MaxDiffPitchPercentage", false, 15f) * 1e-2f;

        // Falls back to the reader's default blade elements when none are configured.
        faces = config.readBladeElements("Faces", false);
        if (faces == null)
        {
            faces = config.defaultBladeElements();
        }

        tailRotorBrokenAirResistance = config.readFloat("MultiplicatorAirResistanceTailRotorBroken", false, 1.0f);

        verticalTailArea = config.readFloat("VerticalTailArea", true, 0.0f);
        verticalTailNormal = config.readVector3f("VerticalTailNormal");
        verticalTailPosition = config.readVector3f("VerticalTailPosition");
        horizontalTailArea = config.readFloat("HorizontalTailArea", true, 0.0f);
        horizontalTailNormal = config.readVector3f("HorizontalTailNormal");
        horizontalTailPosition = config.readVector3f("HorizontalTailPosition");

        contactStiffness = config.readFloat("ContactStiffness", true, 0.0f);
        contactViscosity = config.readFloat("ContactViscosity", true, 0.0f);
        // The tangential viscosity inherits the normal viscosity just read, so the order of these
        // two lines matters.
        contactViscosityTangential = config.readFloat("ContactViscosityTangential", false, contactViscosity);
        frictionCoefficientX = config.readFloat("FrictionCoefficientX", false, 0.3f);
        frictionCoefficientZ = config.readFloat("FrictionCoefficientZ", false, 1.0f);
        maximalContactVelocity = config.readFloat("MaximalContactVelocity", false, 5.0f);
        config.readFloat("BladeSound", false, 0.0f);
        config.readFloat("BladeSoundExpo", false, 2.0f);
        // Fills dataVectorA and dataVectorB in place, so both must already exist, which their
        // initializers ensure.
        config.readPoints(dataVectorA, dataVectorB);
        gyroGain = config.readValueVector("GyroGain");
        gyroHeadingHoldGain = config.readValueVector("GyroHeadingHoldGain");
        stabiNickGain = config.readValueVector("StabiNickGain");
        stabiNickHeadingHoldGain = config.readValueVector("StabiNickHeadingHoldGain");

        stabiNickSensorQuality = config.readFloat("StabiNickSensorQuality", false, 0.0f);
        stabiNickRateMax = config.readFloat("StabiNickRateMax", false, 0.0f);
        // Scaled by 2π: a configured 1.0 becomes about 6.283.
        stabiNickRateMax *= 2.0f * (float) Math.PI;
        stabiRollGain = config.readValueVector("StabiRollGain");
        stabiRollHeadingHoldGain = config.readValueVector("StabiRollHeadingHoldGain");
        stabiRollSensorQuality = config.readFloat("StabiRollSensorQuality", false, 0.0f);
        stabiRollRateMax = config.readFloat("StabiRollRateMax", false, 0.0f);
        stabiRollRateMax *= 2.0f * Math.PI;

        // Index 0 is the base key; indexes 1 and 2 read the "2" and "A" keys and fall back to
        // index 0.
        stabiRollFeedForwardFactors = new float[3];
        stabiRollFeedForwardFactors[0] = config.readFloat("StabiRollFeedForwardFactor", false, 0.0f);
        stabiRollFeedForwardFactors[1] = config.readFloat("StabiRollFeedForwardFactor2", false, stabiRollFeedForwardFactors[0]);
        stabiRollFeedForwardFactors[2] = config.readFloat("StabiRollFeedForwardFactorA", false, stabiRollFeedForwardFactors[0]);

        stabiNickFeedForwardFactors = new float[3];
        stabiNickFeedForwardFactors[0] = config.readFloat("StabiNickFeedForwardFactor", false, 0.0f);
        stabiNickFeedForwardFactors[1] = config.readFloat("StabiNickFeedForwardFactor2", false, stabiNickFeedForwardFactors[0]);
        stabiNickFeedForwardFactors[2] = config.readFloat("StabiNickFeedForwardFactorA", false, stabiNickFeedForwardFactors[0]);

        config.readFloat("VStabiPitchFactor", false, 1.0f);
        vStabiExpoModeSwashplate = config.readInt("VStabiExpoModeSwashplate", false, 0);
        vStabiExpoModeYaw = config.readInt("VStabiExpoModeYaw", false, 0);
        // Each call builds a new list, replacing any earlier one, before loading it from the same
        // config.
        stabilizerSettings = new SmokeEmitterList();
        stabilizerSettings.load(config);
        accGainAngle = config.readFloat("AccGainAngle", true, 0.0f);
        accGainOmega = config.readFloat("AccGainOmega", true, 0.0f);
        accMaxAngle = config.readFloat("AccMaxAngle", true, 0.0f);
        // Degrees to radians: 30 gives about 0.5236.
        accMaxAngle = (accMaxAngle / 180.0f) * (float) Math.PI;
        cameraPosition = config.readFloatArray("CameraPosition", ",", false);
        // Any length other than 3 puts the camera at (maxRadiusBlade, 0, 0), so maxRadiusBlade
        // must be read before this point.
        if (cameraPosition.length != 3)
            cameraPosition = new float[]
            {
                maxRadiusBlade, 0, 0
            };
        // CameraAngle is read in degrees and stored in radians.
        cameraAngle = (float) (Math.PI / 180.0f) *config.readFloat("CameraAngle", false, 0.0f);

    }

    /**
     * Reads the plain key and its "2" and "A" variants, each defaulting to 0 on its own, and
     * returns them in that order.
     */
    private static int[] readTriple(ConfigReader config, String name)
    {
        int[] result = new int[3];
        result[0] = config.readInt(name, false, 0);
        result[1] = config.readInt(name + "2", false, 0);
        result[2] = config.readInt(name + "A", false, 0);
        return result;
    }

    /**
     * The plain key is read first and its value becomes the default for all three entries. A
     * missing "2" or "A" key then copies the base value: with NickDualRate 80 and no variants, the
     * result is [80, 80, 80].
     */
    private static int[] readTripleWithDefault(ConfigReader config, String name, int defaultValue)
    {
        int defVal = config.readInt(name, false, defaultValue);
        int[] result = new int[3];
        result[0] = config.readInt(name, false, defVal);
        result[1] = config.readInt(name + "2", false, defVal);
        result[2] = config.readInt(name + "A", false, defVal);

        return result;
    }

    /**
     * A curve must have exactly five values. Any other length prints a message and returns five
     * zeros, so a bad curve becomes flat instead of causing an index error in the five-step copy
     * loops.
     */
    private static int[] readCurve(ConfigReader config, String name)
    {
        int[] curve = config.readIntArray(name, ",", true);
        if (curve.length != 5)
        {
            System.out.println("Problems while reading tag " + name + ". Expecting 5 values");
            curve = new int[5];
        }
        return curve;
    }
}
