package net.ZaldeVel.actions;

import net.ZaldeVel.camera.TimedEffect2;

// Releases the reload lock of its action once the frame countdown has run out.
final class ReloadTimer extends TimedEffect2 {

    /**
     * The action whose reloading flag is released when the countdown ends.
     */
    private ReloadAction owner;

    public ReloadTimer(ReloadAction owner) {

        // Counts down from 6 frames before the reload action can run again.
        super(6, true);
        this.owner = owner;
    }

    @Override
    public final boolean step(long tpf) {
        // Decrements once per step; returning true after the flag is cleared ends this effect.
        if ( --frames <= 0 ) {
            owner.reloading = false;
            return true;
        } else
            return false;
    }
}
