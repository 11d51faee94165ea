/*
 * Simulates one actuated strand anchored to a physics body, advancing its state by one fixed 1 ms
 * step per computeForce call. Each step turns a shaped, scheduled throttle into a lagging tension,
 * derives an angle from tension and the anchor's axial offset, and from these an axial force, a
 * relaxing phase and a curvature term. computeForce writes its results into shared vectors that
 * getForceAndTorque and getReaction copy out afterwards, so they report the latest step. getLift
 * runs a reduced, zero-offset form of the same equations for 10000 steps as a steady-state
 * estimate, and it overwrites the live tension, phase, curvature and input.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.TanCurve;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class ActiveStrandModel implements Surface {
    private float baseAngle;
    private float stiffness;
    private float mass;
    private float damping;
    private float curvatureGain;
    private float responseRate;
    private float radius;
    private float actuatorGain;
    private float minTension;
    private float forceScale;
    private float direction;
    private float restPhase;
    private float linearMass;
    private float period;
    private float relaxTime;
    private float slackThreshold;
    /**
     * tension, curvature, phase and input carry state from one step to the next; reset zeroes
     * them.
     */
    private float tension;
    private float curvature;
    private float phase;
    private float input;
    private Vector3f origin;
    private Vector3f axis;
    private Vector3f offset;
    private Vector3f tangentForce;
    private Vector3f tempVector;
    private Vector3f bendingForce;
    private Vector3f totalForce;
    private ActuatorSchedule source;
    private TanCurve profile;
    private PhysicsBody body;
    private boolean fixedEnd;
    /**
     * Set by any pause call, whatever its argument; while set, computeForce zeroes its outputs and
     * returns 0 without advancing state, and only reset clears it.
     */
    private boolean frozen;

    public ActiveStrandModel(PhysicsBody p, float t, float m, float s, float l,
                             float e, float mt, Vector3f a, Vector3f b,
                             float dir, float per, float G, float M,
                             float d, float k, float s2, ActuatorSchedule src,
                             boolean fixed) {
        // 7 degrees in radians
        baseAngle = 0.12217305f;
        relaxTime = 0.1f;
        slackThreshold = 2f;
        body = p;
        mass = M;
        actuatorGain = e;
        minTension = mt;
        period = per;
        forceScale = G;
        curvatureGain = k;
        fixedEnd = fixed;
        // radius of a circle with cross-section area t
        radius = FastMath.sqrt(t * 0.31830987f);
        damping = d;
        origin = new Vector3f(a);
        axis = new Vector3f(b);
        // Any dir that is not positive, including 0, gives -1.
        direction = (dir > 0f) ? 1 : -1;
        axis.normalize();
        responseRate = 1 / per;
        profile = new TanCurve(s2);
        linearMass = 2 * m * t;
        float lambda = FastMath.sqrt(s / linearMass);
        // With tension equal to l and phase plus offset equal to lambda, the angle in computeForce
        // comes out at baseAngle and the axial force S = stiffness*linearMass*baseAngle*l*l
        // cancels to s, so l is the reference tension and s the force reached there.
        stiffness = s / (linearMass * l * l * baseAngle);
        restPhase = baseAngle + FastMath.atan2(4 * lambda, 3 * l * radius);
        offset = new Vector3f();
        bendingForce = new Vector3f();
        tangentForce = new Vector3f();
        tempVector = new Vector3f();
        totalForce = new Vector3f();
        source = src;
    }

    /**
     * Copies the vectors from the latest computeForce, bendingForce into f and totalForce into t;
     * after a frozen step both are zero.
     */
    @Override
    public final void getForceAndTorque(Vector3f f, Vector3f t) {
        f.set(bendingForce);
        t.set(totalForce);
    }

    /**
     * The reaction is -phase along the axis, as left by the latest computeForce.
     */
    public final void getReaction(Vector3f nh) {
        nh.set(tangentForce);
    }

    @Override
    public final float getLift(float a) {
        if (a <= 0.02) a = 0;
        input = profile.shape(a);
        // Phase restarts at 0, but tension and curvature keep what the last step left, so the
        // estimate starts from the live state.
        phase = 0f;
        float f = 0f;
        // let the state settle over 10000 steps of 1 ms
        for (int i = 0; i < 10000; i++) {
            // Explicit 1 ms Euler step: tension lags toward actuatorGain*input at responseRate =
            // 1/per and is pulled down by curvature/mass.
            tension += 0.001f * (responseRate * (actuatorGain * input - tension) - curvature / mass);
            float v = restPhase - FastMath.atan2(4 * phase, 3 * tension * radius);
            f = stiffness * linearMass * v * tension * tension;
            // Phase relaxes toward sqrt(f / linearMass), or toward 0 while f is negative.
            phase += 0.001f / relaxTime * (FastMath.sqrt(Math.max(f / linearMass, 0f)) - phase);
            float p = f * phase;
            float g = FastMath.sin(v);
            curvature = p / (tension + 1) + linearMass * (damping + curvatureGain * g * g) *
                    tension * tension;
        }
        // Returns the axial force from the final iteration.
        return f;
    }

    @Override
    public final float computeForce(float a, float b, Vector3f c, boolean sta) {
        if (frozen) {
            tangentForce.setZero();
            tempVector.setZero();
            totalForce.setZero();
            bendingForce.setZero();
            return 0f;
        }
        // Throttle up to 0.02 counts as zero; the shaped value then passes through the actuator
        // schedule.
        if (a <= 0.02) a = 0;
        float t1 = profile.shape(a);
        input = source.apply(t1);
        // sta overrides the schedule with zero input and, below, cuts the tension response rate to
        // 2%.
        if (sta) input = 0;
        body.computeWorldPoint(offset, origin);
        offset.sub(c);
        // Signed distance of the anchor from c along the unit axis; b is not used by this model.
        float off = offset.dot(axis);
        tension += 0.001f * (responseRate * (sta ? 0.02f : 1) * (actuatorGain * input - tension) - curvature / mass);
        // The angle drops from restPhase as phase plus offset grows against tension times radius;
        // a negative result flips the sign of S.
        float phase1 = restPhase - FastMath.atan2(4 * (phase + off), 3 * tension * radius);
        // a slack strand stretched past the threshold is pulled taut
        if (phase1 < 0f && input <= 0f && !fixedEnd && off > slackThreshold) {
            // Example: with radius 0.5 and off 3, the target is 2/0.5*(3-2) = 4, and tension
            // closes 0.001/period of its gap to 4 this step.
            float f = slackThreshold / radius * (off - slackThreshold);
            tension += 0.001f / period * (f - tension);
        }
        float S = stiffness * linearMass * phase1 * tension * tension;
        float v = 0.25f * off * off + S / linearMass;
        float h;
        // h is the positive root of h*h + off*h = S/linearMass, or the vertex -off/2 when no real
        // root exists; for off 0 and S/linearMass 4, h is 2.
        if (v < 0f) h = -0.5f * off;
        else h = -0.5f * off + FastMath.sqrt(v);
        // Phase moves 1% of the way to h per step (0.001/relaxTime with relaxTime 0.1).
        phase += 0.001f / relaxTime * (h - phase);
        float M = S * (off + phase);
        float v1 = FastMath.sin(phase1);
        curvature = M / (tension + 1) + linearMass * (damping + curvatureGain * v1 * v1) *
                tension * tension;
        float g = 0f;
        // Only positive curvature drives the axial output.
        if (curvature > 0f) g = curvature;
        // totalForce starts as the axial term against the axis, scaled by direction and
        // forceScale, then has offset added after offset is passed to GeometryMath.cross with
        // origin and bendingForce.
        totalForce.set(axis).scale(-g * direction * forceScale);
        bendingForce.set(axis).scale(S);
        GeometryMath.cross(offset, origin, bendingForce);
        totalForce.add(offset);
        tangentForce.set(axis);
        tangentForce.scale(-phase);
        // The floor comes after this step's forces, so it affects the returned value and the next
        // step; sta calls skip it.
        if (!sta && tension < minTension) tension = minTension;
        return tension;
    }

    @Override
    public final float getDirection() {
        return direction;
    }

    @Override
    public final float getRadius() {
        return radius;
    }

    @Override
    public final void reset() {
        frozen = false;
        curvature = 0f;
        phase = 0f;
        tension = 0f;
        input = 0f;
    }

    @Override
    public final void pause(boolean a) {
        frozen = true;
    }

    @Override
    public final float getRatio() {
        return actuatorGain;
    }

    @Override
    public final float getThrottle() {
        return input;
    }

    @Override
    public final void setThrottle(float a) {
        // computeForce and getLift both recompute input, so a value set here lasts only until the
        // next of those calls.
        input = a;
    }

    @Override
    public final boolean isGrounded() {
        return fixedEnd;
    }

    @Override
    public final boolean isStalled() {
        // Always false here, unlike PassiveStrandModel.
        return false;
    }

    @Override
    public final void getAnchor(Tuple3f a) {
        a.set(origin);
    }
}
