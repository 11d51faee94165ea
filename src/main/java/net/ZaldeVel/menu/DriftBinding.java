/*
 * Maps FloatProperty access onto the textSpeedSize field of one Simulator; setValue overwrites it
 * with the given float unchanged, and getValue returns its current contents.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.textSpeedSize. */
final class DriftBinding
        implements FloatProperty
{
    private Simulator target;

    private DriftBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.textSpeedSize = v; }
    @Override public final float getValue() { return target.textSpeedSize; }

    DriftBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
