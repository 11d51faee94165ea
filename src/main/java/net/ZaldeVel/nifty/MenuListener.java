/*
 * Callbacks a NiftyMenu fires, by item index, for selection and check changes.
 */
package net.ZaldeVel.nifty;

public interface MenuListener {
    void onItemSelected(int index);

    void onItemChecked(int index);

    void onItemUnchecked(int index);
}
