/*
 * An Evaluator that fills dest with three coefficients from a FrictionCurve. The first is lift
 * from (current, min). The second is the curve's force term plus
 * dampingCoeff·|velocity|/referenceLength. The third is the curve's damping. dest needs three
 * entries, and the method returns the curve's lastRatio.
 */
package net.ZaldeVel.aero;

public class PolarWing extends Evaluator {

    private FrictionCurve model;
    private float referenceLength;
    private float dampingCoeff;

    public PolarWing(float referenceLength, float f2, float f3, float f4, float f5, float maxSpeed, float f7, float f8, float f9, float f10, float f11, float f12, float f13, float f14, float dampingCoeff, float f16) {
        this.model = new FrictionCurve(f2, f3, f4, f5, maxSpeed, f7, f8, f9, f10, f11, f12, f13, f14, f16);
        this.referenceLength = referenceLength;
        this.dampingCoeff = dampingCoeff;
    }

    @Override
    public final float evaluate(float[] dest, float current, float velocity, float min, float max, float damping) {
        // Cleared first so that a ratio left from an earlier call is not returned unchanged.
        this.model.lastRatio = 0.0F;
        dest[0] = this.model.evaluate(current, min);
        dest[1] = this.model.evaluateForce(current, min) + this.dampingCoeff * Math.abs(velocity) / this.referenceLength;
        dest[2] = this.model.getDamping();
        return this.model.lastRatio;
    }
}
