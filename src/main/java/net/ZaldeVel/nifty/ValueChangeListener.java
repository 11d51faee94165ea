/*
 * Callback interface with one method, which is passed a new boolean state.
 */
package net.ZaldeVel.nifty;

public interface ValueChangeListener {
    void onStateChanged(boolean state);
}
