/*
 * Turns each reported checked state into the opposite value of the askQuitConfirmation flag on the
 * stored Simulator.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.nifty.ValueChangeListener;

/** Sets askQuitConfirmation to the negated checked state. */
final class InvertBinding
        implements ValueChangeListener
{
    private Simulator target;

    private InvertBinding(Simulator target)
    {
        this.target = target;
    }

    @Override
    public final void onStateChanged(boolean checked)
    {
        // For example, checked true clears the flag and checked false sets it.
        target.askQuitConfirmation = !checked;
    }

    InvertBinding(Simulator target, byte unused)
    {
        this(target);
    }
}
