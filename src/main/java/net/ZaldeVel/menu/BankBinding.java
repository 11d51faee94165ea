/*
 * Forwards setValue and getValue to the textHeightSize field of the Simulator held in target; a
 * write stores the float exactly as given, without clamping.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

/** Binds Simulator.textHeightSize. */
final class BankBinding
        implements FloatProperty
{
    private Simulator target;

    private BankBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.textHeightSize = v; }
    @Override public final float getValue() { return target.textHeightSize; }

    BankBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
