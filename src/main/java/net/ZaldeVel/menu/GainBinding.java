/*
 * Lets a FloatProperty caller set and read the sideSlipSize field of the Simulator passed in,
 * writing each value through unchanged and unclamped.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

public final class GainBinding
        implements FloatProperty
{
    private Simulator target;

    private GainBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.sideSlipSize = v; }
    @Override public final float getValue() { return target.sideSlipSize; }

    GainBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
