/*
 * Routes setValue and getValue to the logoSize field of one Simulator, writing the float through
 * unchanged and reading back the field's current value.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.logoSize. */
final class WidthBinding
        implements FloatProperty
{
    private Simulator target;

    private WidthBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.logoSize = v; }
    @Override public final float getValue() { return target.logoSize; }

    WidthBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
