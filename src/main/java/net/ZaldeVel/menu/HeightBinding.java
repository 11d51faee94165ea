/*
 * Routes FloatProperty writes into the slipSize field of the wrapped Simulator and reads back from
 * it, passing the float through without any range check.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.slipSize. */
public final class HeightBinding
        implements FloatProperty
{
    private Simulator target;

    private HeightBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.slipSize = v; }
    @Override public final float getValue() { return target.slipSize; }

    HeightBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
