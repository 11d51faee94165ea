/*
 * Links FloatProperty reads and writes to the altSize field of the Simulator held in target,
 * passing values through with no clamping or conversion.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.altSize. */
final class SpeedBinding
        implements FloatProperty
{
    private Simulator target;

    private SpeedBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.altSize = v; }
    @Override public final float getValue() { return target.altSize; }

    SpeedBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
