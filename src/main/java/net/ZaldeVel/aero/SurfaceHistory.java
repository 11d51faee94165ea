/*
 * Delays vectors by a fixed number of steps using a ring of floor(delay/timeStep) slots, with at
 * least one. push writes at head, peek reads tail one slot ahead, and advance moves both by one;
 * e.g. delay 0.5 and step 0.25 give two slots.
 */
package net.ZaldeVel.aero;

import org.openmali.vecmath2.Vector3f;

public final class SurfaceHistory
{
    private int count;
    private int head;
    private int tail;
    private Vector3f[] samples;

    // ring buffer that delays pushed vectors by count - 1 steps
    public SurfaceHistory( final float timeStep, float delay )
    {
        this.count = (int) Math.floor( delay / timeStep );
        if ( this.count <= 0 )
        {
            this.count = 1;
        }
        this.samples = new Vector3f[ this.count ];
        for ( int x = 0; x < this.count; ++x )
        {
            this.samples[x] = new Vector3f();
        }
        // Zeroing means peek returns zero vectors until the first pushed value reaches tail.
        this.reset();
    }

    public final void reset()
    {
        for ( int x = 0; x < this.count; ++x )
        {
            this.samples[x].setZero();
        }
        this.head = 0;
        this.tail = 1;
        // With a single slot, tail coincides with head, so peek returns the value just pushed.
        if ( this.tail >= this.count )
        {
            this.tail = 0;
        }
    }

    public final void advance()
    {
        if ( ++this.head >= this.count )
        {
            this.head = 0;
        }
        if ( ++this.tail >= this.count )
        {
            this.tail = 0;
        }
    }

    public final void push( final Vector3f value )
    {
        this.samples[this.head].set( value );
    }

    public final void peek( final Vector3f target )
    {
        target.set( this.samples[this.tail] );
    }
}
