/*
 * Passes FloatProperty reads and writes straight through to the simpleHudSize field of the
 * Simulator given at construction, storing values unchanged with no range check.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

final class AlphaBinding
        implements FloatProperty
{
    private Simulator target;

    private AlphaBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.simpleHudSize = v; }
    @Override public final float getValue() { return target.simpleHudSize; }

    AlphaBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
