/*
 * Runnable whose run method only constructs a new Simulator.
 */
package net.ZaldeVel.menu;

final class Launcher implements Runnable {

        @Override
        public final void run() {
            new Simulator();
        }
    }
