/*
 * Starts a help window for the first two items of a training menu, handing each window this
 * listener; any other index does nothing, and checking or unchecking items does nothing either.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.nifty.MenuListener;

/** Opens the help page of the tail (0) or funnel (1) training. */
final class TrainingMenuListener implements MenuListener {

        @Override
        public final void onItemSelected(final int index) {
            if(index == 0) {
                (new TailTrainingWindow(this)).start();
            }

            if(index == 1) {
                (new FunnelTrainingWindow(this)).start();
            }
        }

        @Override
        public final void onItemChecked(final int index) {
        }

        @Override
        public final void onItemUnchecked(final int index) {
        }
    }
