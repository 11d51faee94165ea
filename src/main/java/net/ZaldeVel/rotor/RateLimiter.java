package net.ZaldeVel.rotor;

/**
 * A servo seen as a rate limiter: the output follows the target at most at the servo's maximal
 * speed (one step per time step) and ignores changes inside its clearance. Faults can lock it,
 * cut its power or slow it down by friction.
 */
final class RateLimiter {

    private float deadband;
    private float rate;
    private float saturation;
    private float position;
    private float stepLimit;
    private boolean locked;
    private boolean powered;

    RateLimiter(float maxSpeed, float clearance, float timeStep) {
        this.deadband = clearance;
        // Largest move per call, e.g. 2 units/s times 0.01 s = 0.02.
        this.rate = maxSpeed * timeStep;
        // Float.MAX_VALUE leaves the output effectively unbounded.
        this.saturation = Float.MAX_VALUE;
        reset();
    }

    void reset() {
        position = 0.0F;
        stepLimit = rate;
        locked = false;
        powered = true;
    }

    float limit(float target) {
        float diff = target - position;
        // Locked or unpowered, the servo holds its last output. Inside the deadband it holds too.
        if (locked || !powered || Math.abs(diff) <= deadband)
            return position;
        // Only the part beyond the deadband counts. With deadband 0.1 and diff 0.5 it moves toward
        // 0.4, at most stepLimit per call.
        diff -= Math.signum(diff) * deadband;
        position += Math.max(-stepLimit, Math.min(stepLimit, diff));
        position = Math.max(-saturation, Math.min(saturation, position));
        return position;
    }

    void lock() {
        locked = true;
    }

    void unlock() {
        locked = false;
    }

    /** Friction halves the speed of the servo. */
    void addFriction() {
        stepLimit = 0.5F * rate;
    }

    void updateStepLimit() {
        addFriction();
    }

    void restoreStep() {
        stepLimit = rate;
    }

    void disableFirst() {
        powered = false;
    }

    void enableFirst() {
        powered = true;
        // Powering up also drops friction by restoring the full step.
        stepLimit = rate;
    }
}
