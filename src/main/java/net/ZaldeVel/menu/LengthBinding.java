/*
 * Writes FloatProperty values into the speedSize field of the Simulator given at construction and
 * reads them back, with no conversion or clamping in between.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.speedSize. */
final class LengthBinding
        implements FloatProperty
{
    private Simulator target;

    private LengthBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.speedSize = v; }
    @Override public final float getValue() { return target.speedSize; }

    LengthBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
