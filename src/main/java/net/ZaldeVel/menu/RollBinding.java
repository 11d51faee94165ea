/*
 * Passes setValue and getValue through to the detailSize field of one Simulator, so writes land in
 * that field exactly as given, unclamped.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.detailSize. */
final class RollBinding
        implements FloatProperty
{
    private Simulator target;

    private RollBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.detailSize = v; }
    @Override public final float getValue() { return target.detailSize; }

    RollBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
