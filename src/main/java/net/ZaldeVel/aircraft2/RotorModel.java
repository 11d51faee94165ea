/*
 * Computes control forces for a rotorcraft from position, velocity and orientation objects passed
 * in at construction and read on every call. update must run before computeForceX and
 * computeForceZ: it stores the horizontal inputs, derives the body's X and Z axes flattened onto
 * the ground plane, and switches a position hold on or off with hysteresis. While the hold is on,
 * the horizontal forces add a pull toward a hold point that drifts slowly with input. The
 * remaining methods share one spring-and-damper form whose constants the constructor derives from
 * mass, inertia and a damping factor, divided by rotorSpeed.
 */
package net.ZaldeVel.aircraft2;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class RotorModel {

    private Tuple3f origin;

    private Vector3f velocity;

    private Matrix3f orientation;

    private float restForce;

    private float scale;

    private float rotorSpeed;

    private float dampingTerm;

    private float stiffnessTerm;

    private float forwardCoefficient;

    private float crossCoefficient;

    private float gain;

    private float blend;

    private float groundX;

    private float groundZ;

    private float axisXx;

    private float axisXz;

    private float axisZx;

    private float axisZz;

    private float targetX;

    private float targetZ;

    private boolean grounded;

    /**
     * Outside the hold this is purely (targetX - x) * gain; in the hold it adds the hold point's
     * offset from origin along the flattened X axis times blend, e.g. a hold point 1 ahead in x
     * with axis (1, 0) adds exactly blend.
     */
    public final float computeForceX(Vector3f target) {
        if (!grounded) {
            return (targetX - target.getX()) * gain;
        }

        float displacement = (groundX - origin.getX()) * axisXx + (groundZ - origin.getZ()) * axisXz;

        return (targetX - target.getX()) * gain + displacement * blend;
    }

    public final float computeForceZ(Vector3f target) {
        if (!grounded) {
            return (targetZ - target.getZ()) * gain;
        }

        float displacement = (groundX - origin.getX()) * axisZx + (groundZ - origin.getZ()) * axisZz;

        return (targetZ - target.getZ()) * gain + displacement * blend;
    }

    /**
     * Columns 0 and 2 of the orientation give the body's X and Z axes; only their x and z parts
     * are kept and normalized, and an axis pointing straight up or down has zero length and stays
     * zero.
     */
    public final void update(float fx, float fz, float light, float cornering) {
        targetX = fx;
        targetZ = fz;

        axisXx = orientation.get(0, 0);
        axisXz = orientation.get(2, 0);

        float length = FastMath.sqrt(axisXx * axisXx + axisXz * axisXz);

        if (length > 0) {
            axisXx /= length;
            axisXz /= length;
        }

        axisZx = orientation.get(0, 2);
        axisZz = orientation.get(2, 2);

        length = FastMath.sqrt(axisZx * axisZx + axisZz * axisZz);

        if (length > 0) {
            axisZx /= length;
            axisZz /= length;
        }

        // The two remaining inputs are combined as a squared magnitude for the hysteresis
        // thresholds.
        float force = light * light + cornering * cornering;

        // hysteresis: leave the grounded hold on large input, re-enter it only on small input
        if (grounded) {
            if (Math.abs(fx) > 1 || Math.abs(fz) > 1 ||
                force > 0.05f) {
                grounded = false;
            }
        } else if (!grounded) {
            if (Math.abs(fx) < 0.5f && Math.abs(fz) < 0.5f &&
                force < 0.03f) {
                // Entering the hold snaps the hold point to the current position.
                grounded = true;

                groundX = origin.getX();
                groundZ = origin.getZ();
            }
        }

        if (grounded) {
            // The hold point creeps by 0.001 of the input per call, e.g. targetX 0.4 with axis X
            // (1, 0) moves groundX by 0.0004.
            double t = 0.001;

            groundX += t * (targetX * axisXx);
            groundZ += t * (targetX * axisXz);

            groundX += t * (targetZ * axisZx);
            groundZ += t * (targetZ * axisZz);
        }
    }

    /**
     * Puts the hold point at the current position and enters the hold regardless of input.
     */
    public final void reset() {
        groundX = origin.getX();
        groundZ = origin.getZ();

        grounded = true;
    }

    public RotorModel(float mass,
            float inertia,
            float gravity,
            Tuple3f origin,
            Vector3f velocity,
            Matrix3f orientation,
            float restForce,
            float desiredPositionCorrection,
            float rotorSpeed,
            float forwardCoefficient,
            float crossCoefficient,
            float gain,
            float blend,
            float dampingFactor,
            float scale) {

        this.origin = origin;
        this.velocity = velocity;
        this.orientation = orientation;
        this.restForce = restForce;
        this.rotorSpeed = rotorSpeed;
        this.forwardCoefficient = forwardCoefficient;
        this.crossCoefficient = crossCoefficient;

        // E.g. mass 1, correction 1 and scale 1 give 1 / 1 / 0.005 = 200.
        this.scale = mass / desiredPositionCorrection / 0.005f * scale;

        // E.g. inertia 1 and damping factor 1 give dampingTerm 400 and stiffnessTerm 400 * 400 *
        // 0.25 / 1 * 0.5 = 20000.
        this.dampingTerm =
            inertia * 2 / 0.005f * dampingFactor;
        this.stiffnessTerm = dampingTerm * dampingTerm * 0.25f / inertia * 0.5f;
        this.gain = gain;
        this.blend = blend;

        grounded = false;
    }

    public final float computeHeightForce(float hforce) {
        // Element (1,1) is the up component of the body's Y axis: upside down gives no force, and
        // the divisor is clamped at 0.1. E.g. 0.5 with restForce 10, hforce 0, vertical speed -1
        // and scale 200 gives (10 + 200) / 0.5 = 420.
        float fx = orientation.get(1, 1);

        if (fx < 0) {
            return 0;
        }

        if (fx < 0.1f) {
            fx = 0.1f;
        }

        float dist = hforce - velocity.getY();

        return restForce / fx + dist * scale / fx;
    }

    public final float computeForwardForce(float dforce, float pforce, float xforce) {
        // Stiffness times (input times forwardCoefficient minus pforce), less damping times
        // xforce, both divided by rotorSpeed; a rotorSpeed of zero makes the float division yield
        // infinity or NaN.
        float damping = dampingTerm / rotorSpeed;
        float dist = dforce * forwardCoefficient - pforce;

        return stiffnessTerm / rotorSpeed * dist - damping * xforce;
    }

    /**
     * Same form as computeForwardForce with the same coefficient, applied to the side input.
     */
    public final float computeSideForce(float lforce, float pforce, float xforce) {
        float damping = dampingTerm / rotorSpeed;
        float dist = lforce * forwardCoefficient - pforce;

        return stiffnessTerm / rotorSpeed * dist - damping * xforce;
    }

    /**
     * Same form again but scaled by crossCoefficient; computeVerticalForce below differs only in
     * taking the height input.
     */
    public final float computeCrossForce(float lforce, float pforce, float xforce) {
        float damping = dampingTerm / rotorSpeed;
        float dist = lforce * crossCoefficient - pforce;

        return stiffnessTerm / rotorSpeed * dist - damping * xforce;
    }

    public final float computeVerticalForce(float hforce, float pforce, float xforce) {
        float damping = dampingTerm / rotorSpeed;
        float dist = hforce * crossCoefficient - pforce;

        return stiffnessTerm / rotorSpeed * dist - damping * xforce;
    }
}
