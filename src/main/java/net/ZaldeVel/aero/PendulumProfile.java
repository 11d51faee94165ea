/*
 * Adapts a FrictionCurve, built from the constructor's polar parameters, to the Evaluator
 * interface: evaluate fills three result slots from the curve and returns the curve's lastRatio.
 */
package net.ZaldeVel.aero;

/**
 * Profile of a pendulum (free swinging) surface: the plain polar of FrictionCurve, without the
 * flap terms.
 */
public class PendulumProfile extends Evaluator {

    private FrictionCurve model;

    public PendulumProfile(float clMax, float angleClMax, float noLiftRange, float stallRange, float liftAfterStall,
            float reynoldsAngle, float referenceReynolds, float backwardsLift, float cd0, float cdMax,
            float reynoldsCd, float factorCm, float symmetry, float cd50Angle) {
        this.model = new FrictionCurve(clMax, angleClMax, noLiftRange, stallRange, liftAfterStall, reynoldsAngle,
                referenceReynolds, backwardsLift, cd0, cdMax, reynoldsCd, factorCm, symmetry, cd50Angle);
    }

    @Override
    public final float evaluate(float[] dest, float current, float velocity, float min, float max, float damping) {
        // Cleared before the curve is called, so the value returned below comes from this
        // evaluation alone, or stays 0 if the calls leave it unset.
        this.model.lastRatio = 0.0F;
        // Only current and min reach the curve; the slots hold its evaluate result, its
        // evaluateForce result and its damping, in that order.
        dest[0] = this.model.evaluate(current, min);
        dest[1] = this.model.evaluateForce(current, min);
        dest[2] = this.model.getDamping();
        return this.model.lastRatio;
    }
}
