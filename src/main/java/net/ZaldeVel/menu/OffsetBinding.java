/*
 * Exposes the planeLiftSize field of the wrapped Simulator through setValue and getValue, which
 * write and read that field directly with no range check applied.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.planeLiftSize. */
final class OffsetBinding
        implements FloatProperty
{
    private Simulator target;

    private OffsetBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.planeLiftSize = v; }
    @Override public final float getValue() { return target.planeLiftSize; }

    OffsetBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
