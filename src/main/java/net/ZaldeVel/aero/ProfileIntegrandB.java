/*
 * Gives the gap between StandardProfile's negative exponential branch and a line of slope scale
 * through (start, 0); StandardProfile sets start before each root search, so a root marks where
 * they cross.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.ScalarFunction;

final class ProfileIntegrandB implements ScalarFunction
{
    float start;
    private StandardProfile profile;

    public ProfileIntegrandB( final StandardProfile profile )
    {
        this.profile = profile;
    }

    @Override
    public final float evaluate( final float x )
    {
        return this.profile.negativeScale * (float)Math.exp( this.profile.negativeRate * x ) - this.profile.scale * ( x - this.start );
    }
}
