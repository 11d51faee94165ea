/*
 * Directly sets and reads the rpmSize field of the Simulator held in target, passing each float
 * through unchanged, with no clamping.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

final class PitchBinding implements FloatProperty
{
    private Simulator target;

    private PitchBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.rpmSize = v; }
    @Override public final float getValue() { return target.rpmSize; }

    PitchBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
