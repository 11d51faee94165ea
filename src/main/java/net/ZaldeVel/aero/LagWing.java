/*
 * Produces a force along a fixed axis from a first-order lag applied to a scheduled actuator
 * value, with no torque and no inflow. The lag moves by a fraction rate/riseTime of the gap while
 * the level is below 40% of capacity, and by rate/slowRate above that. The level is clamped to [0,
 * capacity], and the force is gain times the squared level fraction. getForceAndTorque reads the
 * result of the latest computeForce.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.TanCurve;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class LagWing implements Surface {

    private float capacity;
    private float filteredValue;
    private float gain;
    private float rate;
    private float direction;
    private float slowRate;
    private float riseTime;
    private float position;
    private Vector3f initialPosition;
    private Vector3f axis;
    private boolean disabled;
    private Vector3f forceVector;
    private TanCurve liftCurve;
    private TanCurve dragCurve;
    private float threshold;
    private ActuatorSchedule actuator;

    /**
     * The anchor and the axis are copied, and the axis is normalised. capacity must be nonzero
     * because computeForce divides by it.
     */
    public LagWing(PhysicsBody body, float rate, float capacity, float unusedFactor,
            float gain, Vector3f anchor, Vector3f axis, float liftSamples,
            float dragSamples, float slowRate, float riseTime, float threshold,
            ActuatorSchedule actuator) {
        this.capacity = capacity;
        this.gain = gain;
        this.initialPosition = new Vector3f(anchor);
        this.axis = new Vector3f(axis);
        this.direction = (this.direction > 0.0f ? 1.0f : -1.0f);
        this.axis.normalize();
        this.rate = rate;
        this.slowRate = slowRate;
        this.riseTime = riseTime;
        this.threshold = threshold;
        this.liftCurve = new TanCurve(liftSamples);
        this.dragCurve = new TanCurve(dragSamples);
        this.forceVector = new Vector3f();
        this.actuator = actuator;
    }

    @Override
    public final float computeForce(float input, float sign, Vector3f velocity, boolean active) {

        if (this.disabled) {
            this.forceVector.setZero();
            this.filteredValue = 0.0f;
            this.position = 0.0f;

            return 0.0f;
        }

        this.position = actuator.apply(input);

        float actuatorValue = this.position;

        // active zeroes both the actuator value and the reported position. Otherwise the position
        // reports the dragCurve-shaped value.
        if (active) {
            actuatorValue = 0.0f;
            this.position = 0.0f;
        } else {
            this.position = this.dragCurve.shape(this.position);
        }

        if (actuatorValue <= 0.02D) {
            actuatorValue = 0.0F;
        }

        float response = FastMath.pow(actuatorValue, 1.5f);
        float liftCoeff = this.liftCurve.shape(response);
        float targetLift = this.capacity * liftCoeff;

        // Example: capacity 100, level 20, rate 0.01, riseTime 0.1 and target 80 give a fraction
        // of 0.1, so the level becomes 26.
        if (this.filteredValue < this.capacity * 0.4F) {
            this.filteredValue += this.rate / this.riseTime * (targetLift - this.filteredValue);
        } else {
            this.filteredValue += this.rate / this.slowRate * (targetLift - this.filteredValue);
        }

        if (filteredValue < 0.0f) {
            this.filteredValue = 0.0f;
        }

        if (this.filteredValue > this.capacity) {
            this.filteredValue = this.capacity;
        }

        // A level of 26 out of 100 gives 0.0676·gain.
        float force = this.filteredValue / this.capacity * (this.filteredValue / this.capacity) * this.gain;

        // When not active, the level is not left below threshold: it is raised to threshold and
        // the position is set to 0.05. The next check then zeroes the force, so force appears only
        // above threshold.
        if (!active && this.filteredValue < this.threshold) {
            this.filteredValue = this.threshold;
            this.position = 0.05F;
        }

        if (this.filteredValue <= this.threshold) {
            force = 0.0F;
        }

        this.forceVector.set(this.axis);
        this.forceVector.scale(force);

        return this.filteredValue;
    }

    public final void getInflow(Vector3f dest) {
        dest.set(Vector3f.ZERO);
    }

    @Override
    public final void getForceAndTorque(Vector3f force, Vector3f torque) {
        force.set(this.forceVector);
        torque.set(Vector3f.ZERO);
    }

    @Override
    public final float getDirection() {
        return this.direction;
    }

    @Override
    public final void reset() {
        // Clears the disable flag and the lag level, so the next step starts from zero.
        this.disabled = false;
        this.filteredValue = 0.0F;
    }

    @Override
    public final float getRadius() {
        return 0.001F;
    }

    @Override
    public final void pause(boolean paused) {
        this.disabled = true;
    }

    @Override
    public final float getRatio() {
        return this.capacity;
    }

    @Override
    public final float getThrottle() {
        return this.position;
    }

    @Override
    public final void setThrottle(float throttle) {
        this.position = throttle;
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
    public final void getAnchor(Tuple3f dest) {
        dest.set(this.initialPosition);
    }

    @Override
    public final float getLift(float velocity) {
        return 0.0f;
    }
}
