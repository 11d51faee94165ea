/*
 * Models a surface driven by an input. Each computeForce call passes the input through an
 * ActuatorSchedule and two TanCurves to get a rate-limited coefficient. It then solves for an
 * induced inflow speed against the body's airflow along the axis, and from that derives a force
 * along the axis plus a torque. The results stay in fields and are read afterwards through
 * getForceAndTorque and getInflow, so those reads must follow computeForce in each step. The
 * inflow vector passes through a SurfaceHistory between steps, and reset clears that history, the
 * rate limiter and the disabled state.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.TanCurve;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class ActuatedWing implements Surface {

    private float flapRatio;
    private float halfSpan;
    private float chordLength;
    private float direction;
    private float lateralForce;
    private float inflowVelocity;
    private float flowRate;
    private float areaFactor;
    private float gain;
    private float damping;
    private float actuatorPosition;
    private Vector3f initialPosition;
    private Vector3f axis;
    private PhysicsBody body;
    private Vector3f airVelocity;
    private float timeScale;
    private float forceScale;
    private boolean disabled;
    private float minSpeed;
    private float stiffness;
    private float riseLimit;
    private float fallLimit;
    private float lastCoefficient;
    private float sweepFactor;
    private Vector3f forceVector;
    private Vector3f momentVector;
    private Vector3f effectiveForce;
    private Vector3f totalForce;
    private TanCurve liftCurve;
    private TanCurve dragCurve;
    private ActuatorSchedule actuator;
    private float stallAngle;
    private PropulsionType powerMode;
    private SurfaceHistory controller;

    /**
     * Derives fixed scales from the geometry: areaFactor = 2·density·area, forceScale =
     * chord·sqrt(chord/areaFactor) and sweepFactor = halfSpan·sqrt(areaFactor/chord). For example,
     * density 1, area 2 and chord 1 give areaFactor 4, forceScale 0.5 and sweepFactor 2·halfSpan.
     * The anchor and the axis are copied into new vectors, so later changes to the caller's
     * vectors do not move the surface. The body is read here for its time step.
     */
    public ActuatedWing(PhysicsBody body, float area, float density, float halfSpan,
            float unusedFactor, float chordLength, Vector3f afterCog, Vector3f axis,
            float direction, float gain, float baseDamping, float liftSamples,
            float dragSamples, float minSpeed, float stiffness, ActuatorSchedule actuator,
            float stallAngle, float responseRate, float riseLimit, float fallLimit,
            PropulsionType powerMode) {
        this.body = body;
        this.flapRatio = FastMath.sqrt(area * 0.31830987f);
        this.halfSpan = halfSpan;
        this.chordLength = chordLength;
        this.initialPosition = new Vector3f(afterCog);
        this.axis = new Vector3f(axis);
        // A direction of zero or below becomes -1, so the stored sign is always +1 or -1.
        this.direction = direction > 0.0f ? 1.0f : -1.0f;
        this.axis.normalize();
        this.gain = gain;
        this.damping = baseDamping;
        this.minSpeed = minSpeed;
        this.stiffness = stiffness;
        this.stallAngle = stallAngle;
        this.riseLimit = riseLimit;
        this.fallLimit = fallLimit;
        this.powerMode = powerMode;
        this.liftCurve = new TanCurve(liftSamples);
        this.dragCurve = new TanCurve(dragSamples);
        this.areaFactor = 2.0f * density * area;
        this.timeScale = FastMath.sqrt(chordLength / this.areaFactor);
        this.forceScale = chordLength * this.timeScale;
        this.sweepFactor = halfSpan * FastMath.sqrt(this.areaFactor / chordLength);
        this.airVelocity = new Vector3f();
        this.effectiveForce = new Vector3f();
        this.forceVector = new Vector3f();
        this.momentVector = new Vector3f();
        this.totalForce = new Vector3f();
        this.actuator = actuator;
        this.controller = new SurfaceHistory(body.getTimeStep(), responseRate);
    }

    @Override
    public final float computeForce(float input, float sign, Vector3f windVelocity, boolean stopped) {

        if (this.disabled) {
            this.forceVector.setZero();
            this.momentVector.setZero();
            this.totalForce.setZero();
            this.effectiveForce.setZero();
            this.actuatorPosition = 0.0F;
            return 0.0F;
        }

        // This is the sign of the call, separate from the direction field. It flips alignment,
        // inflow and the side force, while the reaction torque further down uses the field
        // instead.
        float direction = 1.0F;
        if (sign < 0.0F) {
            direction = -1.0F;
        }

        this.actuatorPosition = actuator.apply(input);
        float actuatorValue = this.actuatorPosition;
        // The raw schedule value drives the lift, while actuatorPosition keeps the
        // dragCurve-shaped value that getThrottle reports. A stopped surface zeroes both.
        if (stopped) {
            this.actuatorPosition = 0.0F;
            actuatorValue = 0.0F;
        } else {
            this.actuatorPosition = this.dragCurve.shape(this.actuatorPosition);
        }

        // Electric mode hides positions at or below 0.06 in the reported throttle only; the lift
        // still follows actuatorValue.
        if (this.powerMode == PropulsionType.ELECTRIC && this.actuatorPosition <= 0.06D) {
            this.actuatorPosition = 0.0F;
        }

        if (actuatorValue <= 0.02D) {
            actuatorValue = 0.0F;
        }

        // Example: an actuator value of 0.25 gives 0.125 before the lift curve is applied.
        float response = FastMath.pow(actuatorValue, 1.5f);
        float shaped = this.liftCurve.shape(response);

        // The rate limiter moves a fraction 0.001/limit of the gap toward the new value, with
        // separate limits for falling and rising. A limit of zero or less passes the value
        // straight through. Example: last value 1.0, target 0 and fallLimit 0.01 give 0.9.
        if (shaped < this.lastCoefficient) {
            if (this.fallLimit > 0.0F) {
                shaped = this.lastCoefficient + 0.001f / this.fallLimit * (shaped - this.lastCoefficient);
            }
        } else if (this.riseLimit > 0.0F) {
            shaped = this.lastCoefficient + 0.001f / this.riseLimit * (shaped - this.lastCoefficient);
        }

        this.lastCoefficient = shaped;
        float liftForce = this.forceScale * shaped;
        // This is the airflow at the anchor relative to the wind. Only its component along the
        // axis, signed by direction and floored at zero, feeds the solver.
        this.body.computeVelocityAt(this.airVelocity, this.initialPosition);
        this.airVelocity.sub(windVelocity);
        float alignment = this.airVelocity.dot(this.axis);
        alignment *= direction;

        if (alignment < 0.0F) {
            alignment = 0.0F;
        }

        // solve for the induced velocity with a few regula falsi steps
        float lift = liftForce;
        float alpha = alignment;
        float min = 0.0F;
        // Solves for the root v of lift = areaFactor·(alignment+v)²·v. At v = 0 the residual
        // equals lift, and at this bound it is at most zero, so the root lies in [0, max].
        // Example: lift 16, areaFactor 2 and alignment 2 give max 2, f(0) = 16 and f(2) = -48. The
        // first step lands at 0.5 with f = 9.75, so low moves to 0.5.
        float max = FastMath.pow(lift / this.areaFactor, 0.33333334F);
        float low = min;
        float high = max;
        float p1 = lift;
        float p2 = alpha;

        float fLow = p1 - (p2 + low) * (p2 + low) * low * this.areaFactor;
        float fHigh = p1 - (p2 + high) * (p2 + high) * high * this.areaFactor;

        for (int i = 0; i < 5; i++) {
            float denom = fHigh - fLow;
            // Equal residuals at both ends, such as zero lift with both ends at 0, would divide by
            // zero.
            if (denom == 0.0F) {
                break;
            }
            float mid = low - (high - low) / denom * fLow;
            float fMid = p1 - (p2 + mid) * (p2 + mid) * mid * this.areaFactor;
            if (fMid * fHigh < 0.0F) {
                low = mid;
                fLow = fMid;
            } else {
                high = mid;
                fHigh = fMid;
            }
        }

        // The result is the midpoint of the final bracket, not the last secant point.
        this.inflowVelocity = 0.5f * (low + high);
        this.forceVector.set(this.axis);
        this.forceVector.scale(-this.inflowVelocity * direction);
        // The inflow is turned into world frame, fed through the controller in the order advance,
        // push, peek, and turned back into body frame. As a result, getInflow reports what peek
        // returns rather than this step's raw value.
        this.body.rotateVector(this.momentVector, this.forceVector);
        this.controller.advance();
        this.controller.push(this.momentVector);
        this.controller.peek(this.momentVector);
        this.body.inverseRotate(this.forceVector, this.momentVector);
        float projected = alignment + this.inflowVelocity;
        float venturi = this.sweepFactor * projected * 0.5f;
        // With inflow, the side force is lift divided by the total axial speed. Without inflow,
        // flow below stallAngle gives nothing. Above stallAngle, the excess sets venturi and a
        // negative side force of venturi²·chord·stiffness/halfSpan². Example: sweepFactor 10,
        // alignment 5 and stallAngle 3 give venturi 10.
        if (this.inflowVelocity > 0.0F) {
            this.lateralForce = liftForce / (alignment + this.inflowVelocity);
        } else {
            if (alignment < this.stallAngle) {
                venturi = 0.0F;
                this.lateralForce = 0.0F;
            } else {
                venturi = this.sweepFactor * (alignment - this.stallAngle) * 0.5f;
            }
            this.lateralForce = -(venturi * venturi / this.halfSpan / this.halfSpan) * this.chordLength * this.stiffness;
        }

        // Input times halfSpan sets a lower bound on venturi.
        if (venturi < input * this.halfSpan) {
            venturi = input * this.halfSpan;
        }

        // airVelocity is reused here as scratch for ω×axis. The damping factor is 1 -
        // |ω×axis|·0.1·damping, floored at 0; for example, 2 and 1 give 0.8.
        GeometryMath.cross(this.airVelocity, this.body.getAngularVelocity(), this.axis);
        float dampingFactor = 1.0F - this.airVelocity.length() * 0.1F * this.damping;

        if (dampingFactor < 0.0F) {
            dampingFactor = 0.0F;
        }

        // While the surface is running, venturi is raised to minSpeed, and the check below then
        // zeroes both forces. So any flow at or below minSpeed yields no force.
        if (!stopped && venturi < this.minSpeed) {
            venturi = this.minSpeed;
        }

        if (venturi <= this.minSpeed) {
            this.lateralForce = 0.0F;
            liftForce = 0.0F;
        }

        // flowRate stays 0 when venturi is zero, which avoids the division.
        this.flowRate = 0.0F;
        if (venturi > 0.0F) {
            this.flowRate = liftForce / venturi;
        }

        // The torque is a reaction along the axis, using the field direction and gain, plus anchor
        // × side force. The second term is built in airVelocity as scratch.
        this.totalForce.set(this.axis);
        this.totalForce.scale(-this.flowRate * this.direction * this.gain);

        this.effectiveForce.set(this.axis);
        this.effectiveForce.scale(this.lateralForce * dampingFactor * direction);

        GeometryMath.cross(this.airVelocity, this.initialPosition, this.effectiveForce);
        this.totalForce.add(this.airVelocity);

        this.lateralForce *= direction;
        return venturi;
    }

    public final void getInflow(Vector3f dest) {
        dest.set(this.forceVector);
    }

    @Override
    public final void getForceAndTorque(Vector3f force, Vector3f torque) {
        // Force is the side force along the axis, and torque is the combined reaction and moment.
        // Both come from the last computeForce.
        force.set(this.effectiveForce);
        torque.set(this.totalForce);
    }

    @Override
    public final float getDirection() {
        return this.direction;
    }

    @Override
    public final void reset() {
        // Clears the disable flag, the controller history and the rate limiter's last value, so
        // the next step ramps up from zero.
        this.disabled = false;
        this.controller.reset();
        this.lastCoefficient = 0.0F;
    }

    @Override
    public final float getRadius() {
        return this.flapRatio;
    }

    @Override
    public final void pause(boolean paused) {
        // Disables output until reset; computeForce then zeroes every result.
        this.disabled = true;
    }

    @Override
    public final float getRatio() {
        return this.halfSpan;
    }

    @Override
    public final float getThrottle() {
        return this.actuatorPosition;
    }

    @Override
    public final void setThrottle(float throttle) {
        // The next computeForce replaces this value.
        this.actuatorPosition = throttle;
    }

    @Override
    public final boolean isGrounded() {
        return false;
    }

    @Override
    public final boolean isStalled() {
        return true;
    }

    @Override
    public final void getAnchor(Tuple3f dest) {
        dest.set(this.initialPosition);
    }

    @Override
    public final float getLift(float velocity) {
        return 0.0F;
    }
}
