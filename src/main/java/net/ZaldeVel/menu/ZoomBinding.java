/*
 * Writes into and reads from the hudSize field of the Simulator given to the constructor, storing
 * each float exactly as passed, without range checks.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.hudSize. */
final class ZoomBinding
        implements FloatProperty
{
    private Simulator target;

    private ZoomBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.hudSize = v; }
    @Override public final float getValue() { return target.hudSize; }

    ZoomBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
