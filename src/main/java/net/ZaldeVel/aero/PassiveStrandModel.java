/*
 * Simulates a strand like the actuated model, with the caller choosing a working direction and
 * scale each step: the sign of b flips the axial offset, the bending force and the tangent force,
 * and its magnitude multiplies the rest angle. Each computeForce call advances tension, phase and
 * curvature by one fixed 1 ms step and stores vectors for getForceAndTorque and getReaction.
 * getLift iterates a reduced form of the equations for 10000 steps, starting from and overwriting
 * the live tension and curvature. Unlike the actuated model it applies no tension floor, and
 * isStalled always reports true.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.TanCurve;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class PassiveStrandModel implements Surface {
    private float baseAngle;
    private float stiffness;
    private float mass;
    private float damping;
    private float curvatureGain;
    private float responseRate;
    private float radius;
    private float actuatorGain;
    private float forceScale;
    private float direction;
    private float restPhase;
    private float linearMass;
    private float period;
    private float relaxTime;
    private float slackThreshold;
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
     * Set by any pause call regardless of argument; while set, computeForce zeroes its outputs and
     * returns 0, and only reset clears it.
     */
    private boolean frozen;

    public PassiveStrandModel(PhysicsBody p, float t, float m, float s,
                              float l, float e, Vector3f a, Vector3f b,
                              float dir, float per, float G, float M,
                              float d, float k, float s2,
                              ActuatorSchedule src, boolean fixed) {
        // 7 degrees in radians
        baseAngle = 0.12217305f;
        relaxTime = 0.1f;
        slackThreshold = 2f;
        body = p;
        // m feeds linearMass, M the mass that divides curvature in the tension update.
        mass = M;
        actuatorGain = e;
        period = per;
        // radius of a circle with cross-section area t
        radius = FastMath.sqrt(t * 0.31830987f);
        damping = d;
        curvatureGain = k;
        forceScale = G;
        fixedEnd = fixed;
        origin = new Vector3f(a);
        axis = new Vector3f(b);
        direction = (dir > 0f) ? 1 : -1;
        axis.normalize();
        responseRate = 1 / per;
        profile = new TanCurve(s2);
        linearMass = 2 * m * t;
        float lambda = FastMath.sqrt(s / linearMass);
        stiffness = s / (linearMass * l * l * baseAngle);
        // With tension l, b equal to 1 and phase plus offset equal to lambda, the angle is
        // baseAngle and the axial force cancels to s.
        restPhase = baseAngle + FastMath.atan2(4 * lambda, 3 * l * radius);
        offset = new Vector3f();
        bendingForce = new Vector3f();
        tangentForce = new Vector3f();
        tempVector = new Vector3f();
        totalForce = new Vector3f();
        source = src;
    }

    @Override
    public final void getForceAndTorque(Vector3f f, Vector3f t) {
        f.set(bendingForce);
        t.set(totalForce);
    }

    public final void getReaction(Vector3f nh) {
        nh.set(tangentForce);
    }

    @Override
    public final float getLift(float a) {
        // Throttle up to 0.02 counts as zero; phase restarts at 0 while tension and curvature
        // carry over.
        if (a <= 0.02) a = 0;
        input = profile.shape(a);
        phase = 0f;
        float f = 0f;
        // let the state settle over 10000 steps of 1 ms
        for (int i = 0; i < 10000; i++) {
            // Explicit 1 ms Euler step: tension lags toward actuatorGain*input at 1/per, minus
            // curvature/mass.
            tension += 0.001f * (responseRate * (actuatorGain * input - tension) - curvature / mass);
            float v = restPhase - FastMath.atan2(4 * phase, 3 * tension * radius);
            f = stiffness * linearMass * v * tension * tension;
            // Zero-offset case of the root used in computeForce: phase relaxes 1% per step toward
            // a value whose square is f/linearMass, floored at 0.
            phase += 0.001f / relaxTime * (FastMath.sqrt(Math.max(f / linearMass, 0f)) - phase);
            float p = f * phase;
            float g = FastMath.sin(v);
            curvature = p / (tension + 1) + linearMass * (damping + curvatureGain * g * g) *
                    tension * tension;
        }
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
        if (a <= 0.02) a = 0;
        float t1 = profile.shape(a);
        input = source.apply(t1);
        // sta forces zero input and, below, slows the tension response to 2%.
        if (sta) input = 0;
        // a negative factor flips the working direction
        float dirFactor = 1f;
        if (b < 0f) {
            b = -b;
            dirFactor = -1f;
        }
        body.computeWorldPoint(offset, origin);
        offset.sub(c);
        // Flipped with b so the slack test and the root below see the offset in the working
        // direction.
        float off = dirFactor * offset.dot(axis);
        tension += 0.001f * (responseRate * (sta ? 0.02f : 1) * (actuatorGain * input - tension) - curvature / mass);
        // b scales the rest angle: b = 1 matches the actuated model, b = 0.5 halves restPhase, and
        // b = 0 leaves only the atan2 term.
        float phase1 = b * restPhase - FastMath.atan2(4 * (phase + off), 3 * tension * radius);
        // a slack strand stretched past the threshold is pulled taut
        if (phase1 < 0f && input <= 0f && !fixedEnd && off > slackThreshold) {
            // Example: radius 0.5 and off 3 give a target of 4, which tension approaches by
            // 0.001/period of the gap this step.
            float f = slackThreshold / radius * (off - slackThreshold);
            tension += 0.001f / period * (f - tension);
        }
        float S = stiffness * linearMass * phase1 * tension * tension;
        float v = 0.25f * off * off + S / linearMass;
        float h;
        // h is the positive root of h*h + off*h = S/linearMass, or -off/2 when none is real; off 0
        // and S/linearMass 4 give 2.
        if (v < 0f) h = -0.5f * off;
        else h = -0.5f * off + FastMath.sqrt(v);
        phase += 0.001f / relaxTime * (h - phase);
        float M = S * (off + phase);
        float v1 = FastMath.sin(phase1);
        curvature = M / (tension + 1) + linearMass * (damping + curvatureGain * v1 * v1) *
                tension * tension;
        float g = 0f;
        // Only positive curvature drives the axial output.
        if (curvature > 0f) g = curvature;
        totalForce.set(axis).scale(-g * direction * forceScale);
        // dirFactor flips bendingForce and tangentForce, while totalForce's axial term depends
        // only on curvature, direction and forceScale.
        bendingForce.set(axis).scale(S * dirFactor);
        GeometryMath.cross(offset, origin, bendingForce);
        totalForce.add(offset);
        tangentForce.set(axis);
        tangentForce.scale(-phase * dirFactor);
        // Tension is returned without a minimum floor.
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
        input = a;
    }

    @Override
    public final boolean isGrounded() {
        return fixedEnd;
    }

    @Override
    public final boolean isStalled() {
        return true;
    }

    @Override
    public final void getAnchor(Tuple3f a) {
        a.set(origin);
    }
}
