/*
 * Gives the gap between StandardProfile's positive exponential branch and a line of slope scale
 * through (start, 0); StandardProfile sets start before each root search, so a root marks where
 * they cross.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.ScalarFunction;

final class ProfileIntegrandA implements ScalarFunction
{
    private StandardProfile profile;
    float start;

    public ProfileIntegrandA( final StandardProfile profile )
    {
        this.profile = profile;
    }

    @Override
    public final float evaluate( final float x )
    {
        return this.profile.positiveScale * (float)Math.exp( this.profile.positiveRate * x ) - this.profile.scale * ( x - this.start );
    }
}
