/*
 * Models a lift curve that is linear between two exponential stall branches, and tabulates where
 * the line meets those branches for each speed ratio in [-1, 1]. evaluate wraps an angle, picks
 * the linear, margin or post-stall region, and writes lift, a deflection and a damping term,
 * returning a blend weight. The constructor uses ProfileIntegrandA and ProfileIntegrandB with
 * RootFinder to fill four PiecewiseLinearTables. evaluate keeps lastAngle and rateEnabled between
 * calls, so each result depends on the previous call.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.AngleCurve;
import net.ZaldeVel.curve.PiecewiseLinearTable;
import net.ZaldeVel.curve.RootFinder;
import net.ZaldeVel.nifty.ConsoleLog;

import org.openmali.FastMath;

public class StandardProfile extends Evaluator
{
    /**
     * Lift slope of the linear region; both integrands read it.
     */
    float scale;
    private float transitionSpan;
    float positiveScale;
    float positiveRate;
    float negativeScale;
    float negativeRate;
    private float margin;
    private float tailFraction;
    private float speedRef;
    private float rateRef;
    private float slipAssist;
    private float flipSign;
    private float baseDeflection;
    private float deflectionRange;
    private float speedGain;
    private float crossGain;
    private float damping;
    private boolean rateEnabled;
    private float lastAngle;
    private float weight;
    private float rollRate;
    private PiecewiseLinearTable upperCurve;
    private PiecewiseLinearTable lowerCurve;
    private PiecewiseLinearTable centerCurve;
    private PiecewiseLinearTable offsetCurve;
    private AngleCurve angleCurve;

    public StandardProfile( final float refAirSpeed, final float clMax, final float angleMin, final float clMin, float angleMax, final float enlag, final float slowdownA, final float slowdownB, final float windFactor, final float AttRateReference, final float gain3, final float clOffset, final float clImpact, final float gain6, final float gain7, final float gain8, float refAirSpeedA, final float sectionWeight )
    {
        this.rateEnabled = true;
        // Clamps refAirSpeedA to [0.1, 1]; it sets both the slope factor 0.5·(a + 1) and the
        // negative branch level −a·clMax.
        if ( refAirSpeedA < 0.1f )
        {
            refAirSpeedA = 0.1f;
        }
        if ( refAirSpeedA > 1.0f )
        {
            refAirSpeedA = 1.0f;
        }
        this.scale = clMax * 0.5f * ( refAirSpeedA + 1.0f ) / angleMin;
        // angleMax must lie below angleMin; otherwise the problem is logged and angleMax is
        // replaced by angleMin − 0.1745 rad, so the log ratio below has a nonzero divisor.
        if ( angleMax - angleMin >= 0.0f )
        {
            ConsoleLog.getInstance().append2( "Problems with angles in StandardProfile" );
            angleMax = angleMin - 0.17453292f;
        }
        // Chosen so that positiveScale·exp(positiveRate·a) equals clMax at angleMin and clMin at
        // angleMax.
        this.positiveRate = FastMath.log( clMin / clMax ) / ( angleMax - angleMin );
        this.positiveScale = clMax * (float) Math.exp( -this.positiveRate * angleMin );
        final float minEnd = -clMin / this.scale + angleMax;
        final float maxStart = angleMin - clMax / this.scale;
        final float posIntegral = maxStart - minEnd;
        final float posValue = -refAirSpeedA * clMax;
        final float negAngle = -angleMin;
        final float posCl2 = posValue - ( clMin - clMax );
        final float negIntegral = posIntegral + posCl2 / this.scale;
        // Likewise, the negative branch equals posValue at −angleMin and posCl2 at negIntegral.
        this.negativeRate = FastMath.log( posCl2 / posValue ) / ( negIntegral - negAngle );
        this.negativeScale = posValue * (float) Math.exp( -this.negativeRate * negAngle );
        final float[] xA = new float[ 720 ];
        final float[] xB = new float[ 720 ];
        final float[] xC = new float[ 720 ];
        final float[] y = new float[ 720 ];
        final float stepCount = 719.0f;
        // The 720 samples step curX from posIntegral down to minEnd in 719 equal steps.
        final float stepDelta = ( posIntegral - minEnd ) / stepCount;
        float curX = posIntegral;
        final ProfileIntegrandA funcA = new ProfileIntegrandA( this );
        final RootFinder RootFinderA = new RootFinder( funcA, 2000, 1.0E-6f );
        final ProfileIntegrandB funcB = new ProfileIntegrandB( this );
        final RootFinder RootFinderB = new RootFinder( funcB, 2000, 1.0E-6f );
        // tabulate the intersections of both exponential branches with the linear slope
        for ( int counter = 0; counter < 720; ++counter, curX -= stepDelta )
        {
            funcA.start = curX;
            funcB.start = curX;
            // Branch A is bracketed on [curX, curX − 2·minEnd] and branch B on [curX −
            // 2·posIntegral, curX]; xC is their midpoint, and y is xA less branch A's value there
            // divided by scale.
            xA[counter] = RootFinderA.findRoot( curX, curX - minEnd * 2.0f );
            xB[counter] = RootFinderB.findRoot( curX - posIntegral * 2.0f, curX );
            xC[counter] = 0.5f * ( xA[counter] + xB[counter] );
            final float v = positiveScale * (float)Math.exp( positiveRate * xA[counter] );
            y[counter] = xA[counter] - v / scale;
        }
        // All four tables span −1 to 1, matching the clamped speed ratio that evaluate samples
        // them with.
        this.centerCurve = new PiecewiseLinearTable( -1.0f, 1.0f, xC );
        this.upperCurve = new PiecewiseLinearTable( -1.0f, 1.0f, xA );
        this.lowerCurve = new PiecewiseLinearTable( -1.0f, 1.0f, xB );
        this.offsetCurve = new PiecewiseLinearTable( -1.0f, 1.0f, y );
        this.transitionSpan = clMax / slowdownA;
        this.tailFraction = slowdownB;
        this.speedRef = refAirSpeed;
        this.margin = enlag;
        this.slipAssist = windFactor;
        this.rateRef = AttRateReference;
        this.flipSign = gain3;
        this.baseDeflection = clOffset;
        this.deflectionRange = clImpact - clOffset;
        this.speedGain = gain6;
        this.crossGain = gain7;
        this.damping = gain8;
        this.angleCurve = new AngleCurve( sectionWeight );
    }

    @Override
    public final float evaluate( final float[] result, final float rotor_angle, final float rotor_speed, final float flap, final float track_relative_angle, final float relWind )
    {
        this.weight = 0.0f;
        float ratio = rotor_speed / this.speedRef;
        if ( ratio > 1.0f )
        {
            ratio = 1.0f;
        }
        if ( ratio < -1.0f )
        {
            ratio = -1.0f;
        }
        // confidence is the line's offset, and angle_sharp the band center, for this speed ratio.
        final float confidence = this.offsetCurve.sample( ratio );
        final float angle_sharp = this.centerCurve.sample( ratio );
        float forward = rotor_angle;
        // Wraps forward into the 2π window centred on angle_sharp; anything more than π/2 away is
        // then turned by π with k = flipSign, so forward ends within π/2 of angle_sharp.
        while ( forward > angle_sharp + 3.1415927f )
        {
            forward -= 6.2831855f;
        }
        while ( forward < angle_sharp + -3.1415927f )
        {
            forward += 6.2831855f;
        }
        float k = 1.0f;
        if ( forward > angle_sharp + 1.5707964f )
        {
            forward -= 3.1415927f;
            k = this.flipSign;
        }
        if ( forward < angle_sharp + -1.5707964f )
        {
            forward += 3.1415927f;
            k = this.flipSign;
        }
        float csize = 0.0f;
        // Widens the band by slipAssist·min(flap/rateRef, 1) only when |forward| grew since the
        // previous call and that call did not land past the margins, which clears rateEnabled.
        if ( this.rateEnabled && Math.abs( forward ) > Math.abs( this.lastAngle ) )
        {
            float e = flap / this.rateRef;
            if ( e > 1.0f )
            {
                e = 1.0f;
            }
            csize = this.slipAssist * e;
        }
        this.rateEnabled = true;
        this.lastAngle = forward;
        // The lower edge comes from the xB table and the upper edge from the xA table; csize
        // pushes both outward.
        final float upperPosAngle = this.lowerCurve.sample( ratio );
        final float lowerPosAngle = this.upperCurve.sample( ratio );
        final float upperNegAngle = upperPosAngle - csize;
        final float lowerNegAngle = lowerPosAngle + csize;
        float lift;
        if ( forward >= upperNegAngle )
        {
            // Inside the band, lift is linear. weight is 1 minus twice the distance to the nearer
            // margin-extended edge, over the extended width; e.g. edges −0.1 and 0.1 with margin
            // 0.05 give weight 0 at 0 and 0.667 at 0.1.
            if ( forward <= lowerNegAngle )
            {
                float e = forward - upperNegAngle + margin;
                final float distance = lowerNegAngle + margin - forward;
                if ( distance < e )
                {
                    e = distance;
                }
                this.weight = 1.0f - e * 2.0f / ( lowerNegAngle - upperNegAngle + 2.0f * margin );
                lift = this.scale * ( forward - confidence ) * k;
            }
            else if ( forward <= lowerNegAngle + margin )
            {
                // Within the margin, lift holds the edge value while weight rises to 1 at edge +
                // margin.
                this.weight = 1.0f - ( lowerNegAngle + margin - forward ) * 2.0f / ( lowerNegAngle - upperNegAngle + 2.0f * margin );
                lift = this.scale * ( lowerNegAngle - confidence ) * k;
            }
            else
            {
                this.weight = 1.0f;
                this.rateEnabled = false;
                final float tmp = this.scale * ( lowerNegAngle - confidence );
                final float tmpTwo = tmp * this.tailFraction;
                // Past the margin, lift drops with slope transitionSpan from tmp to
                // tmp·tailFraction over a run of tmpThree, then falls linearly to zero at
                // angle_sharp + π/2; both formulas give tmpTwo at the joint.
                final float tmpThree = ( tmp - tmpTwo ) / this.transitionSpan;
                if ( forward <= lowerNegAngle + margin + tmpThree )
                {
                    lift = k * ( tmp - this.transitionSpan * ( forward - ( lowerNegAngle + margin ) ) );
                }
                else
                {
                    lift = k * ( 1.0f - ( forward - ( lowerNegAngle + margin + tmpThree ) ) / ( angle_sharp + 1.5707964f - ( lowerNegAngle + margin + tmpThree ) ) ) * tmpTwo;
                }
            }
        }
        else if ( forward >= upperNegAngle - margin )
        {
            this.weight = 1.0f - ( forward - ( upperNegAngle - margin ) ) * 2.0f / ( lowerNegAngle - upperNegAngle + 2.0f * margin );
            lift = k * this.scale * ( upperNegAngle - confidence );
        }
        else
        {
            this.weight = 1.0f;
            this.rateEnabled = false;
            final float tmp = this.scale * ( upperNegAngle - confidence );
            final float tmpTwo = tmp * this.tailFraction;
            // Mirror of the upper post-stall case, reaching zero at angle_sharp − π/2.
            final float tmpThree = ( tmpTwo - tmp ) / this.transitionSpan;
            if ( forward >= upperNegAngle - margin - tmpThree )
            {
                lift = k * ( tmp - this.transitionSpan * ( forward - ( upperNegAngle - margin ) ) );
            }
            else
            {
                lift = k * ( 1.0f - ( forward - ( upperNegAngle - margin - tmpThree ) ) / ( angle_sharp + -1.5707964f - ( upperNegAngle - margin - tmpThree ) ) ) * tmpTwo;
            }
        }
        result[0] = lift;
        float speedRatio = rotor_speed / this.speedRef;
        if ( speedRatio > 1.0f )
        {
            speedRatio = 1.0f;
        }
        if ( speedRatio < -1.0f )
        {
            speedRatio = -1.0f;
        }
        // center equals angle_sharp, since speedRatio is clamped the same way; rollRate uses the
        // unwrapped rotor_angle and is kept in a field.
        final float center = this.centerCurve.sample( speedRatio );
        this.rollRate = this.angleCurve.sample( rotor_angle - center );
        final float deflection = this.deflectionRange * this.rollRate;
        float rate = flap / this.rateRef;
        if ( rate > 1.0f )
        {
            rate = 1.0f;
        }
        // The deflection gain grows with the flap rate (capped above at 1 but not below) and with
        // |speedRatio|; e.g. rate 0.5, speedGain 0.2, crossGain 0.1 and speedRatio −0.5 give 1.15.
        final float gain = 1.0f + rate * this.speedGain + this.crossGain * Math.abs( speedRatio );
        result[1] = this.baseDeflection + deflection * gain;
        result[2] = -0.25f * this.damping * this.rollRate;
        // weight is 1 in both post-stall regions and falls toward the middle of the band.
        return this.weight;
    }
}
