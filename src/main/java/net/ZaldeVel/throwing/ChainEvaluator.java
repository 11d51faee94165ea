/*
 * Wraps a Chain as a scalar function of an angle. evaluate fills the chain's shared rotation and
 * projection arrays and returns chain.length minus a squared distance, so its roots are angles
 * where the two match.
 */
package net.ZaldeVel.throwing;

import net.ZaldeVel.curve.ScalarFunction;
import net.ZaldeVel.math.GeometryMath;

final class ChainEvaluator implements ScalarFunction
{
    private Chain   chain;

    private ChainEvaluator(Chain chainRef)
    {
        this.chain = chainRef;
    }

    @Override
    public final float evaluate(float angle)
    {
        GeometryMath.rotationMatrixFromAxisArray(this.chain.rotation, this.chain.origin, angle);
        GeometryMath.multiplyMatrixVectorAdd(this.chain.projection, this.chain.rotation, this.chain.anchor, this.chain.top);

        return this.chain.length-GeometryMath.distanceSquaredArray(this.chain.projection, this.chain.reference);
    }

    ChainEvaluator(Chain chainRef, byte ignored)
    {
        this(chainRef);
    }
}
