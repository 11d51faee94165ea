/*
 * Applies a local correction near a stored angle. evaluate folds the input into the first quadrant
 * and, inside a narrow window around the stored angle, writes a shifted angle to result[0] and a
 * factor above 1 to result[1]; elsewhere it writes the input angle and 1.
 */
package net.ZaldeVel.aero;

import org.openmali.FastMath;

public final class SharpnessProfile
{
    private float angleRad;

    public SharpnessProfile( final float angleDegrees, final float sharpness )
    {
        this.angleRad = angleDegrees * 0.017453292f;
    }

    public final void evaluate( final float angleRad, final float sharpness, final float stallAngle, final float[] result )
    {
        final float angle_rad = this.angleRad, angle_TPI = angleRad;
        float angle_sharp = angle_TPI;
        float k = 1.0f;
        // Folding: (π/2, π) maps to π − a and (3π/2, 2π] maps to 2π − a, both with k = −1; [π,
        // 3π/2) shifts down by π with k = 1.
        if ( angle_sharp > 1.5707964f && angle_sharp < 3.1415927f )
        {
            angle_sharp = 3.1415927f - angle_sharp;
            k = -1.0f;
        }
        else if ( angle_sharp < 3.1415927f || angle_sharp >= 4.712389f )
        {
            if ( angle_sharp <= 6.2831855f && angle_sharp > 4.712389f )
            {
                angle_sharp = 6.2831855f - angle_sharp;
                k *= -1.0f;
            }
        }
        else
        {
            angle_sharp -= 3.1415927f;
        }
        if ( angle_sharp < angle_rad - 0.06981317f || angle_sharp > angle_rad + 0.13962634f )
        {
            result[0] = angleRad;
            result[1] = 1.0f;
            return;
        }
        final float Ratio = 0.06981317f;
        float angle_delta;
        // Below the stored angle, the factor follows cos² from 1 at the 0.0698 rad edge up to 1 +
        // 0.3·stallAngle; e.g. delta = −0.0349 gives tmpA = π/4 and a factor of 1 +
        // 0.15·stallAngle.
        if ( ( angle_delta = angle_sharp - angle_rad ) < 0.0f )
        {
            final float tmpA = -angle_delta / Ratio * 1.5707964f;
            final float tmpB = FastMath.cos( tmpA ) * FastMath.cos( tmpA );
            result[0] = angle_TPI;
            result[1] = 1.0f + tmpB * stallAngle * 0.3f;
            return;
        }
        // Above the stored angle, only within 0.0698·sharpness rad is the angle pulled back by
        // delta (in direction k) with the full factor.
        if ( angle_delta < Ratio * sharpness )
        {
            result[0] = angle_TPI - k * angle_delta;
            result[1] = 1.0f + stallAngle * 0.3f;
        }
        else
        {
            result[0] = angle_TPI;
            result[1] = 1.0f;
        }
    }
}
