/*
 * Reads and writes the stallSize field of the Simulator it was built with, so any FloatProperty
 * caller changes that field directly and unclamped.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.stallSize. */
public final class DepthBinding
        implements FloatProperty
{
    private Simulator target;

    private DepthBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.stallSize = v; }
    @Override public final float getValue() { return target.stallSize; }

    DepthBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
