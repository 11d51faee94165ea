/*
 * Reads from and writes to the pitchSize field of the Simulator given to the constructor, storing
 * each float unchanged without any range check.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.pitchSize. */
public final class ScaleBinding
        implements FloatProperty
{
    private Simulator target;

    private ScaleBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.pitchSize = v; }
    @Override public final float getValue() { return target.pitchSize; }

    ScaleBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
