/*
 * Reacts to a Boolean confirmation answer: only true reaches the stored Simulator, and an answer
 * of false does nothing at all.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.nifty.BooleanCallback;

/** Calls Simulator.shutdown(false) when confirmed. */
final class ResetListener
        implements BooleanCallback
{
    private Simulator target;

    private ResetListener(Simulator target)
    {
        this.target = target;
    }

    @Override
    public final void accept(Boolean confirmed)
    {
        // Unboxing with booleanValue() throws NullPointerException if the answer is null.
        if(confirmed.booleanValue())
        {
            target.shutdown(false);
        }
    }

    ResetListener(Simulator target, byte unused)
    {
        this(target);
    }
}
