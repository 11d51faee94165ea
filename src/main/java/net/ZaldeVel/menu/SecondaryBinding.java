/*
 * Forwards FloatProperty calls to the flapsSize field of the wrapped Simulator: setValue
 * overwrites it with the given float and getValue returns it unchanged.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.flapsSize. */
public final class SecondaryBinding
        implements FloatProperty
{
    private Simulator target;

    private SecondaryBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.flapsSize = v; }
    @Override public final float getValue() { return target.flapsSize; }

    SecondaryBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
