/*
 * Splits a control surface into two HalfRectangularWing halves with mirrored dihedral and sums
 * their results. Each calc method has both halves write into the leftPosition/rightPosition and
 * leftNormal/rightNormal buffers, which then hold per-half force and torque, and sets the caller's
 * totals to their sum. Each add method runs a calc into tempPosition/tempNormal and adds that to
 * the caller's totals. The single-value variants feed the same input to both halves. Deflection
 * commands go through a lag held in lastDeflections across calls.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Vector3f;

public final class SymmetricControlSurface implements AeroSurface
{
    private HalfRectangularWing leftSection;
    private HalfRectangularWing rightSection;
    private Vector3f leftPosition = new Vector3f();
    private Vector3f rightPosition = new Vector3f();
    private Vector3f leftNormal = new Vector3f();
    private Vector3f rightNormal = new Vector3f();
    private Vector3f tempPosition = new Vector3f();
    private Vector3f tempNormal = new Vector3f();
    /**
     * Private copy of the section angles; getCoefficients hands this array out directly.
     */
    private float[] sectionAngles;
    private FlapType type;
    private float deflectionLimit;
    private float rateLimit;
    private float trim;
    /**
     * Per-half deflections after the rate lag, left at 0 and right at 1.
     */
    private float[] lastDeflections;
    private float phase;

    public SymmetricControlSurface( final PhysicsBody body, final Evaluator profile, final Vector3f center, final float innerRadius, final float outerRadius, final float chord, final float sweepAngle, final float dihedralAngle, final float env4, final float env5, final float enlag, final float load, final float flapThreshold, final float recovery, final float slowdown, final float crosswind, final float flapDeflectionMax, final float flapSpan, final float[] sectionAngles, final float elevonAngle, final float airbrakeAngle, final float trim, final float rateLimit, final float stallSlowdown, final float phaseTurns )
    {
        this.rateLimit = rateLimit;
        this.trim = trim;
        // phaseTurns is in turns; multiplying by 2π gives radians, e.g. 0.25 gives π/2.
        this.phase = phaseTurns * 6.2831855f;
        // FlapType follows the first test that matches: elevonAngle > 0, then flap travel with
        // several section angles, then several section angles alone, then airbrake, then flap
        // travel alone; e.g. elevonAngle 0, flapDeflectionMax 0.3 and one section angle give FLAP.
        if ( elevonAngle > 0.0f )
        {
            this.type = FlapType.ELEVON;
        }
        else if ( flapDeflectionMax > 0.0f && sectionAngles.length > 1 )
        {
            this.type = FlapType.FLAPERON;
        }
        else if ( sectionAngles.length > 1 )
        {
            this.type = FlapType.LANDING_FLAP;
        }
        else if ( airbrakeAngle > 0.0f )
        {
            this.type = FlapType.AIRBRAKE;
        }
        else if ( flapDeflectionMax > 0.0f )
        {
            this.type = FlapType.FLAP;
        }
        else
        {
            this.type = FlapType.NONE;
        }
        this.deflectionLimit = elevonAngle;
        // Each half later gets half of this span-times-chord area; accFactor is chord over outer
        // radius.
        final float area = ( outerRadius - innerRadius ) * chord;
        final float accFactor = chord / outerRadius;
        this.sectionAngles = new float[ sectionAngles.length ];
        for ( int x = 0; x < sectionAngles.length; ++x )
        {
            this.sectionAngles[x] = sectionAngles[x];
        }
        // The right half's normal tilts by +dihedral about x and the left half's by −dihedral;
        // both share one sweep direction in the x-y plane.
        final Vector3f surfaceNormal = new Vector3f( 0.0f, FastMath.sin( dihedralAngle ), FastMath.cos( dihedralAngle ) );
        final Vector3f surfaceDirection = new Vector3f( FastMath.cos( sweepAngle ), FastMath.sin( sweepAngle ), 0.0f );
        final Vector3f rightCenter = new Vector3f( center );
        // The offset is half the distance to the span midpoint; e.g. inner 1 and outer 3 give
        // 0.5·(1 + 1) = 1.
        final float hrwOffset = 0.5f * ( innerRadius + ( 0.5f * ( outerRadius - innerRadius ) ) );
        rightCenter.add( hrwOffset * surfaceNormal.getX(), hrwOffset * surfaceNormal.getY(), hrwOffset * surfaceNormal.getZ() );
        this.rightSection = new HalfRectangularWing( body, rightCenter, profile, surfaceDirection, surfaceNormal, 0.5f * area, chord, accFactor, env4, env5, enlag, load, flapThreshold, 0.001f, slowdown, crosswind, flapDeflectionMax, flapSpan, sectionAngles, this.type, elevonAngle, airbrakeAngle, stallSlowdown );
        final Vector3f surfaceNormalB = new Vector3f( 0.0f, - FastMath.sin( dihedralAngle ), FastMath.cos( dihedralAngle ) );
        final Vector3f surfaceDirectionB = new Vector3f( FastMath.cos( sweepAngle ), FastMath.sin( sweepAngle ), 0.0f );
        final Vector3f leftCenter = new Vector3f( center );
        leftCenter.add( hrwOffset * surfaceNormalB.getX(), -hrwOffset * surfaceNormalB.getY(), -hrwOffset * surfaceNormalB.getZ() );
        this.leftSection = new HalfRectangularWing( body, leftCenter, profile, surfaceDirectionB, surfaceNormalB, 0.5f * area, chord, accFactor, env4, env5, enlag, load, flapThreshold, 0.001f, slowdown, crosswind, flapDeflectionMax, flapSpan, sectionAngles, this.type, elevonAngle, airbrakeAngle, stallSlowdown );
        this.lastDeflections = new float[ 2 ];
    }

    @Override
    public final void calcForceTorque( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final float lowLeft, final float lowRight, final int numAlpha, final float airDensityReduction, final float dt )
    {
        // Each half receives its own low value; the buffers are overwritten, then summed into the
        // totals.
        this.leftSection.addForceTorqueSimple( this.leftPosition, this.leftNormal, local_linear_velocity, lowLeft, numAlpha, airDensityReduction, dt );
        this.rightSection.addForceTorqueSimple( this.rightPosition, this.rightNormal, local_linear_velocity, lowRight, numAlpha, airDensityReduction, dt );
        total_force.add( this.leftPosition, this.rightPosition );
        total_torque.add( this.leftNormal, this.rightNormal );
    }

    @Override
    public final void addForceTorqueState( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final float lowLeft, final float lowRight, final int numAlpha, final float airDensityReduction, final float dt, final float[] states )
    {
        // first-order lag towards the commanded deflections when a rate limit is set
        if ( this.rateLimit > 0.0f )
        {
            for ( int x = 0; x < 2; ++x )
            {
                // Each call moves the held value 0.001/rateLimit of the way to the command,
                // regardless of dt; e.g. rateLimit 0.01 moves 10% per call, going from 0 to 0.1
                // and then 0.19 toward a command of 1.
                this.lastDeflections[x] += 0.001f / this.rateLimit * ( states[x] - this.lastDeflections[x] );
            }
        }
        else
        {
            // Without a rate limit the commands apply at once; states needs at least entries 0
            // (left) and 1 (right).
            for ( int x = 0; x < 2; ++x )
            {
                this.lastDeflections[x] = states[x];
            }
        }
        // The halves use the lagged deflections, not states directly.
        this.leftSection.addForceTorqueRotated( this.leftPosition, this.leftNormal, local_linear_velocity, lowLeft, numAlpha, airDensityReduction, dt, this.lastDeflections[0] );
        this.rightSection.addForceTorqueRotated( this.rightPosition, this.rightNormal, local_linear_velocity, lowRight, numAlpha, airDensityReduction, dt, this.lastDeflections[1] );
        total_force.add( this.leftPosition, this.rightPosition );
        total_torque.add( this.leftNormal, this.rightNormal );
    }

    @Override
    public final void addForceTorque( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final float lowLeft, final float lowRight, final int numAlpha, final float airDensityReduction, final float dt, final float[] states )
    {
        // Goes through the temp buffers so that the totals are added to rather than replaced; the
        // per-half buffers are still overwritten.
        this.addForceTorqueState( this.tempPosition, this.tempNormal, local_linear_velocity, lowLeft, lowRight, numAlpha, airDensityReduction, dt, states );
        total_force.add( this.tempPosition );
        total_torque.add( this.tempNormal );
    }

    @Override
    public final void calcForceTorqueSimple( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final float low, final int numAlpha, final float airDensityReduction, final float dt )
    {
        // Fills the caller's force and torque, like calcForceTorque.
        this.addForceTorqueSimple( total_force, total_torque, local_linear_velocity, low, numAlpha, airDensityReduction, dt );
    }

    @Override
    public final void addForceTorqueSimple( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final float low, final int numAlpha, final float airDensityReduction, final float dt )
    {
        // Both halves receive the same low value.
        this.calcForceTorque( total_force, total_torque, local_linear_velocity, low, low, numAlpha, airDensityReduction, dt );
    }

    @Override
    public final void calcPropellerForceTorque( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final Vector3f prop_dir, final float left, final float right, final int maxIter, final float airDensityReduction, final float dt, final float psi )
    {
        // Propeller variant: left and right each go to their own half, while prop_dir, maxIter and
        // psi go unchanged to both.
        this.leftSection.calcForceTorqueWithPropeller( this.leftPosition, this.leftNormal, local_linear_velocity, prop_dir, left, maxIter, airDensityReduction, dt, psi );
        this.rightSection.calcForceTorqueWithPropeller( this.rightPosition, this.rightNormal, local_linear_velocity, prop_dir, right, maxIter, airDensityReduction, dt, psi );
        total_force.add( this.leftPosition, this.rightPosition );
        total_torque.add( this.leftNormal, this.rightNormal );
    }

    @Override
    public final void addPropellerForceTorque( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final Vector3f prop_dir, final float left, final float right, final int maxIter, final float airDensityReduction, final float dt, final float psi )
    {
        this.calcPropellerForceTorque( this.tempPosition, this.tempNormal, local_linear_velocity, prop_dir, left, right, maxIter, airDensityReduction, dt, psi );
        total_force.add( this.tempPosition );
        total_torque.add( this.tempNormal );
    }

    @Override
    public final void calcForceTorqueWithPropeller( final Vector3f total_force, final Vector3f total_torque, final Vector3f local_linear_velocity, final Vector3f prop_dir, final float left, final int maxIter, final float airDensityReduction, final float dt, final float psi )
    {
        // Both halves get the same value.
        this.calcPropellerForceTorque( total_force, total_torque, local_linear_velocity, prop_dir, left, left, maxIter, airDensityReduction, dt, psi );
    }

    @Override
    public final float getPosition()
    {
        // Both halves share the center's x, since their offsets have a zero x component.
        return this.leftSection.center.getX();
    }

    @Override
    public final float getMaxDeflection()
    {
        // The elevon angle given to the constructor; it is 0 or below for every type other than
        // ELEVON.
        return this.deflectionLimit;
    }

    @Override
    public final float getChord()
    {
        return this.leftSection.getChord();
    }

    @Override
    public final float getDrag()
    {
        // Reports the right half's last lift value, while getLift reports the left half's.
        return this.rightSection.lastLift;
    }

    @Override
    public final float getLift()
    {
        return this.leftSection.lastLift;
    }

    @Override
    public final float[] getCoefficients()
    {
        // Returns the internal copy itself, so writes by the caller change it.
        return this.sectionAngles;
    }

    @Override
    public final void setState( final float[] states )
    {
        // Reads each half's first coefficient out into states, left at 0 and right at 1; states
        // needs at least two entries.
        states[0] = this.leftSection.coefficients[0];
        states[1] = this.rightSection.coefficients[0];
    }

    @Override
    public final float getDeflection()
    {
        return this.trim;
    }

    @Override
    public final float getFlapAngle()
    {
        return this.phase;
    }
}
