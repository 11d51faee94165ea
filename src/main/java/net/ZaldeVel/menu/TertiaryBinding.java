/*
 * Sets and reads the gSize field of the Simulator passed at construction; each written float is
 * stored exactly as given, without range checks.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.gSize. */
final class TertiaryBinding
        implements FloatProperty
{
    private Simulator target;

    private TertiaryBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.gSize = v; }
    @Override public final float getValue() { return target.gSize; }

    TertiaryBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
