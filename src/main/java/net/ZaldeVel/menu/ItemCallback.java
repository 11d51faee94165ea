/*
 * Callback interface that reports a chosen item index together with its slot.
 */
package net.ZaldeVel.menu;

public interface ItemCallback {

    void onSelect(int slot, int index);
}
