/*
 * Gives FloatProperty callers direct access to the stickSize field of the wrapped Simulator;
 * values are written and read back with no clamping or conversion.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.stickSize. */
final class YawAngleBinding
        implements FloatProperty
{
    private Simulator target;

    private YawAngleBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.stickSize = v; }
    @Override public final float getValue() { return target.stickSize; }

    YawAngleBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
