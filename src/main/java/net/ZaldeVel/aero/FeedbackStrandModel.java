/*
 * Simulates an actuated strand whose tension is driven through a force law rather than a direct
 * lag, advancing one fixed 1 ms step per computeForce call. A QuadraticForceFunction turns the
 * scheduled input and current tension into a target that smoothedTension follows; tension then
 * integrates that smoothed drive minus curvature, both divided by mass. The angle, axial force,
 * phase and curvature follow the same chain as the other strand models, and the part of the anchor
 * offset perpendicular to the axis is added to bendingForce, scaled by feedbackGain.
 * getForceAndTorque and getReaction copy out the vectors of the latest step.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.TanCurve;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class FeedbackStrandModel implements Surface {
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
    private float minTension;
    private float feedbackGain;
    /**
     * State that lags the force law output; reset zeroes it along with tension, phase, curvature
     * and input.
     */
    private float smoothedTension;
    private Vector3f origin;
    private Vector3f axis;
    private Vector3f offset;
    private Vector3f normal;
    private Vector3f tangentForce;
    private Vector3f tempVector;
    private Vector3f bendingForce;
    private Vector3f totalForce;
    private ActuatorSchedule source;
    private TanCurve profile;
    private PhysicsBody body;
    /**
     * Set by any pause call regardless of argument; while set, computeForce zeroes every output
     * vector and returns 0, and only reset clears it.
     */
    private boolean frozen;
    private ForceFunction forceFunction;

    public FeedbackStrandModel(PhysicsBody p, float t, float M, float s,
                               float u, float e, float mt, Vector3f a,
                               Vector3f b, float dir, float per, float G,
                               float m, float d, float k, float s2,
                               float s3, ActuatorSchedule src, float g) {
        // 7 degrees in radians
        baseAngle = 0.12217305f;
        relaxTime = 0.1f;
        slackThreshold = 2f;
        body = p;
        // Unlike the other strand models, M here feeds linearMass and m feeds mass; s2 shapes the
        // force law and s3 the throttle curve.
        mass = m;
        minTension = mt;
        actuatorGain = e;
        period = per;
        // radius of a circle with cross-section area t
        radius = FastMath.sqrt(t * 0.31830987f);
        damping = d;
        curvatureGain = k;
        forceScale = G;
        origin = new Vector3f(a);
        axis = new Vector3f(b);
        direction = (dir > 0f) ? 1 : -1;
        feedbackGain = g;
        axis.normalize();
        responseRate = 1 / per;
        profile = new TanCurve(s3);
        linearMass = 2 * M * t;
        float lambda = FastMath.sqrt(s / linearMass);
        stiffness = s / (linearMass * u * u * baseAngle);
        // With tension u and phase plus offset equal to lambda, the angle equals baseAngle and the
        // axial force S cancels to s.
        restPhase = baseAngle + FastMath.atan2(4 * lambda, 3 * u * radius);
        // Gain is s*lambda, and the quadratic equals 1 at tension u, so evaluate(input, u) =
        // s*lambda/u*input; negative tension yields 0.
        forceFunction = new QuadraticForceFunction(s2, u, s * lambda, 1f);
        offset = new Vector3f();
        bendingForce = new Vector3f();
        tangentForce = new Vector3f();
        tempVector = new Vector3f();
        totalForce = new Vector3f();
        normal = new Vector3f();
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
        // Returns 0 without touching state, so this model offers no steady-state estimate.
        return 0f;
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
        // No 0.02 dead zone is applied to a before shaping, unlike the other strand models.
        float t = profile.shape(a);
        input = source.apply(t);
        if (sta) input = 0;
        body.computeWorldPoint(offset, origin);
        offset.sub(c);
        // Signed axial distance of the anchor from c; b is not used here.
        float off = offset.dot(axis);
        // part of the offset perpendicular to the axis
        normal.set(offset.getX() - off * axis.getX(),
                offset.getY() - off * axis.getY(), offset.getZ() - off * axis.getZ());
        // smoothedTension closes 0.001*responseRate of its gap to the force law output each step
        // and is floored at zero.
        smoothedTension += 0.001f * responseRate *
                (forceFunction.evaluate(input, tension) - smoothedTension);
        if (smoothedTension < 0f) smoothedTension = 0;
        // Tension integrates smoothed drive minus curvature over mass; sta only zeroes input here
        // and does not slow the response.
        tension += 0.001f * (smoothedTension / mass - curvature / mass);
        float phase1 = restPhase - FastMath.atan2(4 * (phase + off), 3 * tension * radius);
        // a slack strand stretched past the threshold is pulled taut
        if (phase1 < 0f && input <= 0f && off > slackThreshold) {
            float h = slackThreshold / radius * (off - slackThreshold);
            tension += 0.001f / period * (h - tension);
        }
        // Runs only with a positive minTension outside sta; the floor comes before S so it acts on
        // this step's force, while the raised input, already used above, only shows through
        // getThrottle until the next step.
        if (minTension > 0f && !sta) {
            if (input < 0.05f) input = 0.05f;
            if (tension < minTension) tension = minTension;
        }
        float S = stiffness * linearMass * phase1 * tension * tension;
        float v = 0.25f * off * off + S / linearMass;
        float h;
        // h solves h*h + off*h = S/linearMass (positive root), falling back to -off/2 when
        // off*off/4 + S/linearMass is negative; for off 2 and S/linearMass 3, h = -1 + 2 = 1.
        if (v < 0f) h = -0.5f * off;
        else h = -0.5f * off + FastMath.sqrt(v);
        // Phase closes 1% of its gap to h each step.
        phase += 0.001f / relaxTime * (h - phase);
        float M = S * (off + phase);
        float v1 = FastMath.sin(phase1);
        curvature = M / (tension + 1) + linearMass * (damping + curvatureGain * v1 * v1) *
                tension * tension;
        float g = 0f;
        // Negative curvature contributes no axial output.
        if (curvature > 0f) g = curvature;
        totalForce.set(axis).scale(-g * direction * forceScale);
        bendingForce.set(axis).scale(S);
        // The perpendicular offset times feedbackGain is added after the axial part and before
        // bendingForce enters the cross product.
        bendingForce.addX(normal.getX() * feedbackGain);
        bendingForce.addY(normal.getY() * feedbackGain);
        bendingForce.addZ(normal.getZ() * feedbackGain);
        GeometryMath.cross(offset, origin, bendingForce);
        totalForce.add(offset);
        tangentForce.set(axis);
        tangentForce.scale(-phase);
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
        smoothedTension = 0f;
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
        return false;
    }

    @Override
    public final boolean isStalled() {
        return false;
    }

    @Override
    public final void getAnchor(Tuple3f a) {
        a.set(origin);
    }
}
