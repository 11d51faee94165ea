/*
 * Converts joystick axes and camera-controller values into seven outputs (longitudinal, lateral,
 * aligning, overturn, residual, steer and angular velocity) plus two blend factors. Constructors
 * store each output range as a centre and a half-span. They also load calibration integers through
 * loadTables and setShortTables, which derive limits, tangent curvatures, corner curves and axis
 * biases for three modes. Each update picks a gear state, from the camera controller or the
 * control manager, and the gear state selects the mode index. Each channel then comes from a
 * camera value, a direct override, or an axis passed through shapeCurve and shapeSlip, and is
 * mapped into its range. A null wheel or lockUpdates makes update return early.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.nifty.ControlManager;

import org.openmali.FastMath;

/**
 * Maps joystick axes, optional camera-controller input and per-mode calibration
 * tables to the model's output values.
 */
public final class TireModel {
    /**
     * Source of all axis reads; update returns early while it is null, and in force mode update
     * also writes the sensitivity back to it.
     */
    private JoystickManager wheel;

    // Outputs
    private float longitudinalForce;
    private float lateralForce;
    private float aligningTorque;
    private float overturnMoment;
    private float residualTorque;
    private float angularVelocity;
    private float steerInput;

    // Calibration tables, one entry per mode
    private int[] tireAngles = new int[3];
    private int[] tireWidths = new int[3];
    private int[] tireSpeeds = new int[3];
    private int[] tireRadii = new int[3];
    private int[] tireStiffness = new int[3];
    private int[] tireGrip = new int[3];
    private int[] tireLoad = new int[3];
    private int[] tireSlip = new int[3];
    private int[] tireFriction = new int[3];
    /**
     * Five corner values per mode, in percent, at inputs −1, −0.5, 0, 0.5 and 1.
     */
    private int[][] tireCamber = new int[3][5];
    private int[][] tirePlanar = new int[3][5];

    // Raw offset tables
    private int[] camberOffsets = new int[3];
    /**
     * Kept as given; the bias arrays below hold 0.005 times each entry.
     */
    private int[] toeOffsets = new int[3];
    private int[] damperOffsets = new int[3];
    private int[] springOffsets = new int[3];

    // Modes
    private boolean forceMode = false;
    private boolean torqueMode = false;
    private boolean directSlip = false;
    private boolean noSteer = false;
    private boolean fixedSlip = false;
    /**
     * Gear states 1, 2 and 3 select modes 0, 1 and 2; any other value selects left 0 and right 2,
     * and state 0 also changes the blend factors.
     */
    private int gearState;

    // Table index selected from the gear state, and computed blend values
    private int leftMode = 0;
    private int rightMode = 0;
    private float leftBlend;
    private float rightBlend;

    /**
     * Curve types for shapeCurve, where 0 passes the axis value through unclamped; setRightCurve
     * writes both rightCurve and centerShape.
     */
    private int leftCurve = 0;
    private int centerShape = 0;
    private int rightCurve = 0;

    // Output range parameters
    private float longitudinalOffset;
    private float gainScale;        // scale of the longitudinal output
    private float leftOffset;       // left range centre
    private float leftSpan;         // left range half-span
    private float rightOffset;      // right range centre
    private float rightSpan;        // right range half-span
    private float angleBase;        // angle range centre
    private float angleSpan;        // angle range half-span
    private float centerValue;      // centre range centre
    private float centerSpan;       // centre range half-span
    private float torqueLimit;      // limit and scale of the steer output
    private float maxSteer;         // limit of the longitudinal output in camera and force mode

    // Coefficients derived from the tables
    private float[] leftLimit = new float[3];         // /100
    private float[] rightLimit = new float[3];        // /100
    private float[] leftSlope = new float[3];         // /100
    /**
     * Tangents of percent-of-quarter-turn angles; a value of 0 keeps shapeSlip linear.
     */
    private float[] leftTanAngle = new float[3];
    private float[] rightTanAngle = new float[3];
    private float[] sideTanAngle = new float[3];
    /**
     * Per-mille entries used as dead-zone widths in shapeSlip, e.g. 50 gives 0.05.
     */
    private float[] leftScale = new float[3];         // /1000
    private float[] rightScale = new float[3];        // /1000
    private float[] sideScale = new float[3];         // /1000

    // Corner curves (percent converted to fractions)
    private float[][] camberCurve = new float[3][5];
    private float[][] loadCurve = new float[3][5];

    // Axis biases
    private float[] leftBias = new float[3];
    private float[] rightBias = new float[3];
    private float[] sideBias = new float[3];
    private float[] springBias = new float[3];

    /**
     * Read on every update for its loading flag, which skips the corner curves, and its saving
     * flag, which skips shapeSlip.
     */
    private SimulatorApp vehicle;

    private boolean locked = false;

    // =========================================================================
    // Constructors
    // =========================================================================

    /**
     * Constructor with unit output ranges.
     *
     * @param maxSteerAngle unused
     * @param steerRangeVal unused
     * @param gainScaleVal  unused
     * @param tablePlanar   stored as the planar table
     * @param tableCamber   stored as the camber table
     * @param sim           simulator app reference
     */
    public TireModel(float maxSteerAngle, float steerRangeVal, float gainScaleVal,
                     int[][] tablePlanar, int[][] tableCamber,
                     int[] tireAngles, int[] tireWidths, int[] tireSpeeds,
                     int[] tireRadii, int[] tireStiffness, int[] tireGrip, int[] tireLoad,
                     int[] tireSlip, int[] tireFriction, int[] rotationTable,
                     int[] frictionTable, int[] simTable, int[] loaderTable, SimulatorApp sim) {
        // Zero centres and unit spans make each range output equal its shaped input, and a
        // torqueLimit of 1 makes steerInput equal angularVelocity.
        this.vehicle = sim;
        this.longitudinalOffset = 0.0f;
        this.gainScale = 1.0f;
        this.leftOffset = 0.0f;
        this.leftSpan = 1.0f;
        this.angleBase = 0.0f;
        this.angleSpan = 1.0f;
        this.rightOffset = 0.0f;
        this.rightSpan = 1.0f;
        this.centerValue = 0.0f;
        this.centerSpan = 1.0f;
        this.torqueLimit = 1.0f;

        // tableCamber and tablePlanar go to loadTables' camber and planar parameters; loadTables
        // also computes the derived coefficients.
        loadTables(tireAngles, tireWidths, tireSpeeds, tireRadii, tireStiffness, tireGrip, tireLoad,
                tireSlip, tireFriction, tableCamber, tablePlanar);
        setShortTables(rotationTable, frictionTable, simTable, loaderTable);

        this.maxSteer = 1.0f;

        // Outputs start at 0 and the lock starts cleared.
        resetState();
    }

    /**
     * Constructor using [min, max] range arrays.
     *
     * @param maxSteerAngle gain and limit of the longitudinal output
     * @param leftRange     range of the lateral output [min, max]
     * @param angleRange    range of the aligning output [min, max] (or null)
     * @param rightRange    range of the overturn output [min, max]
     * @param centerRange   range of the residual output [min, max] (or null)
     * @param loadRange     limit and scale of the steer output
     * @param tableCamber   camber table
     * @param tablePlanar   planar table
     * @param sim           simulator app reference
     */
    public TireModel(float maxSteerAngle, float[] leftRange, float[] angleRange,
                     float[] rightRange, float[] centerRange, float loadRange,
                     int[][] tableCamber, int[][] tablePlanar,
                     int[] tireAngles, int[] tireWidths, int[] tireSpeeds,
                     int[] tireRadii, int[] tireStiffness, int[] tireGrip, int[] tireLoad,
                     int[] tireSlip, int[] tireFriction, int[] rotationTable,
                     int[] frictionTable, int[] simTable, int[] loaderTable, SimulatorApp sim) {
        this.vehicle = sim;
        this.longitudinalOffset = 0.0f;

        // gainScale and maxSteer both take maxSteerAngle: one is the gain of the axis path, the
        // other the clamp of the camera and force paths.
        this.gainScale = maxSteerAngle;

        // A [min, max] pair becomes a centre and a half-span; e.g. [−2, 4] gives offset 1 and span
        // 3, so a shaped value from −1 to 1 maps back onto −2 to 4.
        this.leftOffset = 0.5f * (leftRange[0] + leftRange[1]);
        this.leftSpan = 0.5f * (leftRange[1] - leftRange[0]);

        this.rightOffset = 0.5f * (rightRange[0] + rightRange[1]);
        this.rightSpan = 0.5f * (rightRange[1] - rightRange[0]);

        // Both ranges must be present: if either one is null, both spans are zero and
        // aligningTorque and residualTorque stay at 0.
        if (angleRange != null && centerRange != null) {
            this.angleBase = 0.5f * (angleRange[0] + angleRange[1]);
            this.angleSpan = 0.5f * (angleRange[1] - angleRange[0]);

            this.centerValue = 0.5f * (centerRange[0] + centerRange[1]);
            this.centerSpan = 0.5f * (centerRange[1] - centerRange[0]);
        } else {
            this.angleBase = 0.0f;
            this.angleSpan = 0.0f;

            this.centerValue = 0.0f;
            this.centerSpan = 0.0f;
        }

        // torqueLimit clamps the torque-mode steer and scales the axis-path steer.
        this.torqueLimit = loadRange;

        loadTables(tireAngles, tireWidths, tireSpeeds, tireRadii, tireStiffness, tireGrip, tireLoad,
                tireSlip, tireFriction, tableCamber, tablePlanar);
        setShortTables(rotationTable, frictionTable, simTable, loaderTable);

        this.maxSteer = maxSteerAngle;

        resetState();
    }

    // =========================================================================
    // State
    // =========================================================================

    /**
     * Reset computed outputs to zero and unlock.
     */
    public final void resetState() {
        // Only outputs and the lock are cleared; tables, modes, gear state and blend factors keep
        // their values.
        longitudinalForce = 0;
        lateralForce = 0;
        aligningTorque = 0;
        overturnMoment = 0;
        residualTorque = 0;
        steerInput = 0;
        angularVelocity = 0;
        this.locked = false;
    }

    // =========================================================================
    // Internal helpers
    // =========================================================================

    /**
     * Pre-compute derived coefficients from the raw calibration integers.
     */
    private void computeTables() {
        // Works on every mode: percent entries become fractions, per-mille entries become
        // dead-zone widths, and angle entries become tangents. Every corner value is divided by
        // 100.
        for (int w = 0; w < 3; w++) {
            leftLimit[w] = (float) tireWidths[w] / 100.0f;
            rightLimit[w] = (float) tireStiffness[w] / 100.0f;
            leftSlope[w] = (float) tireSlip[w] / 100.0f;

            leftScale[w] = (float) tireSpeeds[w] / 1000.0f;
            rightScale[w] = (float) tireGrip[w] / 1000.0f;
            sideScale[w] = (float) tireFriction[w] / 1000.0f;

            // Percent of a quarter turn converted to radians
            float rad = (float) Math.PI * (float) tireAngles[w] * 0.25f * 0.01f;
            // e.g. an entry of 50 gives π/8 rad and a tangent of about 0.414, and an entry of 100
            // gives a tangent of 1.
            leftTanAngle[w] = FastMath.tan(rad);

            rad = (float) Math.PI * (float) tireRadii[w] * 0.25f * 0.01f;
            rightTanAngle[w] = FastMath.tan(rad);

            rad = (float) Math.PI * (float) tireLoad[w] * 0.25f * 0.01f;
            sideTanAngle[w] = FastMath.tan(rad);

            for (int g = 0; g < 5; g++) {
                camberCurve[w][g] = 0.01f * tireCamber[w][g];
                loadCurve[w][g] = 0.01f * tirePlanar[w][g];
            }
        }
    }

    /**
     * Clamp the input to [-1, +1], apply a dead zone and a curvature, and scale the result.
     *
     * @param input           input signal
     * @param gainScale       output scale factor
     * @param tanAngleParam   curvature; 0 keeps the response linear
     * @param jumpThreshold   dead-zone width
     */
    private static float shapeSlip(float input, float gainScale, float tanAngleParam,
                                   float jumpThreshold) {
        // The clamp comes first so that the dead zone and the curvature only see values in [−1,
        // 1].
        if (input > 1.0) input = 1.0f;
        if (input < -1.0) input = -1.0f;

        float linearized;
        if (input > 0.0f) {
            // Values with magnitude at or below jumpThreshold give 0, and the rest is rescaled to
            // reach ±1 at ±1; e.g. threshold 0.2 and input 0.6 give 0.4/0.8 = 0.5. A threshold of
            // 1 or more gives 0 for every input.
            linearized = (input > jumpThreshold) ? (input - jumpThreshold) / (1.0f - jumpThreshold) : 0.0f;
        } else {
            linearized = (input < -jumpThreshold) ? (input + jumpThreshold) / (1.0f - jumpThreshold) : 0.0f;
        }

        float output;
        if (Math.abs(tanAngleParam) > 0.0f) {
            float absInput = Math.abs(linearized);
            // The curve works on the magnitude a with tangent k. For k between −1 and 1 it keeps 0
            // at 0 and 1 at 1; e.g. k = 1 and a = 0.5 give 0.5 + (1 − √2) ≈ 0.086. The sign is
            // restored afterwards.
            output = (1.0f - absInput)
                    + (1.0f / tanAngleParam)
                    * (1.0f - FastMath.sqrt(
                    1.0f - tanAngleParam * 2.0f * (absInput * 2.0f - 1.0f - tanAngleParam / 2.0f)));
            if (linearized < 0.0f) output = -output;
        } else {
            output = linearized;
        }

        // The gain is applied last, so it sets the full-deflection output.
        return output * gainScale;
    }

    /**
     * Static helper — shapeSlip with percent-based parameters and no dead zone.
     *
     * @param slipAngle  input value
     * @param ratio      output scale in percent
     * @param angle      curvature angle in percent of a quarter turn
     * @param jump       unused
     * @return shaped value
     */
    public static float tireScaledResponse(float slipAngle, int ratio, int angle, int jump) {
        // A ratio of 100 gives unit scale, and an angle of 0 gives tangent 0, so the result is the
        // clamped input times ratio/100.
        float scaleFactor = 0.01f * (float) ratio;
        float rad = (float) Math.PI * (float) angle * 0.25f * 0.01f;
        float tanVal = FastMath.tan(rad);
        return shapeSlip(slipAngle, scaleFactor, tanVal, 0.0f);
    }

    // =========================================================================
    // Lock / unlock
    // =========================================================================

    /**
     * Lock the model so that update does nothing.
     */
    public final void lockUpdates() {
        // Blocks only update; resetState still works and clears the lock.
        this.locked = true;
    }

    /**
     * Unlock the model to allow updates again.
     */
    public final void unlockUpdates() {
        this.locked = false;
    }

    // =========================================================================
    // Main update
    // =========================================================================

    /**
     * Reads the inputs and recomputes all outputs.
     *
     * @param fixedView in force or camera mode, selects the left axis instead of axis 5 for the
     *                  blend input; in force mode, selects the load curve for the wheel output
     */
    public final void update(boolean fixedView) {
        // Both flags are read before the null and lock checks. In replay, the corner curves are
        // skipped and force mode writes the unshaped strength back; while saving, shapeSlip is
        // skipped.
        final boolean replayMode = vehicle.isLoading();
        final boolean saving = vehicle.isSaving();
        // Any positive fade alpha turns on camera override, which mixes camera and axis values by
        // that alpha; at 1, only the camera value counts.
        float cameraDistance = CameraController.getInstance().getFadeAlpha();
        final boolean cameraOverride = (cameraDistance > 0.0f);

        if (wheel == null) return;
        if (this.locked) return;

        // ---- Gear mode resolution ----------------------------------------
        if (fixedSlip || cameraOverride) {
            gearState = CameraController.getInstance().getDisplayMode();
        } else {
            ControlManager.getConfiguredInstance(wheel);
            gearState = ControlManager.getIdleUpState();
        }

        // e.g. gear state 2 selects mode 1 for both sides, while 0 or any unlisted value selects
        // left 0 and right 2.
        switch (gearState) {
            case 1:
                leftMode = 0;
                rightMode = 0;
                break;
            case 2:
                leftMode = 1;
                rightMode = 1;
                break;
            case 3:
                leftMode = 2;
                rightMode = 2;
                break;
            default:
                leftMode = 0;
                rightMode = 2;
                break;
        }

        // ---- Longitudinal output ------------------------------------------

        if (cameraOverride) {
            // cameraOffset stays at 3 unless alpha is below 1 and the sensitivity is negative;
            // e.g. alpha 0.5 and sensitivity −0.5 give 1.5 − 2 = −0.5.
            float cameraOffset = 3.0f;
            if (cameraDistance < 1.0f) {
                float wheelPos = wheel.getSensitivity();
                if (wheelPos < 0)
                    cameraOffset = 3.0f * cameraDistance + 8.0f * wheelPos * (1.0f - cameraDistance);
            }
            longitudinalForce = CameraController.getInstance().getDistance(cameraOffset);
            if (longitudinalForce > maxSteer) longitudinalForce = maxSteer;
            if (longitudinalForce < -maxSteer) longitudinalForce = -maxSteer;

        } else if (forceMode) {
            longitudinalForce = CameraController.getInstance().getDistance(0.0f);
            if (longitudinalForce > maxSteer) longitudinalForce = maxSteer;
            if (longitudinalForce < -maxSteer) longitudinalForce = -maxSteer;

            // This is the clamped value as a fraction in [−1, 1]; blendCurve inverts the chosen
            // corner curve, so the sensitivity written back is the axis position that the curve
            // would map to this value.
            float otfStrength = longitudinalForce / maxSteer;

            if (replayMode) {
                wheel.setSensitivity(otfStrength);
            } else {
                if (fixedView) {
                    wheel.setSensitivity(blendCurve(otfStrength, loadCurve[leftMode]));
                } else {
                    wheel.setSensitivity(blendCurve(otfStrength, camberCurve[leftMode]));
                }
            }

        } else {
            // Axis path: the bias is added, the value goes through the camber corners unless in
            // replay, and gainScale scales it.
            float wheelPos = wheel.getSensitivity();
            wheelPos += leftBias[leftMode];

            if (!replayMode)
                wheelPos = interpolateCurve(wheelPos, camberCurve[leftMode]);

            longitudinalForce = 0.0f + wheelPos * gainScale;
        }

        // ---- Blend factors -------------------------------------------------
        float axisValue;
        // In force or camera mode, fixedView reads the sensitivity instead of axis 5 as the blend
        // input.
        if (forceMode || cameraOverride) {
            axisValue = fixedView ? wheel.getSensitivity() : wheel.getAxis5Value();
        } else {
            axisValue = wheel.getAxis5Value();
        }
        axisValue += leftBias[leftMode];

        // Gear state 0 outside replay keeps leftBlend at 0 and sets only rightBlend. Replay uses
        // the raw axis, and other states share the curve value. The formula 0.5(1 + v) maps −1 to
        // 1 onto 0 to 1, e.g. v = 0.2 gives 0.6.
        if (!replayMode && gearState == 0) {
            leftBlend = 0.0f;
            rightBlend = 0.5f * (1.0f + interpolateCurve(axisValue, loadCurve[leftMode]));
        } else if (replayMode) {
            leftBlend = 0.5f * (1.0f + axisValue);
            rightBlend = leftBlend;
        } else {
            leftBlend = 0.5f * (1.0f + interpolateCurve(axisValue, loadCurve[leftMode]));
            rightBlend = leftBlend;
        }

        // ---- Lateral output -----------------------------------------------
        float lateralSlip;
        // The camera offset is clamped to ±leftLimit, the axis is shaped with leftLimit as gain,
        // and the two are mixed by fade alpha.
        if (cameraOverride) {
            float cameraLatOffset = CameraController.getInstance().getOffset();
            if (cameraLatOffset > leftLimit[leftMode]) cameraLatOffset = leftLimit[leftMode];
            if (cameraLatOffset < -leftLimit[leftMode]) cameraLatOffset = -leftLimit[leftMode];

            float rightAxisValue = wheel.getExponent();
            rightAxisValue += rightBias[leftMode];

            float tireShape = shapeCurve(centerShape, rightAxisValue);
            if (!saving)
                tireShape = shapeSlip(tireShape, leftLimit[leftMode], leftTanAngle[leftMode], leftScale[leftMode]);

            lateralSlip = cameraDistance * cameraLatOffset + (1.0f - cameraDistance) * tireShape;

        } else if (directSlip) {
            lateralSlip = CameraController.getInstance().getOffset();
            if (lateralSlip > leftLimit[leftMode]) lateralSlip = leftLimit[leftMode];
            if (lateralSlip < -leftLimit[leftMode]) lateralSlip = -leftLimit[leftMode];

        } else {
            float rightAxisValue = wheel.getExponent();
            rightAxisValue += rightBias[leftMode];

            lateralSlip = shapeCurve(centerShape, rightAxisValue);
            if (!saving)
                lateralSlip = shapeSlip(lateralSlip, leftLimit[leftMode], leftTanAngle[leftMode], leftScale[leftMode]);
        }

        // Both outputs share lateralSlip and differ only in their centre and half-span.
        lateralForce = leftOffset + lateralSlip * leftSpan;
        aligningTorque = angleBase + lateralSlip * angleSpan;

        // ---- Overturn and residual outputs ---------------------------------
        float airResistance;
        // Same pattern as the lateral channel, using the camera speed, the saturation axis and the
        // right-side coefficients.
        if (cameraOverride) {
            float cameraResOffset = CameraController.getInstance().getSpeed();
            if (cameraResOffset > rightLimit[leftMode]) cameraResOffset = rightLimit[leftMode];
            if (cameraResOffset < -rightLimit[leftMode]) cameraResOffset = -rightLimit[leftMode];

            float springAxisValue = wheel.getSaturation();
            springAxisValue += springBias[leftMode];

            float springShape = shapeCurve(rightCurve, springAxisValue);
            if (!saving) {
                springShape = shapeSlip(springShape, rightLimit[leftMode], rightTanAngle[leftMode], rightScale[leftMode]);
            }

            airResistance = cameraDistance * cameraResOffset + (1.0f - cameraDistance) * springShape;

        } else if (noSteer || cameraOverride) {
            // The camera speed is used directly, clamped to ±rightLimit.
            airResistance = CameraController.getInstance().getSpeed();
            if (airResistance > rightLimit[leftMode]) airResistance = rightLimit[leftMode];
            if (airResistance < -rightLimit[leftMode]) airResistance = -rightLimit[leftMode];

        } else {
            float springAxisValue = wheel.getSaturation();
            springAxisValue += springBias[leftMode];

            airResistance = shapeCurve(rightCurve, springAxisValue);
            if (!saving) {
                airResistance = shapeSlip(airResistance, rightLimit[leftMode], rightTanAngle[leftMode], rightScale[leftMode]);
            }
        }

        overturnMoment = rightOffset + airResistance * rightSpan;
        residualTorque = centerValue + airResistance * centerSpan;

        // ---- Steer input -------------------------------------------------
        if (torqueMode) {
            steerInput = CameraController.getInstance().getAccel();
            if (steerInput > torqueLimit) steerInput = torqueLimit;
            if (steerInput < -torqueLimit) steerInput = -torqueLimit;

        } else {
            angularVelocity = wheel.getDeadZone();
            angularVelocity += sideBias[leftMode];
            angularVelocity = shapeCurve(leftCurve, angularVelocity);

            if (!saving) {
                angularVelocity = shapeSlip(angularVelocity, leftSlope[leftMode], sideTanAngle[leftMode], sideScale[leftMode]);
            }

            steerInput = angularVelocity * torqueLimit;
        }
    }

    // =========================================================================
    // Setup API
    // =========================================================================

    /**
     * Store the offset tables and derive the axis biases from them.
     */
    public final void setShortTables(int[] camberOff, int[] toeOff,
                                     int[] springOff, int[] damperOff) {
        // Each bias is 0.005 × offset, so an offset of 100 shifts the axis by 0.5 before shaping;
        // this method does not run computeTables.
        for (int w = 0; w < 3; w++) {
            camberOffsets[w] = camberOff[w];
            toeOffsets[w] = toeOff[w];
            springOffsets[w] = springOff[w];
            damperOffsets[w] = damperOff[w];
            leftBias[w] = 0.005f * (float) camberOff[w];
            rightBias[w] = 0.005f * (float) toeOff[w];
            springBias[w] = 0.005f * (float) springOff[w];
            sideBias[w] = 0.005f * (float) damperOff[w];
        }
    }

    /**
     * Load all tables and recompute cached coefficients.
     */
    public final void loadTables(int[] angles, int[] widths, int[] speeds,
                                 int[] radii, int[] stiffness, int[] grip,
                                 int[] load, int[] slip, int[] friction,
                                 int[][] camber, int[][] planar) {
        // Each array needs at least three entries and each table row at least five; computeTables
        // runs after all copies so the derived arrays match the new integers.
        for (int w = 0; w < 3; w++) {
            tireAngles[w] = angles[w];
            tireWidths[w] = widths[w];
            tireSpeeds[w] = speeds[w];
            tireRadii[w] = radii[w];
            tireStiffness[w] = stiffness[w];
            tireGrip[w] = grip[w];
            tireLoad[w] = load[w];
            tireSlip[w] = slip[w];
            tireFriction[w] = friction[w];
            for (int g = 0; g < 5; g++) {
                tireCamber[w][g] = camber[w][g];
                tirePlanar[w][g] = planar[w][g];
            }
        }
        computeTables();
    }

    /**
     * Like loadTables, but leaves the camber table unchanged.
     */
    public final void loadTablesExceptRight(int[] angles, int[] widths, int[] speeds,
                                            int[] radii, int[] stiffness, int[] grip,
                                            int[] load, int[] slip, int[] friction,
                                            int[][] planar) {
        // tireCamber keeps its current values, and computeTables rebuilds camberCurve from them
        // along with everything else.
        for (int w = 0; w < 3; w++) {
            tireAngles[w] = angles[w];
            tireWidths[w] = widths[w];
            tireSpeeds[w] = speeds[w];
            tireRadii[w] = radii[w];
            tireStiffness[w] = stiffness[w];
            tireGrip[w] = grip[w];
            tireLoad[w] = load[w];
            tireSlip[w] = slip[w];
            tireFriction[w] = friction[w];
            for (int g = 0; g < 5; g++) {
                tirePlanar[w][g] = planar[w][g];
            }
        }
        computeTables();
    }

    // =========================================================================
    // Data getters
    // =========================================================================

    public final float getLongitudinalForce() {
        return longitudinalForce;
    }

    public final float getLateralForce() {
        return lateralForce;
    }

    public final float getAligningTorque() {
        return aligningTorque;
    }

    public final float getOverturnMoment() {
        return overturnMoment;
    }

    public final float getResidualTorque() {
        return residualTorque;
    }

    public final float getSteerInput() {
        return steerInput;
    }

    public final float getAngularVelocity() {
        return angularVelocity;
    }

    public final void setWheel(JoystickManager wheel) {
        this.wheel = wheel;
    }

    public final int[][] getCamberTable() {
        // These getters return the internal arrays, so writes through them change the tables
        // without recomputing the derived coefficients.
        return tireCamber;
    }

    public final int[][] getLoadTable() {
        return tirePlanar;
    }

    public final int[] getTireAngles() {
        return tireAngles;
    }

    public final int[] getTireWidths() {
        return tireWidths;
    }

    public final int[] getTireSpeeds() {
        return tireSpeeds;
    }

    public final int[] getTireRadii() {
        return tireRadii;
    }

    public final int[] getTireStiffness() {
        return tireStiffness;
    }

    public final int[] getTireGrip() {
        return tireGrip;
    }

    public final int[] getTireLoad() {
        return tireLoad;
    }

    public final int[] getTireSlip() {
        return tireSlip;
    }

    public final int[] getTireFriction() {
        return tireFriction;
    }

    public final JoystickManager getWheel() {
        return wheel;
    }

    public final void setForceMode(boolean v) {
        forceMode = v;
    }

    public final void setTorqueMode(boolean v) {
        torqueMode = v;
    }

    public final void setDirectSlip(boolean v) {
        directSlip = v;
    }

    public final void setNoSteer(boolean v) {
        noSteer = v;
    }

    public final void setFixedSlip(boolean v) {
        fixedSlip = v;
    }

    public final int getGearState() {
        return gearState;
    }

    public final float getLeftBlend() {
        return leftBlend;
    }

    public final float getRightBlend() {
        return rightBlend;
    }

    public final int[] getCamberOffsets() {
        return camberOffsets;
    }

    public final int[] getToeOffsets() {
        return toeOffsets;
    }

    public final int[] getSpringOffsets() {
        return springOffsets;
    }

    public final int[] getDamperOffsets() {
        return damperOffsets;
    }

    // =========================================================================
    // Curve evaluation
    // =========================================================================

    /**
     * Piecewise linear interpolation through five corner values at x = -1, -0.5, 0, 0.5 and 1.
     */
    private static float interpolateCurve(float x, float[] corners) {
        // Each segment is 0.5 wide, hence the factor 2; e.g. corners [−1, −0.5, 0, 0.6, 1] at x =
        // 0.25 give 0 + 0.5 × 0.6 = 0.3. Inputs beyond ±1 extrapolate along the end segments.
        if (x >= 0.5) {
            return corners[3] + 2.0f * (x - 0.5f) * (corners[4] - corners[3]);
        } else if (x >= 0.0f) {
            return corners[2] + 2.0f * x * (corners[3] - corners[2]);
        } else if (x >= -0.5) {
            return corners[1] + 2.0f * (x + 0.5f) * (corners[2] - corners[1]);
        } else {
            return corners[0] + 2.0f * (x + 1.0f) * (corners[1] - corners[0]);
        }
    }

    /**
     * Inverse of interpolateCurve: maps a value between the corner values back to [-1, 1].
     * Values outside [corners[0], corners[4]) give 1.
     */
    private static float blendCurve(float y, float[] corners) {
        // Assumes ascending corners; with the corners above, y = 0.3 gives 0.5 × 0.3/0.6 = 0.25.
        // Equal neighbouring corners make their segment empty, so none of the divisions can divide
        // by zero.
        float x = 1.0f;
        if (y >= corners[3] && y < corners[4]) {
            x = 0.5f + 0.5f * (y - corners[3]) / (corners[4] - corners[3]);
        } else if (y >= corners[2] && y < corners[3]) {
            x = 0.5f * (y - corners[2]) / (corners[3] - corners[2]);
        } else if (y >= corners[1] && y < corners[2]) {
            x = -0.5f + 0.5f * (y - corners[1]) / (corners[2] - corners[1]);
        } else if (y >= corners[0] && y < corners[1]) {
            x = -1.0f + 0.5f * (y - corners[0]) / (corners[1] - corners[0]);
        }
        return x;
    }

    /**
     * This is the mode index chosen by the latest update that passed the early returns.
     */
    public final int getLeftMode() {
        return leftMode;
    }

    public final int getRightMode() {
        return rightMode;
    }

    /**
     * Evaluate the camber curve of the given table index, scaled by the gain.
     *
     * @param x       input in [-1, +1]
     * @param tireIdx 0, 1, or 2
     * @return scaled curve value
     */
    public final float evaluateLeft(float x, int tireIdx) {
        // Matches update's axis path for the given mode, without the bias.
        float cornerOutput = interpolateCurve(x, camberCurve[tireIdx]);
        return 0.0f + cornerOutput * gainScale;
    }

    /**
     * Evaluate the load curve of the given table index, mapped from [-1, 1] to [0, 1].
     *
     * @param x       input in [-1, +1]
     * @param tireIdx 0, 1, or 2
     * @return mapped curve value
     */
    public final float evaluateRight(float x, int tireIdx) {
        // Matches the blend-factor mapping of update for the given mode, without the bias.
        float cornerOutput = interpolateCurve(x, loadCurve[tireIdx]);
        return 0.5f * (1.0f + cornerOutput);
    }

    /**
     * Applies the response curve selected by curveType. Type 0 returns the input as is;
     * other types clamp it to [-1, 1], and types without a curve return the clamped value.
     */
    private static float shapeCurve(int curveType, float rawInput) {
        // Type 0 skips even the clamp, so biased values above 1 pass through and, unless saving,
        // are clamped later by shapeSlip.
        if (curveType == 0) return rawInput;

        // Clamp
        if (rawInput > 1.0f) rawInput = 1.0f;
        else if (rawInput < -1.0f) rawInput = -1.0f;

        float output = rawInput;

        switch (curveType) {
            case 2:
                // Every term is odd in the input, so both curves map 0 to 0 and −x to the negated
                // output of x.
                output = -14.720355f * rawInput + 16.367338f * FastMath.sin(rawInput * 1.5707964f)
                        - 4.282169f * FastMath.sin(rawInput * 3.1415927f)
                        + 0.64608425f * FastMath.sin(rawInput * 3.0f * 1.5707964f);
                break;
            case 3:
                FastMath.sin(rawInput * 1.5707964f);
                FastMath.sin(rawInput * 3.1415927f);
                FastMath.sin(rawInput * 3.0f * 1.5707964f);
                // falls through to the curve of type 4
            case 4:
                output = 8.731643f * rawInput
                        - 8.381564f * FastMath.sin(rawInput * 1.5707964f)
                        + 2.479452f * FastMath.sin(rawInput * 3.1415927f)
                        - 0.55969125f * FastMath.sin(rawInput * 3.0f * 1.5707964f);
                break;
            default:
                break;
        }
        return output;
    }

    /**
     * Set the curve type of the steer channel.
     */
    public final void setLeftCurve(int c) {
        leftCurve = c;
    }

    /**
     * Set the curve type of the lateral and overturn channels.
     */
    public final void setRightCurve(int c) {
        // The lateral channel reads centerShape and the overturn channel reads rightCurve, and
        // this setter gives both the same value.
        rightCurve = c;
        centerShape = c;
    }
}
