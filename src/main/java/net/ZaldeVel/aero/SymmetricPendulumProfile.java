/*
 * Builds an odd-symmetric lift curve from six quadratic Bezier segments, three for positive angles
 * mirrored through the origin, and a drag curve low + (high − low)·(sin²a)^exponent. evaluate
 * passes the angle through SharpnessProfile, scales the Bezier lift by its factor, and adds a
 * moment term −0.25·gain·sin²a. The return value is always 0.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.nifty.ConsoleLog;

import org.openmali.FastMath;

public final class SymmetricPendulumProfile
extends Evaluator
{
    private float exponent;
    private QuadraticBezier bezier;
    private float low;
    private float high;
    private SharpnessProfile profile;
    private float[] profileOut;
    private float gain;

    public SymmetricPendulumProfile( final float clMax, final float angleSharp, final float sharpness, float secondPointCl, final float secondAngle, final float low, final float high, final float sharpValue, final float weight )
    {
        this.profileOut = new float[ 2 ];
        final float[][] X = new float[ 6 ][ 3 ];
        final float[][] Y = new float[ 6 ][ 3 ];
        // sharpOffset is angleSharp·(0.1 + 0.008·(100 − sharpness)); e.g. angleSharp 0.25 and
        // sharpness 50 give 0.125. It places the control points on either side of the peak.
        float sharpOffset = 0.1f * angleSharp + 0.8f * angleSharp * ( 100.0f - sharpness ) * 0.01f;
        if ( angleSharp + sharpOffset > secondAngle )
        {
            final ConsoleLog instance = ConsoleLog.getInstance();
            final StringBuilder sb = new StringBuilder().append( "SymmetricPendulumProfile. SecondAngle and Sharpness do not fit." ).append( "SecondPointAngleCl is " );
            instance.append2( sb.append( secondAngle * 57.295776f ).append( " but should be at least " ).append( 57.295776f * ( angleSharp + sharpOffset ) ).append( "." ).toString() );
            // Shrinks the offset to 90% of the gap, so the falling segment's control point stays
            // below secondAngle.
            sharpOffset = 0.9f * ( secondAngle - angleSharp );
        }
        this.gain = weight;
        // Segment 3 runs from the origin to the peak (angleSharp, clMax), segment 4 from the peak
        // down to (secondAngle, secondPointCl), and segment 5 on to zero at π/2.
        X[3][0] = 0.0f;
        X[3][1] = angleSharp - sharpOffset;
        X[3][2] = angleSharp;
        Y[3][0] = 0.0f;
        Y[3][1] = clMax;
        Y[3][2] = clMax;
        X[4][0] = angleSharp;
        X[4][1] = angleSharp + sharpOffset;
        X[4][2] = secondAngle;
        if ( secondPointCl >= clMax )
        {
            ConsoleLog.getInstance().append2( "Problem: secondPointCl >= clMax. Set new value." );
            // Halving brings any positive value under 2·clMax below clMax; e.g. 1.5 with clMax 1.2
            // becomes 0.75.
            secondPointCl *= 0.5f;
        }
        Y[4][0] = clMax;
        Y[4][1] = clMax;
        Y[4][2] = secondPointCl;
        // slope is dx/dy of segment 4's last leg; X[5][1] extends that line to cl = 0, so segments
        // 4 and 5 join without a kink.
        final float slope = ( X[4][2] - X[4][1] ) / ( Y[4][2] - Y[4][1] );
        X[5][0] = secondAngle;
        X[5][1] = secondAngle - slope * secondPointCl;
        X[5][2] = 1.5707964f;
        Y[5][0] = secondPointCl;
        Y[5][1] = 0.0f;
        Y[5][2] = 0.0f;
        // Segments 0 to 2 reflect segments 5 to 3 through the origin with point order reversed, so
        // x increases along the curve and lift(−a) = −lift(a).
        X[2][0] = -X[3][2];
        X[2][1] = -X[3][1];
        X[2][2] = -X[3][0];
        X[1][0] = -X[4][2];
        X[1][1] = -X[4][1];
        X[1][2] = -X[4][0];
        X[0][0] = -X[5][2];
        X[0][1] = -X[5][1];
        X[0][2] = -X[5][0];
        Y[2][0] = -Y[3][2];
        Y[2][1] = -Y[3][1];
        Y[2][2] = -Y[3][0];
        Y[1][0] = -Y[4][2];
        Y[1][1] = -Y[4][1];
        Y[1][2] = -Y[4][0];
        Y[0][0] = -Y[5][2];
        Y[0][1] = -Y[5][1];
        Y[0][2] = -Y[5][0];
        this.bezier = new QuadraticBezier( X, Y );
        this.low = low;
        this.high = high;
        // exponent chosen so that the drag curve passes through sharpValue at angleSharp
        final float value = FastMath.log( ( sharpValue - low ) / ( high - low ) ) / FastMath.log( FastMath.sin( angleSharp ) * FastMath.sin( angleSharp ) );
        this.exponent = value;
        // angleSharp is passed in degrees together with the sharpness, since
        // SharpnessProfile converts it from degrees.
        this.profile = new SharpnessProfile( angleSharp * 57.295776f, sharpness );
    }

    @Override
    public final float evaluate( final float[] SymmetricPendulumResult, float AngleApm, final float CruiseSpeed, final float Throttle, final float Bleed, final float CompositeFlapValue )
    {
        // profile receives Bleed as sharpness and CompositeFlapValue as stallAngle; the Bezier is
        // sampled at the shifted angle plus CruiseSpeed, before any wrapping.
        this.profile.evaluate( AngleApm, Bleed, CompositeFlapValue, this.profileOut );
        SymmetricPendulumResult[0] = this.bezier.evaluate( this.profileOut[0] + CruiseSpeed ) * this.profileOut[1];
        while ( AngleApm > 3.1415927f )
        {
            AngleApm -= 6.2831855f;
        }
        while ( AngleApm < -3.1415927f )
        {
            AngleApm += 6.2831855f;
        }
        float sine = FastMath.sin( AngleApm );
        SymmetricPendulumResult[1] = this.low + ( this.high - this.low ) * FastMath.pow( sine * sine, this.exponent );
        sine = FastMath.sin( AngleApm );
        SymmetricPendulumResult[2] = -0.25f * this.gain * sine * sine;
        return 0.0f;
    }
}
