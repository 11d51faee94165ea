/*
 * Keeps a position that its ActuatorSchedule sets from each update input, starting and resetting
 * at 1; getPosition reports 1 minus that position clamped to [0, 1], so the initial state reads as
 * 0.
 */
package net.ZaldeVel.aero;

public final class Actuator {
    private ActuatorSchedule limiter;
    private float position;

    public Actuator( final ActuatorSchedule limiter )
    {
        this.limiter = limiter;
        this.position = 1.0f;
    }

    public final void update( final float value )
    {
        this.position = limiter.apply( value );
    }

    public final float getPosition()
    {
        final float value = 1.0f - this.position;
        return (value < 0.0f) ? 0.0f : ((value > 1.0f) ? 1.0f : value);
    }

    public final void reset()
    {
        this.position = 1.0f;
    }
}
