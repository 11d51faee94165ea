/*
 * Callback interface that receives a chosen name, path and view kind.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.ui.ViewKind;

public interface SaveCallback {

    void onSelect(String name, String path, ViewKind viewKind);
}
