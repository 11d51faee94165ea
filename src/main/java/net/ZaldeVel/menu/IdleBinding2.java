/*
 * Acts as a stateless FloatProperty; reads give the same constant every time, writes are dropped,
 * and the Simulator passed to the constructors is never kept.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Fixed value of 1.0; writes are ignored. */
public final class IdleBinding2
        implements FloatProperty
{
    private IdleBinding2(Simulator target)
    {
    }

    @Override public final void setValue(float value)
    {
    }

    @Override public final float getValue()
    {
        return 1.0F;
    }

    IdleBinding2(Simulator target, byte unused)
    {
        this(target);
    }
}
