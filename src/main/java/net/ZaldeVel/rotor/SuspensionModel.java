/*
 * Keeps a 3D state vector whose Y component is stepped toward a target lateral value, while X and
 * Z only shrink. update turns the state against the chassis angular skew matrix, one
 * damping-scaled step per call. step derives a clamped scale from one of two sample curves chosen
 * by groundCapped, filters peak toward a slip-ratio floor, and turns peak and tire load into a
 * threshold. From that threshold it picks a target, then moves Y by a rate- or gain-sized
 * increment that never passes the target. A grip value is tracked along the way and read through
 * getPercent and getLoad.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.math.GeometryMath;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class SuspensionModel implements Governor {

    /**
     * The constructor calls this so a new model starts from zeroed state; velocity is not cleared
     * here.
     */
    @Override
    public final void reset() {
        position.setZero();
        force = 0.0f;
        grip = 0.0f;
        peak = 0.0f;
    }

    private float mass;
    private float damping;           // step factor used for filtering and integration
    private float fy;                // squared, scaled radius
    private float area;

    private float springRate;

    private float exponent;
    private float rateLimit;         // filter time constant of peak
    private float attackRate;
    private float releaseRate;
    private float attackGain;
    private float releaseGain;

    private Curve leftModel;
    private Curve rightModel;

    private float force;             // last change applied to position.y

    private PhysicsBody chassis;

    private Vector3f position;
    private Vector3f velocity;

    private float grip;              // value in [0..1]
    private float sigmaScale;
    private float peak;

    public SuspensionModel(float mass, float springRate, float mu, PhysicsBody chassis,
                           float damping, float exponent, float rateLimit,
                           float attackGain, float releaseGain, float attackRate,
                           float releaseRate, float[] leftCurve, float[] rightCurve,
                           float areaFactor, float springScale, float sigmaScale) {
        this.damping = damping;
        this.chassis = chassis;

        this.mass = mass;
        this.springRate = springRate;
        this.exponent = exponent;
        this.rateLimit = rateLimit;
        this.attackRate = attackRate;
        this.releaseRate = releaseRate;
        this.attackGain = attackGain;
        this.releaseGain = releaseGain;

        // Both curves get the same lower bound; step evaluates rightModel when groundCapped is
        // true and leftModel otherwise.
        this.leftModel = Curve.fromSamples(leftCurve);
        this.leftModel.setMin(0.2777778f);

        this.rightModel = Curve.fromSamples(rightCurve);
        this.rightModel.setMin(0.2777778f);

        this.sigmaScale = sigmaScale;
        this.position = new Vector3f();
        this.velocity = new Vector3f();

        // fy is (springRate × springScale)², e.g. springRate 2 and springScale 0.5 give fy = 1.
        this.fy = springRate * springRate * springScale * springScale;
        // area is π(fy − mu²)·areaFactor and is a divisor in step's threshold and in evaluate, so
        // fy equal to mu² or areaFactor 0 makes those results infinite or NaN.
        this.area = 3.1415927f * (this.fy - mu * mu) * areaFactor;
        this.reset();
    }

    @Override
    public final void update() {
        // velocity is filled from the chassis angular skew matrix and position, scaled by damping
        // and subtracted from position, so each call applies one explicit integration step.
        GeometryMath.multiplyMatrixVector(this.velocity, this.chassis.getAngularSkew(), this.position);
        this.velocity.mul(this.damping);
        this.position.sub(this.velocity);
    }

    @Override
    public final void step(float tireLoad, float localTireForce, float carrierOffsetX, float latSlipVel, boolean groundCapped) {
        float y = this.position.getY();
        // curveMod = 1 − damping·offset/(2·springRate)·curve(offset), clamped at 0 below; e.g.
        // damping 0.01, offset 10, springRate 5 and a curve value of 1 give 0.99, which scales Y,
        // X and Z this step.
        float curveMod = groundCapped
                ? 1.0f - this.damping * carrierOffsetX / (2.0f * this.springRate) * this.rightModel.evaluate(carrierOffsetX)
                : 1.0f - this.damping * carrierOffsetX / (2.0f * this.springRate) * this.leftModel.evaluate(carrierOffsetX);
        if (curveMod < 0.0f)
            curveMod = 0.0f;
        final float scale = curveMod;

        float scaledY = y * scale;
        float ratio;
        // ratio divides latSlipVel by the absolute (1,1) entry of the chassis rotation matrix;
        // when that entry is zero, ratio is set to 1000 instead of dividing.
        float absY = Math.abs(this.chassis.getRotationMatrix().get(1, 1));
        if (absY > 0.0f) {
            ratio = latSlipVel / absY;
        } else {
            ratio = 1000.0f;
        }
        // The base 2r²/(fy + 2r²) lies in [0, 1) when fy > 0; e.g. r = 1, fy = 2 and exponent 1
        // give 2/4 = 0.5.
        float floorpeak = FastMath.pow(ratio * 2.0f * ratio / (this.fy + ratio * 2.0f * ratio), this.exponent);
        // With a positive rateLimit, peak moves a damping/rateLimit fraction of the way to
        // floorpeak each step; otherwise it jumps straight there.
        if (this.rateLimit > 0.0f) {
            this.peak = this.peak + (this.damping / this.rateLimit) * (floorpeak - this.peak);
        } else {
            this.peak = floorpeak;
        }
        if (this.peak <= 0.0f) {
            this.peak = 0.0f;
        }
        boolean negative = tireLoad < 0.0f;
        // threshold = sqrt(|load|·peak/(2·mass·area)) is sign-free; the sign of tireLoad is put
        // back on the target through negative.
        float threshold = FastMath.sqrt((Math.abs(tireLoad) * this.peak) / (2.0f * this.mass * this.area));
        // heightFactor = ratio/(2·springRate), clamped to [0, 1]; it only feeds the grip target in
        // the last branch below.
        float heightFactor = (0.5f * ratio) / this.springRate;
        if (heightFactor < 0.0f) {
            heightFactor = 0.0f;
        }
        if (heightFactor > 1.0f) {
            heightFactor = 1.0f;
        }
        float targetLatForce;
        // Same side as the load, within a 0.05 tolerance: target = sqrt(F²/4 + t²) − |F|/2, e.g. F
        // = 0 and t = 1 give 1. Opposite side with |F| > 2t: |F|/2 − sqrt(F²/4 − t²). Otherwise
        // the target is ||F| − t|. The first two branches zero grip, and only the last one updates
        // it.
        if (tireLoad >= 0.0f && localTireForce > -0.05f || tireLoad <= 0.0f && localTireForce < 0.05f) {
            float magnitude = FastMath.sqrt((localTireForce * localTireForce) * 0.25f + threshold * threshold);
            magnitude = -(Math.abs(localTireForce)) * 0.5f + magnitude;
            targetLatForce = negative ? -magnitude : magnitude;
            this.grip = 0.0f;
        } else if (Math.abs(localTireForce) > threshold * 2.0f) {
            float magnitude = FastMath.sqrt((localTireForce * localTireForce) * 0.25f - threshold * threshold);
            magnitude = Math.abs(localTireForce) * 0.5f - magnitude;
            targetLatForce = negative ? -magnitude : magnitude;
            this.grip = 0.0f;
        } else {
            float magnitude = Math.abs(Math.abs(localTireForce) - threshold);
            targetLatForce = negative ? -magnitude : magnitude;
            if (threshold > 0.0f) {
                // ratioTerm = a(2 − a) with a = |F|/threshold, which is at most 2 in this branch;
                // it is 0 at a = 0 or 2 and peaks at 1 when a = 1.
                float ratioTerm = Math.abs(localTireForce) / threshold * (-(Math.abs(localTireForce)) / threshold + 2.0f);
                float shape = ratioTerm * ratioTerm;
                // decay is clamped at 0 from below only.
                float decay = 1.0f - carrierOffsetX / (2.0f * this.springRate) * this.sigmaScale;
                if (decay < 0.0f) {
                    decay = 0.0f;
                }
                float target = shape * (decay * heightFactor);
                // Grip rises by a damping fraction of the gap each step but falls to a lower
                // target at once.
                if (target > this.grip) {
                    this.grip = this.grip + this.damping * (target - this.grip);
                } else {
                    this.grip = target;
                }
            }
        }
        float rate;
        float gain;
        // groundCapped selects the release rate and gain; otherwise the attack pair is used.
        if (groundCapped) {
            rate = this.releaseRate;
            gain = this.releaseGain;
        } else {
            rate = this.attackRate;
            gain = this.attackGain;
        }
        float err;
        float signum;
        err = targetLatForce - scaledY;
        // Opposite signs use the gain, same signs the rate
        if (targetLatForce * scaledY < 0.0f) {
            // The increment has a fixed size, gain or rate × springRate × damping, and takes its
            // direction from the error.
            signum = gain * this.springRate * this.damping * Math.signum(err);
        } else {
            signum = rate * this.springRate * this.damping * Math.signum(err);
        }
        this.force = signum;
        // The increment is capped at the error so Y lands on the target instead of passing it;
        // e.g. an error of 0.3 with an increment of 0.5 moves Y by 0.3.
        if (Math.abs(this.force) >= Math.abs(err)) {
            this.force = err;
        }
        float newY = scaledY + this.force;
        this.position.setY(newY);
        // X and Z get the same curve scale and then shrink by (1 − damping) each step.
        this.position.setX((this.position.getX() * scale) * (1.0f - this.damping));
        this.position.setZ((this.position.getZ() * scale) * (1.0f - this.damping));
    }

    @Override
    public final void copyPosition(Tuple3f dest) {
        dest.set(this.position);
    }

    @Override
    public final float evaluate(float tireLoad) {
        // Uses the same threshold formula as step, but with peak taken at ratio = 1 and no
        // filtering: sqrt(|load|·(2/(fy + 2))^exponent/(2·mass·area)).
        return FastMath.sqrt(0.5f * ((Math.abs(tireLoad) * FastMath.pow(2.0f / (this.fy + 2.0f), this.exponent)) / (this.mass * this.area)));
    }

    @Override
    public final int getPercent() {
        // The cast truncates toward zero, so a grip of 0.999 reports 99.
        return (int) (100.0f * this.grip);
    }

    @Override
    public final float getLoad() {
        return this.grip;
    }
}
