/*
 * Callback interface with one method, which is passed a changed int index.
 */
package net.ZaldeVel.nifty;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
