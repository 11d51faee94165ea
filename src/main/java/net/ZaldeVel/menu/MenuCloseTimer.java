/*
 * Timed effect that counts five steps, then highlights item 0 of the given menu if it has items,
 * and finishes.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.camera.TimedEffect2;
import net.ZaldeVel.nifty.NiftyMenu;

/**
 * Highlights the first menu item after five ticks.
 */
final class MenuCloseTimer extends TimedEffect2 {

    private NiftyMenu menu;

    private int ticksLeft;

    public MenuCloseTimer(final PilotPositionMenu caller, final NiftyMenu menu) {
        super(0.1F, true);

        this.menu = menu;
        this.ticksLeft = 5;
    }

    @Override
    public final boolean step(final long step) {
        // step returns true only on the fifth call, when ticksLeft reaches 0; earlier calls return
        // false. The caller argument is not kept.
        this.ticksLeft--;

        if (this.ticksLeft == 0) {
            if (this.menu.getItemCount() > 0) {
                this.menu.highlightItem(0);
            }

            return true;
        } else {
            return false;
        }
    }
}
