package net.ZaldeVel.rotor;

/**
 * Proportional controller with rate damping that drives a value towards one of two targets.
 */
public final class SlipModel {

    private float leftTarget;          // target used by leftSlip
    private float rightTarget;         // target used by rightSlip
    private float damping;             // factor applied to the current rate
    private float stiffness;           // proportional gain
    private float speed;               // divisor applied to the input value

    /**
     * Create a slip model with the given stiffness, damping, and divisor.
     *
     * @param stiffness proportional gain
     * @param damping   factor applied to the current rate
     * @param speed     divisor applied to the input value
     */
    public SlipModel(float stiffness, float damping, float speed) {
        this.stiffness = stiffness;
        this.damping = damping;
        this.speed = speed;
    }

    /**
     * Set the left and right targets.
     *
     * @param left  target used by leftSlip
     * @param right target used by rightSlip
     */
    public final void setTargets(float left, float right) {
        rightTarget = right;
        leftTarget = left;
    }

    /**
     * Reset targets to zero.
     */
    public final void reset() {
        rightTarget = 0.0f;
        leftTarget = 0.0f;
    }

    /**
     * Computes stiffness * (leftTarget - forceScale / speed) - damping * slip.
     *
     * @param forceScale current value
     * @param slip       current rate
     * @return controller output
     */
    public final float leftSlip(float forceScale, float slip) {
        return stiffness * (leftTarget - forceScale / speed) - damping * slip;
    }

    /**
     * Computes stiffness * (rightTarget - forceScale / speed) - damping * slip.
     *
     * @param forceScale current value
     * @param slip       current rate
     * @return controller output
     */
    public final float rightSlip(float forceScale, float slip) {
        return stiffness * (rightTarget - forceScale / speed) - damping * slip;
    }
}
