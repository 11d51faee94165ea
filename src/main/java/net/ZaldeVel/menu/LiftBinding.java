/*
 * Gives FloatProperty access to the stick4Size field of one Simulator; setValue stores the float
 * unchanged and getValue returns the field's current value.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.hud.FloatProperty;

final class LiftBinding
        implements FloatProperty
{
    private Simulator target;

    private LiftBinding(Simulator target)
    {
        this.target = target;
    }

    @Override public final void setValue(float v) { target.stick4Size = v; }
    @Override public final float getValue() { return target.stick4Size; }

    LiftBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
