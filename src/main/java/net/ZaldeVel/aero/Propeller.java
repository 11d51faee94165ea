/*
 * Wraps an ActuatedWing, built from the same constructor arguments except the folding flag, and
 * forwards the Surface calls to it. Folding is added on top: computeForce records whether the
 * propeller is folded, and getForceAndTorque zeroes both vectors while it is. Because of this,
 * computeForce must run before getForceAndTorque in each step, or the zeroing follows the previous
 * step's throttle.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Fixed-pitch propeller: the drive of ActuatedWing, and a folding propeller folds back while the
 * throttle is off, so it then gives no force and no torque.
 */
public final class Propeller implements Surface {

    private ActuatedWing drive;
    private boolean folding;
    private boolean folded;

    public Propeller(PhysicsBody body, float area, float density, float rpmMax, float rpmStandard, float thrustMax,
            Vector3f position, Vector3f axis, float senseOfRotation, float torqueFactor, float thrustReductionSpin,
            float expoPercent, float soundExpoPercent, float rpmIdle, float windMillFactor, ActuatorSchedule schedule,
            boolean folding, float minimalWindmillVelocity, float delay, float timeConstantUp, float timeConstantDown,
            PropulsionType type) {
        this.drive = new ActuatedWing(body, area, density, rpmMax, rpmStandard, thrustMax, position, axis,
                senseOfRotation, torqueFactor, thrustReductionSpin, expoPercent, soundExpoPercent, rpmIdle,
                windMillFactor, schedule, minimalWindmillVelocity, delay, timeConstantUp, timeConstantDown, type);
        this.folding = folding;
    }

    @Override
    public float computeForce(float input, float sign, Vector3f velocity, boolean active) {
        float result = drive.computeForce(input, sign, velocity, active);
        // Checked after the drive has stepped, so the throttle read is the current one. A
        // non-folding propeller never folds, and a throttle of exactly 0 counts as off.
        folded = folding && drive.getThrottle() <= 0.0F;
        return folded ? 0.0F : result;
    }

    @Override
    public void getForceAndTorque(Vector3f force, Vector3f torque) {
        // The drive fills the vectors first and they are cleared afterwards, so callers see zero
        // while folded even though the drive still computed values.
        drive.getForceAndTorque(force, torque);
        if (folded) {
            force.setZero();
            torque.setZero();
        }
    }

    @Override
    public float getDirection() {
        return drive.getDirection();
    }

    @Override
    public void reset() {
        // Only the drive is reset; folded keeps its last value until the next computeForce.
        drive.reset();
    }

    @Override
    public float getRadius() {
        return drive.getRadius();
    }

    @Override
    public void pause(boolean paused) {
        drive.pause(paused);
    }

    @Override
    public float getRatio() {
        return drive.getRatio();
    }

    @Override
    public float getThrottle() {
        return drive.getThrottle();
    }

    @Override
    public void setThrottle(float throttle) {
        drive.setThrottle(throttle);
    }

    @Override
    public boolean isGrounded() {
        // Reports the configured ability to fold, not whether the propeller is folded now.
        return folding;
    }

    @Override
    public boolean isStalled() {
        return drive.isStalled();
    }

    @Override
    public void getAnchor(Tuple3f dest) {
        drive.getAnchor(dest);
    }

    @Override
    public float getLift(float velocity) {
        return drive.getLift(velocity);
    }
}
